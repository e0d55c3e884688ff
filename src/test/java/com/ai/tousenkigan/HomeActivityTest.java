/*
 * Starts HomeActivity under Robolectric after seeding preferences and DB rows. It then checks
 * which game tab is restored, the date and number slots shown, the start counter, the screen
 * opened on top, the menu dialogs and the back-key review prompt. Game indexes saved in
 * preferences: 1 loto7, 3 miniloto, 5 numbers.
 */
package com.ai.tousenkigan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * setup() runs the activity from create through resume; idling the main looper lets posted UI
     * work and dialog commits finish before any assertion.
     */
    private HomeActivity start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void firstStartRestoresSavedGameShowsDateAndOpensCharacterScreen() {
        PreferenceUtils pref = new PreferenceUtils(context);
        pref.setLastSelected(3);
        // Two miniloto rounds are seeded out of order; the date shown must come from round 1300,
        // the higher one, without the year or a leading zero.
        TestRows.put(context, 3, TestRows.result(1300, "2026年12月08日", TestRows.number(1, 2, 3, 4, 5, 0, 0, 0, 6)));
        TestRows.put(context, 3, TestRows.result(1299, "2026年12月01日", TestRows.number(1, 2, 3, 4, 5, 0, 0, 0, 6)));

        HomeActivity activity = start();

        assertTrue(activity.findViewById(R.id.miniloto).isSelected());
        assertFalse(activity.findViewById(R.id.loto6).isSelected());
        assertEquals("12月8日", ((TextView) activity.findViewById(R.id.text_date)).getText().toString());
        // Mini Loto draws five numbers, so slot five is shown and slot six is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.luckyNum5).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.luckyNum6).getVisibility());
        // The start counter goes from its default to 1 on this start.
        assertEquals(1, pref.getStartCount());
        // With no character type saved, the character selection screen opens on top.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CharaSelectActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tabClickSavesTheGameAndNumbersOpensAsNumbers4() {
        // Saving a character type here, unlike the first test, keeps the home screen as the
        // activity under test.
        new PreferenceUtils(context).setDisplayCharaType(1);
        HomeActivity activity = start();
        // With no saved game, loto6 is the tab selected.
        assertTrue(activity.findViewById(R.id.loto6).isSelected());

        activity.findViewById(R.id.loto7).performClick();
        assertEquals(1, new PreferenceUtils(context).getLastSelected());
        assertTrue(activity.findViewById(R.id.loto7).isSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.luckyNum7).getVisibility());

        // The numbers tab saves 5 and shows the numbers layout with numbers4 selected inside it.
        activity.findViewById(R.id.numbers).performClick();
        assertEquals(5, new PreferenceUtils(context).getLastSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_numbers).getVisibility());
        assertTrue(activity.findViewById(R.id.numbers4).isSelected());

        // The kisekae tab hides the purchase area and shows image slots in place of number slots.
        activity.findViewById(R.id.kisekae).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_purchase).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.luckyImage1).getVisibility());
    }

    @Test
    public void menuItemsOpenTheirDialogsAndTheShareChooser() {
        new PreferenceUtils(context).setDisplayCharaType(1);
        HomeActivity activity = start();
        int[] items = {R.id.sendmail, R.id.terms, R.id.policy, R.id.lucky};
        String[] tags = {HomeActivity.DIALOG_SEND_MAIL, HomeActivity.DIALOG_TERMS, HomeActivity.DIALOG_POLICY, HomeActivity.DIALOG_LUCKY};
        for (int i = 0; i < items.length; i++) {
            activity.onOptionsItemSelected(new RoboMenuItem(items[i]));
            // Dialog fragments are committed asynchronously, so the looper is idled before each
            // lookup by tag.
            ShadowLooper.idleMainLooper();
            assertNotNull(tags[i], activity.getSupportFragmentManager().findFragmentByTag(tags[i]));
        }
        // Share starts a chooser that wraps an ACTION_SEND intent, rather than starting the send
        // intent itself.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
    }

    @Test
    public void backFinishesUntilMoreThanEightStartsThenAsksForAReview() {
        PreferenceUtils pref = new PreferenceUtils(context);
        pref.setDisplayCharaType(1);
        // At 7, the first start raises the count to 8 and back simply finishes. The second start
        // makes it 9, past eight, so back shows the review dialog and the activity stays open.
        pref.setStartCount(7);
        HomeActivity activity = start();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        activity = start();
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(HomeActivity.DIALOG_REVIEW));
    }
}
