/*
 * Tracks a card-counting tally over a shoe of decks and shows the cards left and the true count.
 * Each tap of the low, middle or high button removes one card through updateDeckStats and changes
 * the running count by plus one, zero or minus one. Shuffle restores a full shoe without removing
 * a card. The fields count, decks and cardsRemaining are shared by every handler, and setTrueCount
 * turns them into label text. A deck count chosen in the settings screen comes back through
 * onActivityResult and only reaches cardsRemaining at the next shuffle.
 */
package com.dallelin.cardwhiz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView ratio;
    private Button highButton;
    private Button middleButton;
    private Button lowButton;
    private Button shuffleButton;
    private TextView deckState;
    /**
     * Tags the settings request, and onActivityResult reads extras only for results that carry
     * this code.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Running count: goes up for low cards, down for high cards, and back to 0 on shuffle.
     */
    private int count;
    private int decks;
    private int cardsRemaining;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        count = 0;
        decks = 2;
        // The default two decks give a shoe of 104 cards.
        cardsRemaining = 52 * decks;

        // Get references to interface widgets
        deckState = findViewById(R.id.deck_state);
        ratio = findViewById(R.id.ratio);
        lowButton = findViewById(R.id.low_button);
        middleButton = findViewById(R.id.middle_button);
        highButton = findViewById(R.id.high_button);
        shuffleButton = findViewById(R.id.shuffle_button);

        // Set the listeners
        lowButton.setOnClickListener(this);
        middleButton.setOnClickListener(this);
        highButton.setOnClickListener(this);
        shuffleButton.setOnClickListener(this);

        setTheme(R.style.LightTheme);
        // Passing false fills both labels for the full shoe without taking a card away.
        updateDeckStats(false);
    }

    @Override
    public void onClick(View view) {
        // A middle card still removes a card, so cardsRemaining drops while count stays the same;
        // for example, one low then one middle from 104 cards leaves count 1 with 102 cards.
        switch (view.getId()) {
            case R.id.high_button:
                count--;
                updateDeckStats();
                break;
            case R.id.middle_button:
                updateDeckStats();
                break;
            case R.id.low_button:
                count++;
                updateDeckStats();
                break;
            case R.id.shuffle_button:
                count = 0;
                cardsRemaining = 52 * decks;
                updateDeckStats(false);
                break;
        }
    }

    /**
     * Behaves like updateDeckStats(true): each call uses up one card before refreshing both
     * labels.
     */
    private void updateDeckStats() {
        cardsRemaining--;
        deckState.setText(getApplicationContext().getResources().getString(R.string.deck_state_prefix) + " " + String.valueOf(cardsRemaining));
        setTrueCount();
    }

    /**
     * The Boolean is unboxed in the if test, so passing null would throw.
     */
    private void updateDeckStats(Boolean decrement) {
        if (decrement) {
            cardsRemaining--;
        }
        deckState.setText(getApplicationContext().getResources().getString(R.string.deck_state_prefix) + " " + String.valueOf(cardsRemaining));
        setTrueCount();
    }

    public void setTrueCount() {
        // The pattern "#0.00" always shows two decimals and at least one integer digit, so 2
        // becomes "2.00" and 0.5 becomes "0.50".
        DecimalFormat d = new DecimalFormat("#0.00");
        ratio.setText(getResources().getString(R.string.true_count_prefix) + " " + d.format(getTrueCount()));
    }

    /**
     * Count of low cards minus high cards, divided by the decks left. For example, count 4 with
     * 104 cards left gives 4 / 2.0 = 2.00. At zero cards the double division gives Infinity, or
     * NaN when count is also 0.
     */
    public double getTrueCount() {
        double remainingDecks = cardsRemaining / (double) 52;
        return count / remainingDecks;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            switch (item.getItemId()) {
                case R.id.settings_menu_item:
                    Intent settingsIntent = new Intent(this, SettingsActivity.class);
                    startActivityForResult(settingsIntent, REQUEST_CODE);
                    break;
                case R.id.about_menu_item:
                    Intent aboutIntent = new Intent(this, AboutActivity.class);
                    startActivity(aboutIntent);
                    break;
            }
        }

        // The super result is returned even after an activity has been started, so the selection
        // also goes on to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null) {
            if (requestCode == REQUEST_CODE) {
                // Expects "decks" and "theme" extras; a missing theme makes the string switch
                // throw, and an unmatched theme keeps the current one.
                Bundle bundle = intent.getExtras();
                decks = bundle.getInt("decks");
                String theme = bundle.getString("theme");
                switch (theme) {
                    case "Light":
                        setTheme(R.style.LightTheme);
                        break;
                    case "Dark":
                        setTheme(R.style.DarkTheme);
                        break;
                }
                // decks changes here, but cardsRemaining keeps its old value until shuffle
                // recomputes 52 * decks.
                Toast.makeText(getApplicationContext(), "Decks: " + decks, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
