package com.ai.tousenkigan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;

/**
 * Common base of the screens: the selected game, the ad banners and the menu dialogs.
 */
public class BaseActivity extends AppCompatActivity {

    /** the game shown on this screen (1 = Loto7 ... 8 = Kisekae) */
    protected int selectedType;

    /** by selectedType (4 is never selected): the game's name, its table and how many numbers it has */
    protected static final String[] GAME_NAMES = {"", "ロト７", "ロト６", "ミニロト", "", "ナンバーズ４", "ナンバーズ３", "ビンゴ５", "着せ替え"};
    protected static final String[] TABLES = {"", "loto7", "loto6", "miniloto", "", "numbers4", "numbers3", "bingo", "kisekae"};
    /**
     * Bingo5 has 8 numbers, the cells of its 3x3 card around the free centre.
     */
    protected static final int[] SIZES = {0, 7, 6, 5, 0, 4, 3, 8, 4};
    /** Kisekae pictures, stored as 1 to 5 in the results DB (apple, orange, melon, grape, peach) */
    protected static final String[] FRUITS = {"リンゴ", "ミカン", "メロン", "ブドウ", "モモ"};

    /** the game from the "selected" extra, Loto6 without it, as RankActivity reads it */
    protected int readSelected() {
        // Screens fixed to one game override this. setSelectedTitle reads the game only through
        // here.
        return getIntent().getIntExtra("selected", 2);
    }

    /** sets selectedType and titles the action bar like RankActivity: game name, then the screen */
    protected void setSelectedTitle(String screen) {
        // This must run before anything indexes GAME_NAMES, TABLES or SIZES by selectedType, which
        // is 0 until then.
        selectedType = readSelected();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("  " + GAME_NAMES[selectedType] + "  " + screen);
        }
    }

    /** the typed numbers (separated by spaces or commas), sorted for Loto; null for a wrong count or a non-number */
    protected int[] parseNumbers(String text) {
        // Runs of ASCII or ideographic spaces and ASCII, ideographic or fullwidth commas all
        // split. Empty input gives one empty part, so it fails the count check.
        String[] parts = text.trim().split("[\\s,、，　]+");
        if (parts.length != SIZES[selectedType]) {
            return null;
        }
        int[] values = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                values[i] = Integer.parseInt(parts[i]);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        // Only Loto (1 to 3) ignores order. Numbers, Bingo5 and Kisekae compare by position, so
        // their typed order is kept.
        if (selectedType <= 3) {
            Arrays.sort(values);
        }
        return values;
    }

    /** the row's num1 to num8, then numb1 and numb2; 0 where the table has no such column */
    protected static int[] readValues(Cursor cursor) {
        // Ten slots: 0 to 7 hold num1 to num8, and 8 and 9 hold numb1 and numb2.
        int[] values = new int[10];
        for (int i = 0; i < 10; i++) {
            // i = 8 gives numb1 and i = 9 gives numb2. A missing column returns -1 and the slot
            // stays 0.
            int index = cursor.getColumnIndex(i < 8 ? "num" + (i + 1) : "numb" + (i - 7));
            if (index >= 0) {
                values[i] = cursor.getInt(index);
            }
        }
        return values;
    }

    /** values[from] to values[to - 1] separated by spaces; fruit names for Kisekae */
    protected String join(int[] values, int from, int to) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < to; i++) {
            // Kisekae values must be 1 to 5; a 3 shows as メロン.
            sb.append(selectedType == 8 ? FRUITS[values[i] - 1] : values[i]).append(" ");
        }
        // trim drops the trailing space, so "1 2 3 " becomes "1 2 3". An empty range gives "".
        return sb.toString().trim();
    }

    protected void loadBanner(AdView adView) {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Asks whether to write a mail to the author, then opens the mail app.
     */
    public static class SendMailDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.send_mail_title)
                    .setMessage(R.string.send_mail_message)
                    .setPositiveButton(R.string.send_mail_ok, (dialog, which) -> {
                        // ACTION_SENDTO with a mailto address lets only mail apps answer. The
                        // address and subject come from string resources.
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.mail_address)));
                        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.send_mail_subject));
                        startActivity(intent);
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
    }

    public static class TermsDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.terms_title)
                    .setMessage(R.string.terms_text)
                    .setPositiveButton(R.string.ok, null)
                    .create();
        }
    }

    public static class PolicyDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.policy_title)
                    .setMessage(R.string.policy_text)
                    .setPositiveButton(R.string.ok, null)
                    .create();
        }
    }
}
