/*
 * Boots the app as a launcher would and prints what the home screen shows, without asserting
 * anything. It resolves the package's launch intent, builds the activity that intent names and
 * waits through ResultSites.update for the draw update to end. It then reports the selected tab,
 * date, carry-over, visible lucky numbers, open alert dialogs and any activity started on top.
 */
package com.ai.tousenkigan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Path;

import standin.ResultSiteServer;

/**
 * The README's run command: starts the app from its launcher intent with the result-site
 * stand-in serving -Ddraws (stubs/sample-draws.tsv), lets the start-up update finish and prints
 * what the home screen shows. Left out of the test run (pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherRun {
    /**
     * Tabs are checked in this order, and every selected one is printed.
     */
    private static final int[] TABS = {R.id.loto7, R.id.loto6, R.id.miniloto, R.id.numbers4, R.id.numbers3, R.id.bingo, R.id.kisekae};
    /**
     * The eight number slots; only the visible ones are printed, so the output holds as many
     * numbers as the selected game uses.
     */
    private static final int[] LUCKY = {R.id.luckyNum1, R.id.luckyNum2, R.id.luckyNum3, R.id.luckyNum4,
            R.id.luckyNum5, R.id.luckyNum6, R.id.luckyNum7, R.id.luckyNum8};

    @Test
    public void run() throws Exception {
        // The draws system property picks the file the server reads, defaulting to the sample
        // under stubs.
        ResultSiteServer.start(Path.of(System.getProperty("draws", "stubs/sample-draws.tsv")));
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // Building from the launch intent follows whichever activity the manifest declares;
            // the HomeActivity casts below throw if it names another class.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            System.out.println("launched: " + activity.getLocalClassName());
            ResultSites.update((HomeActivity) activity);

            for (int tab : TABS) {
                if (activity.findViewById(tab).isSelected()) {
                    System.out.println("selected game: " + activity.getResources().getResourceEntryName(tab));
                }
            }
            System.out.println("date: " + ((TextView) activity.findViewById(R.id.text_date)).getText());
            View carry = activity.findViewById(R.id.text_carry);
            // Prints - when the carry-over view is hidden.
            System.out.println("carry-over: " + (carry.getVisibility() == View.VISIBLE ? ((TextView) carry).getText() : "-"));
            StringBuilder lucky = new StringBuilder();
            for (int id : LUCKY) {
                TextView number = activity.findViewById(id);
                if (number.getVisibility() == View.VISIBLE) {
                    lucky.append(number.getText()).append(' ');
                }
            }
            System.out.println("lucky numbers: " + lucky);
            for (Fragment fragment : ((HomeActivity) activity).getSupportFragmentManager().getFragments()) {
                // Only dialog fragments backed by an AlertDialog are printed, since the title and
                // message are read through its shadow.
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() instanceof AlertDialog) {
                    AlertDialog dialog = (AlertDialog) ((DialogFragment) fragment).getDialog();
                    System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
                }
            }
            Intent top = shadowOf(activity).getNextStartedActivity();
            // A null intent means nothing was started on top, printed as -.
            System.out.println("started on top: " + (top == null ? "-" : top.getComponent().getShortClassName()));
        } finally {
            // Stopping in finally keeps the server from outliving a failed run.
            ResultSiteServer.stop();
        }
    }
}
