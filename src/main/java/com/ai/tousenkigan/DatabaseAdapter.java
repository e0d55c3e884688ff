/*
 * Stores lottery result records in a local SQLite file that is copied from a bundled asset, with
 * one table per game and shared column names. Constructing the adapter prepares the file through
 * the inner helper. The helper copies the asset and stamps the schema version when the file is
 * absent or a stored preference calls for a refresh. open must then be called to get the writable
 * connection that every insert, delete, update and query method uses through mDatabase, and close
 * releases it. Each put method turns a Result into a row with a local timestamp, and the set-ball
 * methods find and fill rows whose set column is still empty.
 */
package com.ai.tousenkigan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DatabaseAdapter {
	/**
	 * Owns the file preparation and the cached connection; one helper is created per adapter.
	 */
	protected DatabaseAdapter.DataBaseHelper mDbHelper;
	/**
	 * Connection shared by every data method. It stays null until open is called, so any put,
	 * delete, update or query before that fails with a NullPointerException.
	 */
	protected SQLiteDatabase mDatabase;

	public DatabaseAdapter(Context context) {
		mDbHelper = new DatabaseAdapter.DataBaseHelper(context);
		try {
			// Runs before any connection is opened, so a copied asset file is already in place
			// when open first asks the helper for a database. Only IOException is caught here; a
			// failed asset copy is rethrown inside as an Error and passes through this
			// constructor.
			mDbHelper.createEmptyDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void open() {
		// Opens or reuses the helper's cached connection. SQLiteOpenHelper runs onCreate,
		// onUpgrade or onOpen here as the stored version requires; on a file already stamped with
		// DATABASE_VERSION only onOpen runs.
		mDatabase = mDbHelper.getWritableDatabase();
	}

	public void close() {
		// Closes the connection through the helper. mDatabase still refers to the closed
		// connection, so open must be called again before further use.
		mDbHelper.close();
	}

	// ロト６の保存
	public void putResultLoto6(Result result) {
		// A loto6 row holds six main numbers, one bonus number, five hit and price tiers, the
		// total, the carry-over and the set ball. The keys are the column constants below and must
		// match the columns of the asset's table.
		ContentValues values = new ContentValues();

		// 値をセットしていく
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
		// Records when the row was saved, not the draw date, in the device locale; HH is the
		// 24-hour field, so a save at 2 p.m. is written with 14:00:00.
		String time = sdf.format(new Date());

		values.put(COL_TIME, time);
		values.put(COL_NUM1, result.getNumber().getNum1());
		values.put(COL_NUM2, result.getNumber().getNum2());
		values.put(COL_NUM3, result.getNumber().getNum3());
		values.put(COL_NUM4, result.getNumber().getNum4());
		values.put(COL_NUM5, result.getNumber().getNum5());
		values.put(COL_NUM6, result.getNumber().getNum6());
		values.put(COL_NUMB1, result.getNumber().getNumB1());
		// count arrives as a String and is stored as an integer, so "1234" becomes 1234.
		// Integer.parseInt throws NumberFormatException for an empty or non-numeric value, and
		// then nothing is inserted.
		values.put(COL_COUNT, Integer.parseInt(result.getCount()));
		values.put(COL_DATE, result.getDate());
		values.put(COL_HIT1, result.getHit1());
		values.put(COL_HIT2, result.getHit2());
		values.put(COL_HIT3, result.getHit3());
		values.put(COL_HIT4, result.getHit4());
		values.put(COL_HIT5, result.getHit5());
		values.put(COL_PRICE1, result.getPrice1());
		values.put(COL_PRICE2, result.getPrice2());
		values.put(COL_PRICE3, result.getPrice3());
		values.put(COL_PRICE4, result.getPrice4());
		values.put(COL_PRICE5, result.getPrice5());
		values.put(COL_TOTAL_PRICE, result.getTotalPrice());
		values.put(COL_CARRYOVER, result.getCarryOver());
		values.put(COL_SET, result.getSet());

		// データを追加
		mDatabase.insert(TABLE_LOTO6, null, values);
	}

	// ビンゴの保存
	public void putResultBingo(Result result) {
		// A bingo row differs from loto6: it has eight numbers, no bonus number, seven hit and
		// price tiers, and neither a carry-over nor a set ball.
		ContentValues values = new ContentValues();

		// 値をセットしていく
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
		String time = sdf.format(new Date());

		values.put(COL_TIME, time);
		values.put(COL_NUM1, result.getNumber().getNum1());
		values.put(COL_NUM2, result.getNumber().getNum2());
		values.put(COL_NUM3, result.getNumber().getNum3());
		values.put(COL_NUM4, result.getNumber().getNum4());
		values.put(COL_NUM5, result.getNumber().getNum5());
		values.put(COL_NUM6, result.getNumber().getNum6());
		values.put(COL_NUM7, result.getNumber().getNum7());
		values.put(COL_NUM8, result.getNumber().getNum8());
		// Same parse as in the other put methods; a non-numeric count aborts the insert.
		values.put(COL_COUNT, Integer.parseInt(result.getCount()));
		values.put(COL_DATE, result.getDate());
		values.put(COL_HIT1, result.getHit1());
		values.put(COL_HIT2, result.getHit2());
		values.put(COL_HIT3, result.getHit3());
		values.put(COL_HIT4, result.getHit4());
		values.put(COL_HIT5, result.getHit5());
		values.put(COL_HIT6, result.getHit6());
		values.put(COL_HIT7, result.getHit7());
		values.put(COL_PRICE1, result.getPrice1());
		values.put(COL_PRICE2, result.getPrice2());
		values.put(COL_PRICE3, result.getPrice3());
		values.put(COL_PRICE4, result.getPrice4());
		values.put(COL_PRICE5, result.getPrice5());
		values.put(COL_PRICE6, result.getPrice6());
		values.put(COL_PRICE7, result.getPrice7());
		values.put(COL_TOTAL_PRICE, result.getTotalPrice());

		// データを追加
		mDatabase.insert(TABLE_BINGO, null, values);
	}

	// ミニロトの保存
	public void putResultMiniLoto(Result result) {
		// A mini loto row has five numbers plus one bonus number, four tiers and a set ball, but
		// no carry-over.
		ContentValues values = new ContentValues();

		// 値をセットしていく
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
		String time = sdf.format(new Date());

		values.put(COL_TIME, time);
		values.put(COL_NUM1, result.getNumber().getNum1());
		values.put(COL_NUM2, result.getNumber().getNum2());
		values.put(COL_NUM3, result.getNumber().getNum3());
		values.put(COL_NUM4, result.getNumber().getNum4());
		values.put(COL_NUM5, result.getNumber().getNum5());
		values.put(COL_NUMB1, result.getNumber().getNumB1());
		values.put(COL_COUNT, Integer.parseInt(result.getCount()));
		values.put(COL_DATE, result.getDate());
		values.put(COL_HIT1, result.getHit1());
		values.put(COL_HIT2, result.getHit2());
		values.put(COL_HIT3, result.getHit3());
		values.put(COL_HIT4, result.getHit4());
		values.put(COL_PRICE1, result.getPrice1());
		values.put(COL_PRICE2, result.getPrice2());
		values.put(COL_PRICE3, result.getPrice3());
		values.put(COL_PRICE4, result.getPrice4());
		values.put(COL_TOTAL_PRICE, result.getTotalPrice());
		values.put(COL_SET, result.getSet());

		// データを追加
		mDatabase.insert(TABLE_MINILOTO, null, values);
	}

	// ナンバーズ4の保存
	public void putResultNumbers4(Result result) {
		// A numbers4 row has four digits and four tiers, with no bonus, carry-over or set ball.
		ContentValues values = new ContentValues();

		// 値をセットしていく
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
		String time = sdf.format(new Date());

		values.put(COL_TIME, time);
		values.put(COL_NUM1, result.getNumber().getNum1());
		values.put(COL_NUM2, result.getNumber().getNum2());
		values.put(COL_NUM3, result.getNumber().getNum3());
		values.put(COL_NUM4, result.getNumber().getNum4());
		values.put(COL_COUNT, Integer.parseInt(result.getCount()));
		values.put(COL_DATE, result.getDate());
		values.put(COL_HIT1, result.getHit1());
		values.put(COL_HIT2, result.getHit2());
		values.put(COL_HIT3, result.getHit3());
		values.put(COL_HIT4, result.getHit4());
		values.put(COL_PRICE1, result.getPrice1());
		values.put(COL_PRICE2, result.getPrice2());
		values.put(COL_PRICE3, result.getPrice3());
		values.put(COL_PRICE4, result.getPrice4());
		values.put(COL_TOTAL_PRICE, result.getTotalPrice());

		// データを追加
		mDatabase.insert(TABLE_NUMBERS4, null, values);
	}

	// ナンバーズ3の保存
	public void putResultNumbers3(Result result) {
		// A numbers3 row has three digits but five hit and price tiers.
		ContentValues values = new ContentValues();

		// 値をセットしていく
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
		String time = sdf.format(new Date());

		values.put(COL_TIME, time);
		values.put(COL_NUM1, result.getNumber().getNum1());
		values.put(COL_NUM2, result.getNumber().getNum2());
		values.put(COL_NUM3, result.getNumber().getNum3());
		values.put(COL_COUNT, Integer.parseInt(result.getCount()));
		values.put(COL_DATE, result.getDate());
		values.put(COL_HIT1, result.getHit1());
		values.put(COL_HIT2, result.getHit2());
		values.put(COL_HIT3, result.getHit3());
		values.put(COL_HIT4, result.getHit4());
		values.put(COL_HIT5, result.getHit5());
		values.put(COL_PRICE1, result.getPrice1());
		values.put(COL_PRICE2, result.getPrice2());
		values.put(COL_PRICE3, result.getPrice3());
		values.put(COL_PRICE4, result.getPrice4());
		values.put(COL_PRICE5, result.getPrice5());
		values.put(COL_TOTAL_PRICE, result.getTotalPrice());

		// データを追加
		mDatabase.insert(TABLE_NUMBERS3, null, values);
	}


	// ロト７の保存
	public void putResultLoto7(Result result) {
		// A loto7 row has seven main numbers, two bonus numbers, six tiers, a carry-over and a set
		// ball.
		ContentValues values = new ContentValues();

		// 値をセットしていく
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
		String time = sdf.format(new Date());

		values.put(COL_TIME, time);
		values.put(COL_NUM1, result.getNumber().getNum1());
		values.put(COL_NUM2, result.getNumber().getNum2());
		values.put(COL_NUM3, result.getNumber().getNum3());
		values.put(COL_NUM4, result.getNumber().getNum4());
		values.put(COL_NUM5, result.getNumber().getNum5());
		values.put(COL_NUM6, result.getNumber().getNum6());
		values.put(COL_NUM7, result.getNumber().getNum7());
		values.put(COL_NUMB1, result.getNumber().getNumB1());
		values.put(COL_NUMB2, result.getNumber().getNumB2());
		values.put(COL_COUNT, Integer.parseInt(result.getCount()));
		values.put(COL_DATE, result.getDate());
		values.put(COL_HIT1, result.getHit1());
		values.put(COL_HIT2, result.getHit2());
		values.put(COL_HIT3, result.getHit3());
		values.put(COL_HIT4, result.getHit4());
		values.put(COL_HIT5, result.getHit5());
		values.put(COL_HIT6, result.getHit6());
		values.put(COL_PRICE1, result.getPrice1());
		values.put(COL_PRICE2, result.getPrice2());
		values.put(COL_PRICE3, result.getPrice3());
		values.put(COL_PRICE4, result.getPrice4());
		values.put(COL_PRICE5, result.getPrice5());
		values.put(COL_PRICE6, result.getPrice6());
		values.put(COL_TOTAL_PRICE, result.getTotalPrice());
		values.put(COL_CARRYOVER, result.getCarryOver());
		values.put(COL_SET, result.getSet());

		// データを追加
		mDatabase.insert(TABLE_LOTO7, null, values);
	}

	// 着せ替え以外の全テーブルのレコードを削除する
	public void deleteAll()
	{
		// A null where clause removes every row. The six tables are emptied one call at a time
		// with no enclosing transaction, and kisekae keeps its rows.
		mDatabase.delete(TABLE_LOTO7, null, null);
		mDatabase.delete(TABLE_LOTO6, null, null);
		mDatabase.delete(TABLE_MINILOTO, null, null);
		mDatabase.delete(TABLE_NUMBERS4, null, null);
		mDatabase.delete(TABLE_NUMBERS3, null, null);
		mDatabase.delete(TABLE_BINGO, null, null);
	}

	// 着せ替えの保存
	public void putResultKisekae(Result result) {
		// A kisekae row has four numbers and three tiers.
		ContentValues values = new ContentValues();

		// 値をセットしていく
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
		String time = sdf.format(new Date());

		values.put(COL_TIME, time);
		values.put(COL_NUM1, result.getNumber().getNum1());
		values.put(COL_NUM2, result.getNumber().getNum2());
		values.put(COL_NUM3, result.getNumber().getNum3());
		values.put(COL_NUM4, result.getNumber().getNum4());
		values.put(COL_COUNT, Integer.parseInt(result.getCount()));
		values.put(COL_DATE, result.getDate());
		values.put(COL_HIT1, result.getHit1());
		values.put(COL_HIT2, result.getHit2());
		values.put(COL_HIT3, result.getHit3());
		values.put(COL_PRICE1, result.getPrice1());
		values.put(COL_PRICE2, result.getPrice2());
		values.put(COL_PRICE3, result.getPrice3());
		values.put(COL_TOTAL_PRICE, result.getTotalPrice());

		// データを追加
		mDatabase.insert(TABLE_KISEKAE, null, values);
	}

	// 削除（ロト７）
	public boolean deleteLoto7(String id){
		// Removes the row whose _id equals id, passed as a bound parameter. Returns true when at
		// least one row was removed and false when id matches nothing.
		return mDatabase.delete(TABLE_LOTO7, COL_ID + " = ?", new String[] { id }) > 0;
	}

	// 削除（ロト６）
	public boolean deleteLoto6(String id){
		return mDatabase.delete(TABLE_LOTO6, COL_ID + " = ?", new String[] { id }) > 0;
	}

	// 削除（ミニロト）
	public boolean deleteMiniLoto(String id){
		return mDatabase.delete(TABLE_MINILOTO, COL_ID + " = ?", new String[] { id }) > 0;
	}

	// 削除（ナンバーズ４）
	public boolean deleteNumbers4(String id){
		return mDatabase.delete(TABLE_NUMBERS4, COL_ID + " = ?", new String[] { id }) > 0;
	}

	// 削除（ナンバーズ３）
	public boolean deleteNumbers3(String id){
		return mDatabase.delete(TABLE_NUMBERS3, COL_ID + " = ?", new String[] { id }) > 0;
	}

	// 削除（ビンゴ）
	public boolean deleteBingo(String id){
		return mDatabase.delete(TABLE_BINGO, COL_ID + " = ?", new String[] { id }) > 0;
	}

	// セット球が未登録の最新の回を取得（無ければ空文字）
	public String notExistCount(String table) {
		Cursor c = null;
		// cast(count as integer) sorts numerically even if count is held as text: counts 9, 10 and
		// 100 come out as 100, 10, 9, where descending text order would give 9, 100, 10. The table
		// argument is joined into the SQL text, so it must be one of the TABLE_ names that has a
		// setball column.
		String query = "SELECT * FROM " + table + " ORDER BY cast(count as integer) DESC" ;
		try {
			c = mDatabase.rawQuery(query, null);
			if (c.moveToFirst()) {
				do {
					// Returns the count of the first row in that order whose setball is the empty
					// string, which is the highest draw number still without a set ball. getString
					// yields null for a NULL column, and isEmpty on it throws, which the catch
					// below turns into an empty result.
					if (c.getString(c.getColumnIndex(COL_SET)).isEmpty()) {
						return c.getString(c.getColumnIndex(COL_COUNT));
					}
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			return "";
		} finally {
			// The finally block closes the cursor on each exit, including the early return inside
			// the loop.
			if (c != null) {
				c.close();
			}
		}

		// Reached when the table is empty or every row already has a non-empty setball.
		return "";
	}

	// セット数字の更新（ロト７）
	public boolean updateSetLoto7(String count, String set) {
		ContentValues values = new ContentValues();
		values.put(COL_SET, set);
		// Matches rows by count rather than _id, so every row with that draw number gets the new
		// set value. Returns true when at least one row changed.
		return mDatabase.update(TABLE_LOTO7, values, COL_COUNT + " = ?", new String[] { count }) > 0;
    }

	// セット数字の更新（ロト６）
	public boolean updateSetLoto6(String count, String set) {
		ContentValues values = new ContentValues();
		values.put(COL_SET, set);
		return mDatabase.update(TABLE_LOTO6, values, COL_COUNT + " = ?", new String[] { count }) > 0;
    }

	// セット数字の更新（ミニロト）
	public boolean updateSetMiniLoto(String count, String set) {
		ContentValues values = new ContentValues();
		values.put(COL_SET, set);
		return mDatabase.update(TABLE_MINILOTO, values, COL_COUNT + " = ?", new String[] { count }) > 0;
    }

	/**
	 * Prepares the database file from the asset and supplies connections. As a non-static inner
	 * class it keeps a reference to the adapter as well as the context.
	 */
	private class DataBaseHelper extends SQLiteOpenHelper {
		/**
		 * The helper compares this value with the version createEmptyDataBase stamps. Raising it without
		 * stamping a matching version sends existing files through onUpgrade.
		 */
		private static final int DATABASE_VERSION = 22;
		private static final String DB_NAME_ASSET = "app.db";
		/**
		 * The helper opens DB_NAME, so the asset copy must be written to mDatabasePath, which is
		 * resolved from this name.
		 */
		private static final String DB_NAME = "my_database";
		private final File mDatabasePath;
		private SQLiteDatabase mDatabase;
		private final Context mContext;

		/**
		 * Constructor Takes and keeps a reference of the passed context in order to
		 * access to the application assets and resources.
		 */
		public DataBaseHelper(Context context) {
			// Passes DATABASE_VERSION so the helper compares it with the version stored in the
			// file on each open.
			super(context, DB_NAME, null, DATABASE_VERSION);
			this.mContext = context;
			mDatabasePath = context.getDatabasePath(DB_NAME);
		}

		/**
		 * Creates a empty database on the system and rewrites it with your own
		 * database.
		 */
		public void createEmptyDataBase() throws IOException {
			boolean dbExist = checkDataBaseExists();
			PreferenceUtils sp = new PreferenceUtils(mContext);
			// The copy is skipped only when the file exists and either the stored preference
			// version is 161 or getCheckedCountNumbers3 returns 0. In every other case, including
			// an existing file with any other preference values, the file is overwritten with the
			// asset.
			if (dbExist && (sp.getVersion() == 161 || sp.getCheckedCountNumbers3() == 0)) {

			} else {
				// By calling this method and empty database will be created into
				// the default system path
				// of your application so we are gonna be able to overwrite that
				// database with our database.
				this.getReadableDatabase().close();
				// Copies the asset over the file, then reopens it directly, outside the helper, to
				// stamp DATABASE_VERSION so a later open through the helper sees no version
				// change. The preference is set to 161 afterwards so the next construction takes
				// the skip branch.
				try {
					copyDataBaseFromAsset();
					String myPath = mDatabasePath.getAbsolutePath();
					SQLiteDatabase myDatabase = null;
					// If the copied file cannot be opened, the SQLiteException is swallowed and
					// the version is left unstamped, yet the preference is still written below.
					try {
						myDatabase = SQLiteDatabase.openDatabase(myPath, null,
								SQLiteDatabase.OPEN_READWRITE);
					} catch (SQLiteException e) {
						//丸め込む
					} finally{
						if (myDatabase != null) {
							myDatabase.setVersion(DATABASE_VERSION);
							myDatabase.close();
						}
					}
					sp.setVersion(161);
				} catch (IOException e) {
					// A failed copy becomes an Error, which the IOException catch in the adapter
					// constructor does not intercept.
					throw new Error("Error copying database");
				}
			}
		}

		/**
		 * Check if the database already exist to avoid re-copying the file each time
		 * you open the application.
		 *
		 * @return true if it exists, false if it doesn't
		 */
		private boolean checkDataBaseExists() {
			// Returns false on a first install, which forces the copy.
			String myPath = mDatabasePath.getAbsolutePath();
			File file = mContext.getDatabasePath(myPath);
			return file.exists();
		}

		/**
		 * Copies your database from your local assets-folder to the just created
		 * empty database in the system folder, from where it can be accessed and
		 * handled. This is done by transferring bytestream.
		 */
		private void copyDataBaseFromAsset() throws IOException {
			// Open your local db as the input stream
			InputStream myInput = mContext.getAssets().open(DB_NAME_ASSET);
			// Open the empty db as the output stream
			OutputStream myOutput = new FileOutputStream(mDatabasePath);
			// transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;
			// Copies in chunks of up to 1024 bytes until read returns -1 at the end of the asset.
			// FileOutputStream truncates the target first, so no bytes of the old file remain past
			// the copied length.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			// Close the streams
			myOutput.flush();
			myOutput.close();
			myInput.close();
		}

		public SQLiteDatabase openDataBase() throws SQLException {
			// Returns the helper's cached connection, opened read-only only if it cannot be opened
			// for writing.
			return this.getReadableDatabase();
		}

		/**
		 * Empty because the schema comes from the asset. It runs only on a file with version 0,
		 * such as the empty file created just before the copy, which the copy then replaces.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		/**
		 * Empty, so a file at a lower version is kept as it is and only its stored version number
		 * is raised to DATABASE_VERSION.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			//　DBのバージョンが変更される場合はここに変更後のコードを追加する
		}

		/**
		 * Turns off write-ahead logging on each open, so changes go straight into the main
		 * database file rather than a separate log file beside it.
		 */
		@Override
		public void onOpen(SQLiteDatabase db) {
			super.onOpen(db);
			db.disableWriteAheadLogging();
		}

		@Override
		public synchronized void close() {
			// Closes the helper's own field when it is set, then super.close closes the connection
			// that open obtained.
			if (mDatabase != null) {
				mDatabase.close();
			}
			super.close();
		}
	}

	// SQLite内のテーブル名
	public static final String TABLE_LOTO7 = "loto7";
	/**
	 * Names of the game tables in the asset file; deleteAll clears all of them except kisekae.
	 */
	public static final String TABLE_LOTO6 = "loto6";
	public static final String TABLE_MINILOTO = "miniloto";
	public static final String TABLE_NUMBERS4 = "numbers4";
	public static final String TABLE_NUMBERS3 = "numbers3";
	public static final String TABLE_BINGO = "bingo";
	public static final String TABLE_KISEKAE = "kisekae";

	// データベース用カラム名
	public static final String COL_ID = "_id";
	/**
	 * Column names shared by all tables. Each put method writes only the subset its game has, and
	 * COL_ID is the row key used by the delete methods.
	 */
	public static final String COL_TIME = "time";
	public static final String COL_NUM1 = "num1";
	public static final String COL_NUM2 = "num2";
	public static final String COL_NUM3 = "num3";
	public static final String COL_NUM4 = "num4";
	public static final String COL_NUM5 = "num5";
	public static final String COL_NUM6 = "num6";
	public static final String COL_NUM7 = "num7";
	public static final String COL_NUM8 = "num8";
	public static final String COL_NUMB1 = "numb1";
	public static final String COL_NUMB2 = "numb2";
	public static final String COL_COUNT = "count";
	public static final String COL_DATE = "date";
	public static final String COL_HIT1 = "hit1";
	public static final String COL_HIT2 = "hit2";
	public static final String COL_HIT3 = "hit3";
	public static final String COL_HIT4 = "hit4";
	public static final String COL_HIT5 = "hit5";
	public static final String COL_HIT6 = "hit6";
	public static final String COL_HIT7 = "hit7";
	public static final String COL_PRICE1 = "price1";
	public static final String COL_PRICE2 = "price2";
	public static final String COL_PRICE3 = "price3";
	public static final String COL_PRICE4 = "price4";
	public static final String COL_PRICE5 = "price5";
	public static final String COL_PRICE6 = "price6";
	public static final String COL_PRICE7 = "price7";
	public static final String COL_TOTAL_PRICE = "totalprice";
	public static final String COL_CARRYOVER = "carryover";
	/**
	 * An empty string here marks a draw still awaiting its set ball; notExistCount looks for such
	 * rows and the updateSet methods fill them.
	 */
	public static final String COL_SET = "setball";


}
