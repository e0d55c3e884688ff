/*
 * Seeds twelve loto6 rounds, opens RankActivity for game 2 and reads the top row of its list after
 * each filter button. It checks single-number counts over all rounds, then over the latest ten,
 * then number pairs.
 */
package com.ai.tousenkigan;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** the first row's number and count, once the list has changed from {@code before} */
    private String firstRow(RankActivity activity, String before) {
        RecyclerView list = activity.findViewById(R.id.recycler_view_single);
        long end = SystemClock.uptimeMillis() + 10000;
        String row = before;
        // The counts arrive after the first layout, so this loops until the text differs from
        // before or ten seconds pass. Measure and layout force the RecyclerView to bind its first
        // child, and yield lets other threads run.
        while (row.equals(before) && SystemClock.uptimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            row = ((TextView) list.getChildAt(0).findViewById(R.id.rank_number)).getText() + " "
                    + ((TextView) list.getChildAt(0).findViewById(R.id.rank_count)).getText();
            Thread.yield();
        }
        return row;
    }

    @Test
    public void countsSingleNumbersAndPairsOverTheLatestDraws() {
        // 12 Loto6 draws: 1, 2 and 3 in every draw, 40 only in the two oldest
        for (int count = 1; count <= 12; count++) {
            // Rounds 1 and 2 end with 40, and the rest end with 10 plus the round; 1, 2, 3 and 30
            // appear in every round.
            int last = count <= 2 ? 40 : 10 + count;
            TestRows.put(context, 2, TestRows.result(count, "2026年01月01日", TestRows.number(1, 2, 3, 4 + count, 30, last, 0, 0, 43)));
        }
        RankActivity activity = Robolectric.buildActivity(RankActivity.class,
                new Intent(context, RankActivity.class).putExtra("selected", 2)).setup().get();

        String all = firstRow(activity, "");
        // The number is zero-padded, and 01 is counted in all 12 rounds.
        assertEquals("01 12回", all);
        activity.findViewById(R.id.button10).performClick();
        String latest10 = firstRow(activity, all);
        // The latest-ten button limits the count to 10 rounds.
        assertEquals("01 10回", latest10);
        activity.findViewById(R.id.buttonDouble).performClick();
        // The pair button ranks pairs; 01 and 02 share all ten of the latest rounds.
        assertEquals("01 - 02 10回", firstRow(activity, latest10));
    }
}
