/*
 * Lets the user pick a deck count and a theme from two spinners and, when the save button is
 * clicked, returns both to the activity that started this one as extras named "decks" and "theme".
 * The picks are read only at click time, not as the spinners change.
 */
package com.dallelin.cardwhiz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Spinner;

/**
 * Chooses the number of decks and the theme and hands both back to MainActivity.
 */
public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.save_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Spinner decks = findViewById(R.id.decks_spinner);
        Spinner theme = findViewById(R.id.theme_spinner);
        Intent intent = new Intent();
        // The selected item's text must be a plain integer, or parseInt throws
        // NumberFormatException.
        intent.putExtra("decks", Integer.parseInt(decks.getSelectedItem().toString()));
        intent.putExtra("theme", theme.getSelectedItem().toString());
        // RESULT_OK marks a save; leaving by the back button sets no result, so the caller gets
        // RESULT_CANCELED.
        setResult(RESULT_OK, intent);
        finish();
    }
}
