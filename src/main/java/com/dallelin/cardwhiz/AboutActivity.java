package com.dallelin.cardwhiz;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Tells what the app counts and how.
 */
public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
