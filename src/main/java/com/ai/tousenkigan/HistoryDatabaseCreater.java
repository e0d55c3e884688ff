/*
 * Keeps the user's purchases in a local SQLite database with one table per game. Each table has an
 * auto-numbered _id, the purchase and expiry dates, an auto-check flag, and one integer column per
 * number the game draws. The tables are created only when the database file is first made.
 */
package com.ai.tousenkigan;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The user's purchases, one table per game: purchase date, expiry date (yyyy/MM/dd, may be
 * empty), whether the update checks it automatically, and the numbers.
 */
public class HistoryDatabaseCreater extends SQLiteOpenHelper {
    private static final String DB_NAME = "history_database";
    private static final int DB_VERSION = 1;

    public SQLiteDatabase mDatabase;

    public HistoryDatabaseCreater(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public void open() {
        // A caller must call open before it uses mDatabase, which stays null until then.
        mDatabase = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db, "loto7", 7);
        createTable(db, "loto6", 6);
        createTable(db, "miniloto", 5);
        createTable(db, "numbers4", 4);
        createTable(db, "numbers3", 3);
        createTable(db, "bingo", 8);
    }

    private void createTable(SQLiteDatabase db, String table, int numbers) {
        // For example, createTable(db, "numbers3", 3) gives _id, date, expire_date, auto_check,
        // num1, num2 and num3.
        StringBuilder sql = new StringBuilder("CREATE TABLE " + table
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, expire_date TEXT, auto_check INTEGER");
        for (int i = 1; i <= numbers; i++) {
            sql.append(", num").append(i).append(" INTEGER");
        }
        db.execSQL(sql.append(")").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
