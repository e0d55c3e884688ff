/*
 * Runs the home screen's result update against ResultSiteServer, which renders its pages from the
 * draws file on every request, so a test can change the draws with ResultSites.write and update
 * again without a restart. One test checks what an update stores in preferences, the home date and
 * the results tables, with set balls arriving one update later. The other checks the
 * purchase-result dialog, including across a rotation.
 */
package com.ai.tousenkigan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.ResultSiteServer;

/** The update (HomeActivity.UpdateResult) against the stand-in result sites. */
@RunWith(RobolectricTestRunner.class)
public class UpdateFromSitesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startSites() throws Exception {
        ResultSiteServer.start(ResultSiteServer.DRAWS);
    }

    @AfterClass
    public static void stopSites() {
        ResultSiteServer.stop();
    }

    @Test
    public void updateStoresNewDrawsThenTheirSetBalls() throws Exception {
        ResultSites.write(
                "loto7 600 2024-11-08 1,5,12,20,25,30,33 7,9 A 0,2,10 0,10000000,700000 500000000 2500000000",
                "loto7 599 2024-11-01 2,6,13,21,26,31,34 8,10 B",
                "loto6 1901 2024-11-07 2,9,16,23,30,37 40 C 1,3 200000000,10000000 0 1500000000",
                "loto6 1900 2024-11-04 1,2,3,4,5,6 7 D",
                "miniloto 1300 2024-11-05 3,8,14,22,29 11 E",
                "numbers3 6600 2024-11-08 4,0,7 - - 80,200",
                "numbers4 6600 2024-11-08 0,8,1,5",
                "bingo5 420 2024-11-06 1,7,12,18,23,28,33,40",
                "kisekae 300 2024-11-08 1,2,3,5");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ResultSites.update(activity);

        PreferenceUtils pref = new PreferenceUtils(context);
        assertFalse(pref.getLastUpdate().isEmpty());
        // Each checked count is the newest round written for its game; Numbers3 and Numbers4 share
        // round 6600.
        assertEquals(600, pref.getCheckedCountLoto7());
        assertEquals(1901, pref.getCheckedCountLoto6());
        assertEquals(1300, pref.getCheckedCountMiniLoto());
        assertEquals(6600, pref.getCheckedCountNumbers4());
        assertEquals(6600, pref.getCheckedCountNumbers3());
        assertEquals(420, pref.getCheckedCountBingo());
        assertEquals(300, pref.getCheckedCountKisekae());
        // This is the date of Loto6 round 1901, although other games have draws dated 2024-11-08.
        assertEquals("11月7日", ((TextView) activity.findViewById(R.id.text_date)).getText().toString());
        // Columns are joined by '|' and rows by spaces. Round 1900 was written without winners or
        // prizes, so it stores 0口 and 0円. The 令和6年 dates the CSV gives (2024 - 2018) come back as
        // 2024年.
        assertEquals("1901|2|37|40|1口|200000000円|2024年11月7日 1900|1|6|7|0口|0円|2024年11月4日",
                ResultSites.query(context, "SELECT count, num1, num6, numb1, hit1, price1, date FROM loto6 ORDER BY count DESC"));
        assertEquals("6600|4|0|7|80口|200口", ResultSites.query(context, "SELECT count, num1, num2, num3, hit1, hit2 FROM numbers3"));
        assertEquals("420|1|40 300|1|5", ResultSites.query(context,
                "SELECT count, num1, num8 FROM bingo UNION ALL SELECT count, num1, num4 FROM kisekae"));

        // the set balls of stored draws come with the next update
        ResultSites.update(activity);
        assertEquals("1901|C 1900|D 1300|E 600|A 599|B", ResultSites.query(context,
                "SELECT count, setball FROM loto7 UNION ALL SELECT count, setball FROM loto6"
                        + " UNION ALL SELECT count, setball FROM miniloto ORDER BY count DESC"));
    }

    @Test
    public void purchaseCheckShowsWinsOrNoWin() throws Exception {
        // Only round 1900 (1 to 6, bonus 7) is known at the first update. Neither Loto6 ticket has
        // more than one of its numbers, and the bingo ticket has none of the eight, so the dialog
        // reports no win.
        ResultSites.write("loto6 1900 2024-11-04 1,2,3,4,5,6 7", "bingo5 420 2024-11-06 1,7,12,18,23,28,33,40");
        buy("loto6", 10, 20, 30, 31, 32, 33);
        buy("bingo", 2, 8, 13, 19, 24, 29, 34, 39);
        buy("loto6", 2, 9, 16, 23, 30, 37);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        ResultSites.update(activity);
        assertEquals("購入管理に当選した番号はありませんでした。", resultMessage(activity));

        // two new draws in one update: the older one is matched too, and each bought ticket once
        ResultSites.write("loto6 1902 2024-11-11 1,8,15,22,29,36 43", "loto6 1901 2024-11-07 2,9,16,23,30,37 40",
                "loto6 1900 2024-11-04 1,2,3,4,5,6 7");
        ResultSites.update(activity);
        // the dialog keeps its message when the screen is rotated
        activity = controller.recreate().get();
        String message = resultMessage(activity);
        // The ticket 2 9 16 23 30 37 matches all six of round 1901 and none of 1902, so the one
        // expected win comes from the older of the two new draws.
        String win = "ロト6\n第1901回\n1等当選\n購入番号\n2  9  16  23  30  37";
        assertTrue(message.contains(win));
        // The first and last positions agree only when the win text appears once.
        assertEquals(message.indexOf(win), message.lastIndexOf(win));
    }

    /**
     * Inserts a ticket straight into the history table with auto check on and an empty expiry,
     * putting the numbers into num1, num2 and on, in the given order.
     */
    private void buy(String table, int... numbers) {
        HistoryDatabaseCreater history = new HistoryDatabaseCreater(context);
        history.open();
        ContentValues values = new ContentValues();
        values.put("date", "2024/11/01");
        values.put("expire_date", "");
        values.put("auto_check", 1);
        for (int i = 0; i < numbers.length; i++) {
            values.put("num" + (i + 1), numbers[i]);
        }
        history.mDatabase.insert(table, null, values);
        history.close();
    }

    /** The result dialog's text; the dialog is then closed. */
    private static String resultMessage(HomeActivity activity) {
        DialogFragment result = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(HomeActivity.DIALOG_PURCHASE_RESULT);
        String message = shadowOf((AlertDialog) result.getDialog()).getMessage().toString();
        // DialogFragment.dismiss commits its removal asynchronously; idling the main looper runs
        // it before the next update shows a dialog under the same tag.
        result.dismiss();
        ShadowLooper.idleMainLooper();
        return message;
    }
}
