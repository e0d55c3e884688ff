package com.ai.tousenkigan;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.FragmentManager;

import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.ResultSiteServer;

/** Shared by the tests that reach the result sites (stand-in server in stubs/standin). */
final class ResultSites {
    private ResultSites() {
    }

    /** Writes the draws the server renders: columns as in ResultSiteServer, space-separated, '-' empty. */
    static void write(String... draws) throws Exception {
        List<String> lines = new ArrayList<>();
        for (String draw : draws) {
            // Spaces become tabs and a lone '-' becomes an empty column, so "a - b" becomes "a",
            // "", "b". Any value starting with '-' would also lose that dash.
            lines.add(draw.replace(' ', '\t').replace("\t-", "\t"));
        }
        Files.write(ResultSiteServer.DRAWS, lines, StandardCharsets.UTF_8);
    }

    /** Idles the main looper until done, failing after a minute. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // A wall-clock minute, counted across all the idling.
        long end = System.currentTimeMillis() + 60_000;
        // Idles once before the first check so work already posted counts.
        ShadowLooper.idleMainLooper();
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Waits for the update onCreate started; if none runs (the start-up update runs once per
     * process), starts one from the menu first.
     */
    static void update(HomeActivity activity) throws InterruptedException {
        ShadowLooper.idleMainLooper();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // No progress dialog means onCreate started no update.
        if (fragments.findFragmentByTag(HomeActivity.DIALOG_PROGRESS) == null) {
            activity.onOptionsItemSelected(new RoboMenuItem(R.id.update));
        }
        // The update is done once its progress dialog has gone.
        await(() -> fragments.findFragmentByTag(HomeActivity.DIALOG_PROGRESS) == null);
    }

    /** Rows of a query on the results DB, cells joined by '|', rows by ' '. */
    static String query(Context context, String sql) {
        StringBuilder rows = new StringBuilder();
        // Opened read-only by path, apart from DatabaseAdapter, so reading cannot change the data
        // under test.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("my_database").getPath(),
                null, SQLiteDatabase.OPEN_READONLY); Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    // The first cell of each row is preceded by a space, except in the first row;
                    // other cells are preceded by '|'. A null cell appends "null".
                    rows.append(i == 0 ? (rows.length() == 0 ? "" : " ") : "|").append(c.getString(i));
                }
            }
        }
        return rows.toString();
    }
}
