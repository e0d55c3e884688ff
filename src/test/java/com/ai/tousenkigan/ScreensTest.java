/*
 * Drives the app's screens under Robolectric: each test seeds results, history or preferences
 * through the app's own classes, starts a screen whose "selected" extra picks the game, clicks its
 * views and checks the text shown or the rows stored. The helpers open and close their own
 * database connections, so their rows are written before a screen reads them.
 */
package com.ai.tousenkigan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private <T extends Activity> ActivityController<T> start(Class<T> screen, int type) {
        return Robolectric.buildActivity(screen, new Intent(ctx, screen).putExtra("selected", type)).setup();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** stores a Loto6 draw: round, then 6 numbers and the bonus */
    private void putLoto6(String count, int... v) {
        // v needs seven values, six numbers and then the bonus in v[6]; the round doubles as the
        // day, so "10" gives the date 2024年01月10日.
        Number n = new Number();
        n.setNum1(v[0]); n.setNum2(v[1]); n.setNum3(v[2]); n.setNum4(v[3]); n.setNum5(v[4]); n.setNum6(v[5]); n.setNumB1(v[6]);
        Result r = new Result();
        r.setNumber(n);
        r.setCount(count);
        r.setDate("2024年01月" + count + "日");
        r.setHit1("1");
        r.setPrice1("200000000");
        DatabaseAdapter db = new DatabaseAdapter(ctx);
        db.open();
        db.putResultLoto6(r);
        db.close();
    }

    private void assertStarts(Activity home, int button, Class<?> screen, int type) {
        home.findViewById(button).performClick();
        // Pops the intent the click queued; -1 is the default for the extra, so an expected type
        // of -1 asserts that no "selected" extra was sent.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getIntExtra("selected", -1));
    }

    @Test
    public void homeButtonsStartTheirScreens() {
        new PreferenceUtils(ctx).setDisplayCharaType(1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Discards any intent queued during setup, so the first assertStarts reads the intent of
        // its own click.
        shadowOf(home).getNextStartedActivity();
        assertStarts(home, R.id.layout_latest, LatestResultActivity.class, 2);
        assertStarts(home, R.id.layout_check, CheckActivity.class, 2);
        assertStarts(home, R.id.layout_pick, SelectPickActivity.class, 2);
        assertStarts(home, R.id.layout_rank, RankActivity.class, 2);
        assertStarts(home, R.id.layout_purchase, PurchaseHistoryActivity.class, 2);
        assertStarts(home, R.id.layout_memo, MemoActivity.class, 2);
        // After switching to bingo, the latest button sends 7 and the check button sends no extra.
        home.findViewById(R.id.bingo).performClick();
        assertStarts(home, R.id.layout_latest, LatestResultBingoActivity.class, 7);
        assertStarts(home, R.id.layout_check, CheckActivityBingo.class, -1);
    }

    @Test
    public void latestShowsNewestDrawOrNoData() {
        // Round 10, stored second, must be the one shown: 11 to 16 on the 当選番号 line and 17 as the
        // bonus.
        putLoto6("9", 1, 2, 3, 4, 5, 6, 7);
        putLoto6("10", 11, 12, 13, 14, 15, 16, 17);
        LatestResultActivity latest = start(LatestResultActivity.class, 2).get();
        assertEquals("  ロト６  最新の当選番号", latest.getSupportActionBar().getTitle());
        String shown = text(latest, R.id.text_result);
        assertTrue(shown, shown.startsWith("第10回  2024年01月10日\n当選番号: 11 12 13 14 15 16\nボーナス数字: 17"));
        assertTrue(shown, shown.contains("1等 当選口数: 1"));
        assertEquals("まだデータがありません", text(start(LatestResultBingoActivity.class, 2).get(), R.id.text_result));
    }

    @Test
    public void checkGivesTierOrRefusesWrongEntry() {
        putLoto6("10", 1, 2, 3, 4, 5, 6, 7);
        CheckActivity check = start(CheckActivity.class, 2).get();
        // Draw 10 is 1 to 6 with bonus 7. All six in any order give tier 1, five plus the bonus
        // (comma-separated) tier 2, three tier 5 and two nothing. Fewer than six numbers or a
        // non-number give the entry message.
        String[][] cases = {{"6 5 4 3 2 1", "第10回: 1等当選"}, {"7,2,3,4,5,1", "第10回: 2等当選"}, {"1 2 3 40 41 42", "第10回: 5等当選"},
                {"1 2 40 41 42 43", "第10回: はずれ"}, {"1 2 3", "数字を6個入力してください"}, {"1 2 3 4 5 x", "数字を6個入力してください"}};
        for (String[] c : cases) {
            ((EditText) check.findViewById(R.id.edit_numbers)).setText(c[0]);
            check.findViewById(R.id.button_check).performClick();
            assertEquals(c[1], text(check, R.id.text_result));
        }
    }

    @Test
    public void pickShowsOneNumberPerSlot() {
        SelectPickActivity pick = start(SelectPickActivity.class, 8).get();
        pick.findViewById(R.id.button_pick).performClick();
        // Type 8 shows four fruit names, and type 1 shows seven space-separated values.
        assertTrue(text(pick, R.id.text_numbers).matches("((リンゴ|ミカン|メロン|ブドウ|モモ) ?){4}"));
        assertEquals(7, text(start(SelectPickActivity.class, 1).get(), R.id.text_numbers).split(" ").length);
    }

    @Test
    public void purchaseIsStoredAndListed() {
        PurchaseHistoryActivity purchase = start(PurchaseHistoryActivity.class, 2).get();
        ((EditText) purchase.findViewById(R.id.edit_numbers)).setText("1 2 3");
        // Three numbers are refused: the single row counted below comes from the second entry.
        purchase.findViewById(R.id.button_add).performClick();
        ((EditText) purchase.findViewById(R.id.edit_numbers)).setText("43 1 2 3 4 5");
        ((EditText) purchase.findViewById(R.id.edit_expire)).setText("2030/01/31");
        purchase.findViewById(R.id.button_add).performClick();

        HistoryDatabaseCreater history = new HistoryDatabaseCreater(ctx);
        history.open();
        Cursor c = history.mDatabase.rawQuery("SELECT num1, num6, expire_date, auto_check FROM loto6", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        // Stored sorted, so the 43 typed first lands in num6 and 1 in num1, with auto check stored
        // as 1.
        assertEquals("1 43 2030/01/31 1", c.getInt(0) + " " + c.getInt(1) + " " + c.getString(2) + " " + c.getInt(3));
        c.close();
        history.close();
        assertTrue(text(start(PurchaseHistoryActivity.class, 2).get(), R.id.text_list).contains("1 2 3 4 5 43\n  期限: 2030/01/31  自動チェック: オン"));
    }

    @Test
    public void memoComesBackAndCharaIsSaved() {
        ActivityController<MemoActivity> memo = start(MemoActivity.class, 3);
        ((EditText) memo.get().findViewById(R.id.edit_memo)).setText("毎週買う");
        // Destroying the screen lets it save the memo before a new one starts.
        memo.pause().stop().destroy();
        assertEquals("毎週買う", text(start(MemoActivity.class, 3).get(), R.id.edit_memo));
        // The empty type-2 memo shows that memos are kept per game.
        assertEquals("", text(start(MemoActivity.class, 2).get(), R.id.edit_memo));

        CharaSelectActivity chara = Robolectric.buildActivity(CharaSelectActivity.class).setup().get();
        // The neko button stores character type 3 and closes the chooser.
        chara.findViewById(R.id.button_neko).performClick();
        assertEquals(3, new PreferenceUtils(ctx).getDisplayCharaType());
        assertTrue(chara.isFinishing());
    }
}
