/*
 * Drives MainActivity under Robolectric by clicking its buttons and menu items, then reads two
 * TextViews to check the cards left and the true count. Settings and About are built from the
 * intents main recorded when their menu items were clicked. No real activity stack runs, so a
 * settings result has to be fed back into main by hand through returnFrom.
 */
package com.dallelin.cardwhiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new test instance per test method, so each test starts on a freshly created
     * activity.
     */
    private final MainActivity main = Robolectric.setupActivity(MainActivity.class);

    private void press(int id, int times) {
        for (int i = 0; i < times; i++) {
            main.findViewById(id).performClick();
        }
    }

    /**
     * Both texts are compared exactly, so the true count must show two decimals.
     */
    private void assertShown(String cards, String trueCount) {
        assertEquals("Cards left: " + cards, ((TextView) main.findViewById(R.id.deck_state)).getText().toString());
        assertEquals("True count: " + trueCount, ((TextView) main.findViewById(R.id.ratio)).getText().toString());
    }

    private SettingsActivity openSettings() {
        shadowOf(main).clickMenuItem(R.id.settings_menu_item);
        // Reads the intent recorded by the menu click, so this must come after clickMenuItem.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SettingsActivity.class.getName(), request.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, request).setup().get();
    }

    private void returnFrom(SettingsActivity settings) {
        // Passes the original request intent so Robolectric can match the result to main's pending
        // request.
        shadowOf(main).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
    }

    @Test
    public void startsOnTheFullShoeWithoutTitle() {
        assertEquals(0, main.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        assertShown("104", "0.00");
    }

    @Test
    public void eachPressCountsOneCard() {
        press(R.id.low_button, 4);
        // Four low cards give a running count of 4; 100 cards are about 1.92 decks, and 4 / 1.92 ≈
        // 2.08.
        assertShown("100", "2.08");
        press(R.id.middle_button, 1);
        press(R.id.high_button, 2);
        // The middle card leaves the count unchanged and two high cards bring it to 2; 97 cards
        // are about 1.87 decks, giving 1.07.
        assertShown("97", "1.07");
    }

    @Test
    public void shuffleRefillsTheShoe() {
        press(R.id.high_button, 3);
        press(R.id.shuffle_button, 1);
        assertShown("104", "0.00");
    }

    @Test
    public void settingsChangeTheDecksAtTheNextShuffle() {
        SettingsActivity settings = openSettings();
        ((Spinner) settings.findViewById(R.id.decks_spinner)).setSelection(2);
        ((Spinner) settings.findViewById(R.id.theme_spinner)).setSelection(1);
        settings.findViewById(R.id.save_button).performClick();
        assertEquals("Dark", shadowOf(settings).getResultIntent().getStringExtra("theme"));

        returnFrom(settings);
        // Spinner position 2 stands for four decks, as the toast shows.
        assertEquals("Decks: 4", ShadowToast.getTextOfLatestToast());
        press(R.id.low_button, 1);
        // The shoe still holds two decks, so one low card gives 1 / (103 / 52) ≈ 0.50.
        assertShown("103", "0.50");
        press(R.id.shuffle_button, 1);
        assertShown("208", "0.00");
    }

    @Test
    public void goingBackFromSettingsKeepsTheShoe() {
        SettingsActivity settings = openSettings();
        // Back press finishes without a saved result, so main keeps two decks after the shuffle.
        settings.onBackPressed();
        returnFrom(settings);
        press(R.id.shuffle_button, 1);
        assertShown("104", "0.00");
    }

    @Test
    public void aboutTellsHowTheAppCounts() {
        shadowOf(main).clickMenuItem(R.id.about_menu_item);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        ViewGroup content = about.findViewById(android.R.id.content);
        // The first child of the content frame must be the TextView that shows about_text.
        assertEquals(about.getString(R.string.about_text), ((TextView) content.getChildAt(0)).getText());
    }
}
