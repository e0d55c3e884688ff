/*
 * Checks DatabaseAdapter on the app's real database path. The first open creates my_database, rows
 * written through TestRows survive later opens, and notExistCount returns the highest round whose
 * set is still empty.
 */
package com.ai.tousenkigan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Opens a fresh adapter on each call and closes it in finally, so every count reflects what is
     * on disk.
     */
    private int rows(String table) {
        DatabaseAdapter adapter = new DatabaseAdapter(context);
        adapter.open();
        try (Cursor c = adapter.mDatabase.rawQuery("SELECT count FROM " + table, null)) {
            return c.getCount();
        } finally {
            adapter.close();
        }
    }

    @Test
    public void firstRunCopiesTheBundledDatabaseAndLaterRunsKeepTheRows() {
        // Each Robolectric test starts with an empty app data folder, so no database file exists
        // yet.
        assertTrue(!context.getDatabasePath("my_database").exists());
        assertEquals(0, rows("kisekae"));
        assertTrue(context.getDatabasePath("my_database").exists());

        TestRows.put(context, 2, TestRows.result(1900, "2026年12月10日", TestRows.number(1, 2, 3, 4, 5, 6, 0, 0, 7)));
        assertEquals(1, rows("loto6"));
        // Counting a second time must give the same result, so reopening does not recopy the
        // bundled file over the row.
        assertEquals(1, rows("loto6"));
    }

    @Test
    public void theNewestDrawWithoutASetballIsFoundAndFilled() {
        Result old = TestRows.result(600, "2026年11月27日", TestRows.number(1, 2, 3, 4, 5, 6, 7, 0, 8, 9));
        TestRows.put(context, 1, old);
        TestRows.put(context, 1, TestRows.result(601, "2026年12月04日", TestRows.number(1, 2, 3, 4, 5, 6, 7, 0, 8, 9)));
        Result withSet = TestRows.result(99, "2015年01月01日", TestRows.number(1, 2, 3, 4, 5, 6, 7, 0, 8, 9));
        withSet.setSet("A");
        TestRows.put(context, 1, withSet);

        DatabaseAdapter adapter = new DatabaseAdapter(context);
        adapter.open();
        // 601 beats 600 as the higher round; 99 is older and is also excluded by its set value A.
        assertEquals("601", adapter.notExistCount("loto7"));
        assertTrue(adapter.updateSetLoto7("601", "C"));
        // Once 601 has set C, the next empty round, 600, comes back.
        assertEquals("600", adapter.notExistCount("loto7"));
        adapter.close();
    }
}
