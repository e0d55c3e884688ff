/*
 * Downloads lottery draw results from HTML result pages with jsoup, stores each draw in a per-game
 * SQLite table, and copies the database file into a folder the user picks with the document-tree
 * picker. onCreate opens the picker with request code 2 and starts the GetDB task, whose
 * doInBackground opens the shared DatabaseAdapter, walks the Loto7, Loto6, ミニロト and ナンバーズ pages in
 * a fixed order, and closes the adapter again. Each page parser turns one draw into a Result
 * holding a Number and hands it to a setDB method, which inserts it only when no row in that
 * game's table has the same count. On success onPostExecute opens the picker again, and
 * onActivityResult copies the file named my_database into the chosen folder after deleting any
 * document there with that name. The picker opened by onCreate can return while the task is still
 * running, and that export copies the file as it stands at that moment.
 */
package com.ai.tousenkigan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Exports the database to a folder picked by the user.
 * GetDB fills the database from the lottery result pages.
 */
public class CreateDataBase extends Activity {
    private static final String TAG = "CreateDataBase";
    /**
     * Created in onCreate before the task starts. GetDB opens it at the start of doInBackground
     * and closes it at the end. The setDB methods query its mDatabase field directly, so they only
     * work while it is open.
     */
    private DatabaseAdapter mDatabaseAdapter;
    /**
     * Result codes of doInBackground. onPostExecute opens the export picker only for
     * RETURN_SUCCESS; RETURN_ERROR_FAILED_GET_DATA is returned when a page fetch throws
     * IOException.
     */
    private static final int RETURN_SUCCESS = 0 ;
    private static final int RETURN_ERROR_FAILED_GET_DATA = - 1 ;


    /**
     * Starts the folder picker and the download together. The picker result arrives in
     * onActivityResult and the task runs on a background thread, so neither waits for the other.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read);
        // Request code 2 is the only code onActivityResult acts on. onPostExecute uses the same
        // code, so both pickers lead to the same export.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        startActivityForResult(intent, 2);
        // Must be assigned before execute below, because doInBackground calls open on this adapter
        // as its first step.
        mDatabaseAdapter = new DatabaseAdapter(this);
        // Executed with no arguments; doInBackground never reads its params.
        new GetDB(this).execute();
    }

    /**
     * Stores a Loto6 result unless that draw is already in the table
     */
    private void setDBLoto6(Result result) {
        boolean exist = false;
        String SELECT_SQL = "SELECT * FROM loto6 WHERE count = ?";
        // The count is bound as a query argument rather than joined into the SQL text, so its
        // characters are matched as a plain value.
        Cursor cursor = mDatabaseAdapter.mDatabase.rawQuery(SELECT_SQL, new String[]{String.valueOf(result.getCount())});

        // exist becomes true as soon as the cursor has a first row. The loop only walks the
        // remaining rows, so one matching row or several give the same answer.
        if (cursor.moveToFirst()) {
            do {
                exist = true;
            } while (cursor.moveToNext());
        }
        // Closed before the insert, so the cursor is released whether or not a row is added.
        cursor.close();
        // A draw is added at most once per count. A second pass over the same pages, or a draw
        // listed both on an old page and on a monthly page with the same count text, finds the row
        // and skips the insert.
        if (exist == false) {
            mDatabaseAdapter.putResultLoto6(result);
        }
    }

    /**
     * Stores a Loto7 result unless that draw is already in the table
     */
    private void setDBLoto7(Result result) {
        boolean exist = false;
        String SELECT_SQL = "SELECT * FROM loto7 WHERE count = ?";
        // Same lookup as setDBLoto6, against the loto7 table.
        Cursor cursor = mDatabaseAdapter.mDatabase.rawQuery(SELECT_SQL, new String[]{String.valueOf(result.getCount())});

        // Any returned row means the draw is already stored; the loop body sets the same flag for
        // each further row.
        if (cursor.moveToFirst()) {
            do {
                exist = true;
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Insert only for a count not yet in loto7. The current page and the last back-number page
        // can list the same draw, and this check stores it once.
        if (exist == false) {
            mDatabaseAdapter.putResultLoto7(result);
        }
    }

    /**
     * Stores a ミニロト result unless that draw is already in the table
     */
    private void setDBMiniLoto(Result result) {
        boolean exist = false;
        String SELECT_SQL = "SELECT * FROM miniloto WHERE count = ?";
        // Looks up the miniloto table by the draw count text.
        Cursor cursor = mDatabaseAdapter.mDatabase.rawQuery(SELECT_SQL, new String[]{String.valueOf(result.getCount())});
        if (cursor.moveToFirst()) {
            do {
                exist = true;
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Only a new count is written; an existing row is left as it is and is never updated with
        // fresher fields.
        if (exist == false) {
            mDatabaseAdapter.putResultMiniLoto(result);
        }
    }

    /**
     * Stores a ナンバーズ3 result unless that draw is already in the table
     */
    private void setDBNumbers3(Result result) {
        boolean exist = false;
        String SELECT_SQL = "SELECT * FROM numbers3 WHERE count = ?";
        // Looks up the numbers3 table by count. Both getOldDataNumbers and getMonthlyNumbers3 end
        // up here.
        Cursor cursor = mDatabaseAdapter.mDatabase.rawQuery(SELECT_SQL, new String[]{String.valueOf(result.getCount())});
        if (cursor.moveToFirst()) {
            do {
                exist = true;
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Adds the draw only when the count is absent, so an old-page row and a monthly-page row
        // with equal count text are stored once.
        if (exist == false) {
            mDatabaseAdapter.putResultNumbers3(result);
        }
    }

    /**
     * Stores a ナンバーズ4 result unless that draw is already in the table
     */
    private void setDBNumbers4(Result result) {
        boolean exist = false;
        String SELECT_SQL = "SELECT * FROM numbers4 WHERE count = ?";
        // Looks up the numbers4 table by count, shared by the old pages and the monthly pages.
        Cursor cursor = mDatabaseAdapter.mDatabase.rawQuery(SELECT_SQL, new String[]{String.valueOf(result.getCount())});
        if (cursor.moveToFirst()) {
            do {
                exist = true;
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Skips the insert when the count already exists, so rerunning the whole download adds no
        // duplicate rows.
        if (exist == false) {
            mDatabaseAdapter.putResultNumbers4(result);
        }
    }

    //テーブルにない回だけ追加する (setDB... と同じチェック)
    private void setOldDataNumbers3(Result result) {
        // Used by getOldDataNumbers for the three-digit half of each old-page row.
        setDBNumbers3(result);
    }

    /**
     * Used by getOldDataNumbers for the four-digit half of each old-page row.
     */
    private void setOldDataNumbers4(Result result) {
        setDBNumbers4(result);
    }

    /**
     * Called once per row of the old Loto6 pages.
     */
    private void setOldDataLoto6(Result result) {
        setDBLoto6(result);
    }

    /**
     * Called once per row of the old Loto7 pages.
     */
    private void setOldDataLoto7(Result result) {
        setDBLoto7(result);
    }

    /**
     * Called once per row of the old ミニロト pages.
     */
    private void setOldDataMiniLoto(Result result) {
        setDBMiniLoto(result);
    }






    /**
     * SDカードにバックアップ
     */
    public static boolean copyDb2Sd(Context context, String dbName)
            throws IOException {
        // The backup directory sits directly under the external storage root and is named by
        // context.getPackageName().
        String sdPath = Environment.getExternalStorageDirectory().getPath()
                + "/" + context.getPackageName();

        // パスが無ければ作成
        File dir = new File(sdPath);
        // mkdirs is tried only when the directory is missing. If it is missing and cannot be made,
        // the method throws rather than returning false.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("FAILED_TO_CREATE_PATH_ON_SD");
        }

        // The source is the file the platform keeps for dbName in the app's private database
        // directory.
        String dbPath = context.getDatabasePath(dbName).getPath();

        // A 14-digit yyyyMMddHHmmss timestamp follows a dot after the database name, so backups
        // taken in different seconds get separate files. Two backups in the same second produce
        // the same name, and the later one replaces the earlier.
        String dstPath = sdPath
                + "/"
                + dbName
                + "."
                + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

        // バックアップ
        FileChannel src = new FileInputStream(dbPath).getChannel();
        // Starts as null so the finally block can tell whether the output was opened. If
        // FileOutputStream throws, only src is closed.
        FileChannel dst = null;
        try {
            dst = new FileOutputStream(dstPath).getChannel();
            // Copies from position 0 for src.size() bytes, which is the file's length at the
            // moment of the call.
            src.transferTo(0, src.size(), dst);
        } finally {
            // src is closed on both the normal path and the failing path.
            src.close();
            if (dst != null) {
                dst.close();
            }
        }

        // Failures surface only as IOException, so a caller that receives a return value always
        // receives true.
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, meaning resultCode is not RESULT_OK, or any request code other than
        // 2 leaves everything untouched and shows no message.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            // Both read and write grants are requested. takePersistableUriPermission keeps access
            // to the chosen tree after the app restarts.
            int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
            getContentResolver().takePersistableUriPermission(data.getData(), flags);
            // DocumentFile over the tree lets the code list, delete and create children of the
            // chosen folder by display name.
            DocumentFile dirs = DocumentFile.fromTreeUri(this, data.getData());
//            将需要备份的数据库放到该文件下

            File file = null;
            try {
                // The export always copies the database named my_database from the app's database
                // directory.
                String dbPath = getApplicationContext().getDatabasePath("my_database").getPath();
                file = new File(dbPath);
                // File.length returns 0 for a file that does not exist. Before any database has
                // been created, nothing is written and no toast appears.
                if (file.getName().equals("my_database") && file.length() != 0) {
                    String name = file.getName();

                    // Both start as null so the finally block closes only the streams that were
                    // actually opened.
                    FileInputStream in = null;
                    OutputStream out = null;

                    // The input is opened before the delete loop. If the database file cannot be
                    // read, nothing in the chosen folder is deleted.
                    try {
                        in = new FileInputStream(file);

                        //删除相同文件名
                        for (DocumentFile df : dirs.listFiles()) {
                            // Every child whose name equals my_database is removed, so createFile
                            // below can use exactly that name instead of a variant picked by the
                            // provider.
                            if (df.getName().equals(file.getName())) {
                                df.delete();
                            }
                        }

                        // Written as application/octet-stream, for which the provider adds no
                        // extension, so the same-name delete above finds the copy next time.
                        out = getContentResolver().openOutputStream(dirs.createFile("application/octet-stream", name).getUri());

                        // Copies in 4 KiB chunks. read returns -1 at end of file, and each write
                        // sends only the len bytes just read; for example, a 10,000-byte file goes
                        // out as 4096, 4096 and 1808 bytes.
                        int len = -1;
                        byte[] bytes = new byte[1024 * 4];
                        while ((len = in.read(bytes)) != -1) {
                            out.write(bytes, 0, len);
                        }
                        // Shown only after the last chunk has been written; the streams are still
                        // closed afterwards in finally.
                        Toast.makeText(CreateDataBase.this, "Succeed to copy file" + file.getName(), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        // Any failure while opening, deleting, creating or copying is shown as the
                        // exception text, and the method goes on to close whatever streams were
                        // opened.
                        Toast.makeText(CreateDataBase.this, e.toString(), Toast.LENGTH_SHORT).show();
                    } finally {
                        // close can itself throw IOException. That escapes the inner try and is
                        // caught by the outer catch below, which shows it as a toast.
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.close();
                        }

                    }
                }
            } catch (Exception e) {
                // Catches what the inner block lets through, including failures from closing the
                // streams.
                Toast.makeText(CreateDataBase.this, e.toString(), Toast.LENGTH_SHORT).show();
            }


        }
    }

    /**
     * Runs the whole download off the main thread. doInBackground returns one of the two result
     * codes, and onPostExecute decides from it whether to start the export picker.
     */
    private class GetDB extends AsyncTask<String, Void, Integer> {

        private Context mContext;

        public GetDB(Context context) {
            mContext = context;
        }

        /**
         * Runs on the AsyncTask worker thread. Its return value is handed to onPostExecute on the
         * main thread.
         */
        @Override
        protected Integer doInBackground(String... params) {
            // Order per game: each AllData method reads the old back-number pages first, then the
            // monthly pages, then the current page. Any IOException from a monthly fetch skips all
            // remaining steps; the database is still closed.
            try {
                // Opened once for the whole run. Every fetcher below writes through this adapter,
                // so it has to stay open until the last one returns.
                mDatabaseAdapter.open();
                getLoto7AllData();
                getLoto6AllData();
                getMiniLotoAllData();
                // getOldDataNumbers fills both ナンバーズ tables from one set of old pages, so the two
                // ナンバーズ steps after it have no old-page call of their own.
                getOldDataNumbers();
                getNumbers4Data();
                getNumbers3Data();

                mDatabaseAdapter.close();
            } catch (IOException e) {
                // Closed here as well so a failed fetch does not leave the adapter open. Only
                // IOException takes this path.
                mDatabaseAdapter.close();
                Log.d("ReadActivity", "エラー ");
                // Makes onPostExecute return without opening the export picker.
                return RETURN_ERROR_FAILED_GET_DATA;
            }
            Log.d("ReadActivity", "成功 ");
            // Reached when every step returned normally. This includes old-page readers that
            // stopped early on their own fetch errors, because those return quietly instead of
            // throwing.
            return RETURN_SUCCESS;
        }

        /**
         * Reads a result page whose first table starts with a 回別 header. It walks the rows of the
         * first tbody and picks fields by the text of each row's th cell.
         */
        private void getMonthlyBingo(Document doc) throws IOException {
            Elements theads = doc.getElementsByTag("thead");
            // Three guards each return without reading the body: no thead at all, a first thead
            // with no th cells, or a first header other than 回別.
            if (theads == null || theads.size() == 0) {
                return;
            }
            if (theads.get(0).getElementsByTag("th").size() == 0) {
                return;
            }
            if (!theads.get(0).getElementsByTag("th").get(0).html().equals("回別")) {
                return;
            }
            if (theads.size() > 0) {
                //テーブルの数
                Result result = new Result();
                // Only the first tbody is read, however many tables the page holds.
                Elements trs = doc.getElementsByTag("tbody").get(0).getElementsByTag("tr");
                if (trs == null) {
                    return;
                }
                for (Element tr : trs) {
                    // Rows with no th cell have no label to match and are skipped.
                    if (tr.getElementsByTag("th") == null || tr.getElementsByTag("th").size() == 0) {
                        continue;
                    }
                    // The label is the th's inner HTML compared with equals, so any markup or
                    // whitespace inside the cell prevents a match.
                    String key = tr.getElementsByTag("th").get(0).html();
                    String hit1 = null;
                    String hit2 = null;
                    String hit3 = null;
                    String hit4 = null;
                    String hit5 = null;
                    String hit6 = null;
                    String hit7 = null;
                    String price1 = null;
                    String price2 = null;
                    String price3 = null;
                    String price4 = null;
                    String price5 = null;
                    String price6 = null;
                    String price7 = null;
                    String totalPrice = null;
                    String date = null;
                    String digit1 = null;
                    String digit2 = null;
                    String digit3 = null;
                    String digit4 = null;
                    String digit5 = null;
                    String digit6 = null;
                    String digit7 = null;
                    String digit8 = null;
                    if (key.equals("抽せん日")) {
                        date = tr.getElementsByTag("td").get(0).html();
                    } else if (key.equals("抽せん数字")) {
                        digit1 = tr.getElementsByTag("td").get(0).getElementsByTag("strong").get(0).html();
                        digit2 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                        digit3 = tr.getElementsByTag("td").get(2).getElementsByTag("strong").get(0).html();

                        // the remaining digits are in the next two rows
                        int num;
                        // The eight digits span three rows. This row's td 0 to 2 hold digits 1 to
                        // 3, the next row's td 0 and td 2 hold digits 4 and 5, and the row after
                        // that has digits 6 to 8 in td 0 to 2. indexOf finds this row's position
                        // so the next two rows can be reached, and trs.get throws
                        // IndexOutOfBoundsException if they are absent.
                        num = trs.indexOf(tr);
                        num++;
                        digit4 = trs.get(num).getElementsByTag("td").get(0).getElementsByTag("strong").get(0).html();
                        // The middle cell, td 1, of this row is not read; digit5 comes from td 2.
                        digit5 = trs.get(num).getElementsByTag("td").get(2).getElementsByTag("strong").get(0).html();
                        num++;
                        digit6 = trs.get(num).getElementsByTag("td").get(0).getElementsByTag("strong").get(0).html();
                        digit7 = trs.get(num).getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                        digit8 = trs.get(num).getElementsByTag("td").get(2).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("１等")) {
                        hit1 = tr.getElementsByTag("td").get(0).html();
                        price1 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("２等")) {
                        hit2 = tr.getElementsByTag("td").get(0).html();
                        price2 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("３等")) {
                        hit3 = tr.getElementsByTag("td").get(0).html();
                        price3 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("４等")) {
                        hit4 = tr.getElementsByTag("td").get(0).html();
                        price4 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("５等")) {
                        hit5 = tr.getElementsByTag("td").get(0).html();
                        price5 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("６等")) {
                        hit6 = tr.getElementsByTag("td").get(0).html();
                        price6 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("７等")) {
                        hit7 = tr.getElementsByTag("td").get(0).html();
                        price7 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("販売実績額")) {
                        // The sales total is the whole inner HTML of td 0, not a strong child.
                        totalPrice = tr.getElementsByTag("td").get(0).html();
                    }
                }
            }
        }

        /**
         * Reads twelve back-number pages in a fixed order and then the current page, all through
         * getMonthlyNumbers4. An IOException from any of them propagates at once, and the pages
         * after it are not fetched.
         */
        private void getNumbers4Data() throws IOException {
            getMonthlyNumbers4("http://www.mizuhobank.co.jp/takarakuji/numbers/backnumber/num4-201605.html");
            getMonthlyNumbers4("http://www.mizuhobank.co.jp/takarakuji/numbers/backnumber/num4-201606.html");
            getMonthlyNumbers4("http://www.mizuhobank.co.jp/takarakuji/numbers/backnumber/num4-201607.html");
            getMonthlyNumbers4("http://www.mizuhobank.co.jp/takarakuji/numbers/backnumber/num4-201608.html");
            getMonthlyNumbers4("http://www.mizuhobank.co.jp/takarakuji/numbers/backnumber/num4-201609.html");
            getMonthlyNumbers4("http://www.mizuhobank.co.jp/takarakuji/numbers/backnumber/num4-201610.html");
            getMonthlyNumbers4("http://www.mizuhobank.co.jp/takarakuji/numbers/backnumber/num4-201611.html");
            getMonthlyNumbers4("http://www.mizuhobank.co.jp/takarakuji/numbers/backnumber/num4-201612.html");

            getMonthlyNumbers4("http://www.mizuhobank.co.jp/takarakuji/numbers/backnumber/num4-201701.html");
            getMonthlyNumbers4("http://www.mizuhobank.co.jp/takarakuji/numbers/backnumber/num4-201702.html");
            getMonthlyNumbers4("http://www.mizuhobank.co.jp/takarakuji/numbers/backnumber/num4-201703.html");
            getMonthlyNumbers4("http://www.mizuhobank.co.jp/takarakuji/numbers/backnumber/num4-201704.html");
            //現在の
            getMonthlyNumbers4("http://www.mizuhobank.co.jp/takarakuji/numbers/numbers4/index.html");

        }

        /**
         * Same sequence as getNumbers4Data for the three-digit game. The old ナンバーズ pages were read
         * earlier by getOldDataNumbers, not here.
         */
        private void getNumbers3Data() throws IOException {
            getMonthlyNumbers3("http://www.mizuhobank.co.jp/takarakuji/numbers/backnumber/num3-201605.html");
            getMonthlyNumbers3("http://www.mizuhobank.co.jp/takarakuji/numbers/backnumber/num3-201606.html");
            getMonthlyNumbers3("http://www.mizuhobank.co.jp/takarakuji/numbers/backnumber/num3-201607.html");
            getMonthlyNumbers3("http://www.mizuhobank.co.jp/takarakuji/numbers/backnumber/num3-201608.html");
            getMonthlyNumbers3("http://www.mizuhobank.co.jp/takarakuji/numbers/backnumber/num3-201609.html");
            getMonthlyNumbers3("http://www.mizuhobank.co.jp/takarakuji/numbers/backnumber/num3-201610.html");
            getMonthlyNumbers3("http://www.mizuhobank.co.jp/takarakuji/numbers/backnumber/num3-201611.html");
            getMonthlyNumbers3("http://www.mizuhobank.co.jp/takarakuji/numbers/backnumber/num3-201612.html");

            getMonthlyNumbers3("http://www.mizuhobank.co.jp/takarakuji/numbers/backnumber/num3-201701.html");
            getMonthlyNumbers3("http://www.mizuhobank.co.jp/takarakuji/numbers/backnumber/num3-201702.html");
            getMonthlyNumbers3("http://www.mizuhobank.co.jp/takarakuji/numbers/backnumber/num3-201703.html");
            getMonthlyNumbers3("http://www.mizuhobank.co.jp/takarakuji/numbers/backnumber/num3-201704.html");
            //現在の
            getMonthlyNumbers3("http://www.mizuhobank.co.jp/takarakuji/numbers/numbers3/index.html");

        }

        /**
         * Old pages first, then twelve back-number pages, then the current page.
         * getOldDataMiniLoto returns quietly on its own fetch errors, so only the later pages can
         * end the run with an IOException.
         */
        private void getMiniLotoAllData() throws IOException {
            getOldDataMiniLoto();
            getMonthlyMiniLoto("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/loto-201605.html");
            getMonthlyMiniLoto("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/loto-201606.html");
            getMonthlyMiniLoto("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/loto-201607.html");
            getMonthlyMiniLoto("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/loto-201608.html");
            getMonthlyMiniLoto("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/loto-201609.html");
            getMonthlyMiniLoto("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/loto-201610.html");
            getMonthlyMiniLoto("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/loto-201611.html");
            getMonthlyMiniLoto("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/loto-201612.html");

            getMonthlyMiniLoto("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/loto-201701.html");
            getMonthlyMiniLoto("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/loto-201702.html");
            getMonthlyMiniLoto("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/loto-201703.html");
            getMonthlyMiniLoto("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/loto-201704.html");
            //現在の
            getMonthlyMiniLoto("http://www.mizuhobank.co.jp/takarakuji/loto/miniloto/index.html");

        }

        /**
         * Same order as the other loto games: old pages through getOldDataLoto7, which never
         * throws on a failed fetch, then twelve back-number pages and the current page, which do.
         */
        private void getLoto7AllData() throws IOException {
            getOldDataLoto7();
            getMonthlyLoto7("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/lt7-201605.html");
            getMonthlyLoto7("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/lt7-201606.html");
            getMonthlyLoto7("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/lt7-201607.html");
            getMonthlyLoto7("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/lt7-201608.html");
            getMonthlyLoto7("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/lt7-201609.html");
            getMonthlyLoto7("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/lt7-201610.html");
            getMonthlyLoto7("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/lt7-201611.html");
            getMonthlyLoto7("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/lt7-201612.html");

            getMonthlyLoto7("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/lt7-201701.html");
            getMonthlyLoto7("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/lt7-201702.html");
            getMonthlyLoto7("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/lt7-201703.html");
            getMonthlyLoto7("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/lt7-201704.html");
            //現在の
            getMonthlyLoto7("http://www.mizuhobank.co.jp/takarakuji/loto/loto7/index.html");

        }

        /**
         * Old Loto6 pages, then twelve back-number pages, then the current page. Only the fetches
         * after getOldDataLoto6 can abort doInBackground.
         */
        private void getLoto6AllData() throws IOException {
            getOldDataLoto6();
            getMonthlyLoto6("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/lt6-201605.html");
            getMonthlyLoto6("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/lt6-201606.html");
            getMonthlyLoto6("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/lt6-201607.html");
            getMonthlyLoto6("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/lt6-201608.html");
            getMonthlyLoto6("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/lt6-201609.html");
            getMonthlyLoto6("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/lt6-201610.html");
            getMonthlyLoto6("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/lt6-201611.html");
            getMonthlyLoto6("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/lt6-201612.html");

            getMonthlyLoto6("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/lt6-201701.html");
            getMonthlyLoto6("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/lt6-201702.html");
            getMonthlyLoto6("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/lt6-201703.html");
            getMonthlyLoto6("http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/lt6-201704.html");
            //現在の
            getMonthlyLoto6("http://www.mizuhobank.co.jp/takarakuji/loto/loto6/index.html");

        }


        private void getBingo() throws IOException {
        }

        /**
         * Walks the old ナンバーズ back-number pages, each listing 20 draws. Every row is stored twice:
         * its three-digit result in the ナンバーズ3 table and its four-digit result in the ナンバーズ4
         * table, under the same count and date.
         */
        private void getOldDataNumbers() throws IOException {

            // i is the first draw on each page, formatted to four digits: 1 gives 0001, 21 gives
            // 0021, and the last value is 4301 because 4301 is the largest 1 + 20k below 4309.
            // That makes 216 pages.
            for (int i = 1; i < 4309; i = i + 20) {
                Document doc = null;
                String url = "http://www.mizuhobank.co.jp/takarakuji/numbers/backnumber/num" + (String.format("%04d", i)) + ".html";
                try {
                    // A page that cannot be fetched ends the scan without an error. Later pages
                    // are skipped, and doInBackground still reports success.
                    doc = Jsoup.connect(url).get();
                } catch (IOException exception) {
                    return;
                }
                // Each row of the first tbody is one draw. A page without a tbody makes get(0)
                // throw IndexOutOfBoundsException, which is not an IOException.
                Elements trs = doc.getElementsByTag("tbody").get(0).getElementsByTag("tr");
                if (trs == null) {
                    return;
                }
                for (Element tr : trs) {
                    String count = null;
                    String date = null;
                    String digit1 = null;
                    String digit2 = null;
                    String digit3 = null;
                    String digit4 = null;

                    //一度目が回別、二度目が数字
                    count = tr.getElementsByTag("th").get(0).html();
                    // td 0 is the draw date, td 1 the three-digit result and td 2 the four-digit
                    // result.
                    date = tr.getElementsByTag("td").get(0).html();

                    // The digits are cut out of the text one character at a time before parsing,
                    // so a leading zero survives: 047 becomes 0, 4 and 7. A cell shorter than
                    // three characters throws StringIndexOutOfBoundsException, and a non-digit
                    // character throws NumberFormatException.
                    String tempDigit3 = tr.getElementsByTag("td").get(1).html();
                    digit1 = tempDigit3.substring(0, 1);
                    digit2 = tempDigit3.substring(1, 2);
                    digit3 = tempDigit3.substring(2, 3);


                    // A separate Result and Number for each game keep the two inserts independent.
                    Result result = new Result();
                    Number number = new Number();
                    number.setNum1(Integer.parseInt(digit1));
                    number.setNum2(Integer.parseInt(digit2));
                    number.setNum3(Integer.parseInt(digit3));
                    result.setNumber(number);
                    result.setCount(count);
                    result.setDate(date);
                    // Inserted only when no row has this count, so running the scan again adds
                    // nothing.
                    setOldDataNumbers3(result);

                    // Same splitting for four characters, so 0928 becomes 0, 9, 2 and 8.
                    String tempDigit4 = tr.getElementsByTag("td").get(2).html();
                    digit1 = tempDigit4.substring(0, 1);
                    digit2 = tempDigit4.substring(1, 2);
                    digit3 = tempDigit4.substring(2, 3);
                    digit4 = tempDigit4.substring(3, 4);

                    // Shares count and date with the three-digit result, so each table gets one
                    // row for each old-page row.
                    Result result4 = new Result();
                    Number number4 = new Number();
                    number4.setNum1(Integer.parseInt(digit1));
                    number4.setNum2(Integer.parseInt(digit2));
                    number4.setNum3(Integer.parseInt(digit3));
                    number4.setNum4(Integer.parseInt(digit4));
                    result4.setNumber(number4);
                    result4.setCount(count);
                    result4.setDate(date);
                    setOldDataNumbers4(result4);
                }
            }

            return;
        }

        /**
         * Reads the old Loto7 back-number pages, each listing 20 draws
         *
         * @throws IOException
         */
        private void getOldDataLoto7() throws IOException {
            // Page starts run 1, 21, and so on up to 141, the largest 1 + 20k below 142. They are
            // formatted as 0001 to 0141, which makes 8 pages.
            for (int i = 1; i < 142; i = i + 20) {
                Document doc = null;
                String url = "http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/loto7" + (String.format("%04d", i)) + ".html";
                try {
                    // A failed fetch ends the whole old-page scan silently, and getLoto7AllData
                    // moves on to the monthly pages.
                    doc = Jsoup.connect(url).get();
                } catch (IOException exception) {
                    return;
                }
                // Rows come from the first tbody of each page. A page with none throws
                // IndexOutOfBoundsException here.
                Elements trs = doc.getElementsByTag("tbody").get(0).getElementsByTag("tr");
                if (trs == null) {
                    return;
                }
                for (Element tr : trs) {
                    // New objects for every row, so nothing from the previous draw is carried
                    // over.
                    Result result = new Result();
                    Number number = new Number();
                    String count = null;
                    String date = null;
                    String digit1 = null;
                    String digit2 = null;
                    String digit3 = null;
                    String digit4 = null;
                    String digit5 = null;
                    String digit6 = null;
                    String digit7 = null;
                    String digit8 = null;
                    String digit9 = null;

                    //一度目が回別、二度目が数字
                    count = tr.getElementsByTag("th").get(0).html();
                    // Columns by position: td 0 is the date, td 1 to td 7 the seven main numbers,
                    // and td 8 and td 9 the two bonus numbers.
                    date = tr.getElementsByTag("td").get(0).html();
                    digit1 = tr.getElementsByTag("td").get(1).html();
                    digit2 = tr.getElementsByTag("td").get(2).html();
                    digit3 = tr.getElementsByTag("td").get(3).html();
                    digit4 = tr.getElementsByTag("td").get(4).html();
                    digit5 = tr.getElementsByTag("td").get(5).html();
                    digit6 = tr.getElementsByTag("td").get(6).html();
                    digit7 = tr.getElementsByTag("td").get(7).html();
                    digit8 = tr.getElementsByTag("td").get(8).html();
                    digit9 = tr.getElementsByTag("td").get(9).html();

                    // Any missing field returns from the whole method, so the rest of this page
                    // and all later pages are skipped, not only this row.
                    if (count == null) {
                        return;
                    }
                    if (date == null) {
                        return;
                    }
                    if (digit1 == null) {
                        return;
                    }
                    if (digit2 == null) {
                        return;
                    }
                    if (digit3 == null) {
                        return;
                    }
                    if (digit4 == null) {
                        return;
                    }
                    if (digit5 == null) {
                        return;
                    }
                    if (digit6 == null) {
                        return;
                    }
                    if (digit7 == null) {
                        return;
                    }
                    if (digit8 == null) {
                        return;
                    }
                    if (digit9 == null) {
                        return;
                    }
                    // Each cell is parsed as a whole; a cell holding anything but an integer
                    // throws NumberFormatException.
                    number.setNum1(Integer.parseInt(digit1));
                    number.setNum2(Integer.parseInt(digit2));
                    number.setNum3(Integer.parseInt(digit3));
                    number.setNum4(Integer.parseInt(digit4));
                    number.setNum5(Integer.parseInt(digit5));
                    number.setNum6(Integer.parseInt(digit6));
                    number.setNum7(Integer.parseInt(digit7));
                    // Bonus cells on these pages are parsed as they are. The monthly pages instead
                    // strip one character from each end first.
                    number.setNumB1(Integer.parseInt(digit8));
                    number.setNumB2(Integer.parseInt(digit9));


                    result.setNumber(number);
                    result.setCount(count);
                    result.setDate(date);
                    // Goes through the same count check as the monthly pages, so rows already
                    // stored are left alone.
                    setOldDataLoto7(result);

                }
            }

            return;
        }

        /**
         * Reads the old Loto6 back-number pages, each listing 20 draws
         *
         * @throws IOException
         */
        private void getOldDataLoto6() throws IOException {
            // Page starts run 1, 21, and so on up to 1021, the largest 1 + 20k below 1033. That
            // makes 52 pages, formatted 0001 to 1021.
            for (int i = 1; i < 1033; i = i + 20) {
                Document doc = null;
                String url = "http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/loto6" + (String.format("%04d", i)) + ".html";
                try {
                    // On a fetch failure the method returns without throwing, and the Loto6
                    // back-number pages are still read afterwards.
                    doc = Jsoup.connect(url).get();
                } catch (IOException exception) {
                    return;
                }
                Elements trs = doc.getElementsByTag("tbody").get(0).getElementsByTag("tr");
                if (trs == null) {
                    return;
                }
                for (Element tr : trs) {
                    Result result = new Result();
                    Number number = new Number();
                    String count = null;
                    String date = null;
                    String digit1 = null;
                    String digit2 = null;
                    String digit3 = null;
                    String digit4 = null;
                    String digit5 = null;
                    String digit6 = null;
                    String digit7 = null;
//一度目が回別、二度目が数字
                    count = tr.getElementsByTag("th").get(0).html();
                    // td 0 is the date, td 1 to td 6 the six main numbers, and td 7 the single
                    // bonus number.
                    date = tr.getElementsByTag("td").get(0).html();
                    digit1 = tr.getElementsByTag("td").get(1).html();
                    digit2 = tr.getElementsByTag("td").get(2).html();
                    digit3 = tr.getElementsByTag("td").get(3).html();
                    digit4 = tr.getElementsByTag("td").get(4).html();
                    digit5 = tr.getElementsByTag("td").get(5).html();
                    digit6 = tr.getElementsByTag("td").get(6).html();
                    digit7 = tr.getElementsByTag("td").get(7).html();

                    // A missing field stops every remaining row and page of the old Loto6 scan.
                    if (count == null) {
                        return;
                    }
                    if (date == null) {
                        return;
                    }
                    if (digit1 == null) {
                        return;
                    }
                    if (digit2 == null) {
                        return;
                    }
                    if (digit3 == null) {
                        return;
                    }
                    if (digit4 == null) {
                        return;
                    }
                    if (digit5 == null) {
                        return;
                    }
                    if (digit6 == null) {
                        return;
                    }
                    if (digit7 == null) {
                        return;
                    }

                    number.setNum1(Integer.parseInt(digit1));
                    number.setNum2(Integer.parseInt(digit2));
                    number.setNum3(Integer.parseInt(digit3));
                    number.setNum4(Integer.parseInt(digit4));
                    number.setNum5(Integer.parseInt(digit5));
                    number.setNum6(Integer.parseInt(digit6));
                    // One bonus number, stored in NumB1; Num7 and NumB2 are not set for this game.
                    number.setNumB1(Integer.parseInt(digit7));


                    result.setNumber(number);
                    result.setCount(count);
                    result.setDate(date);
                    // Inserted only when the count is new to the loto6 table.
                    setOldDataLoto6(result);

                }
            }

            return;
        }


        /**
         * Reads the old ミニロト back-number pages, each listing 20 draws
         */
        private void getOldDataMiniLoto() throws IOException {
            // Page starts run 1, 21, and so on up to 841, the largest 1 + 20k below 853. That
            // makes 43 pages.
            for (int i = 1; i < 853; i = i + 20) {
                Document doc = null;
                // The prefix is loto followed directly by the four digits, so loto0001 is read
                // here, while loto60001 and loto70001 are built by the Loto6 and Loto7 readers
                // above.
                String url = "http://www.mizuhobank.co.jp/takarakuji/loto/backnumber/loto" + (String.format("%04d", i)) + ".html";
                try {
                    // A failed fetch returns quietly, leaving the monthly ミニロト pages to run.
                    doc = Jsoup.connect(url).get();
                } catch (IOException exception) {
                    return;
                }
                Elements trs = doc.getElementsByTag("tbody").get(0).getElementsByTag("tr");
                if (trs == null) {
                    return;
                }
                for (Element tr : trs) {
                    Result result = new Result();
                    Number number = new Number();
                    String count = null;
                    String date = null;
                    String digit1 = null;
                    String digit2 = null;
                    String digit3 = null;
                    String digit4 = null;
                    String digit5 = null;
                    String digit6 = null;
                    //一度目が回別、二度目が数字
                    count = tr.getElementsByTag("th").get(0).html();
                    // td 0 is the date, td 1 to td 5 the five main numbers, and td 6 the bonus.
                    date = tr.getElementsByTag("td").get(0).html();
                    digit1 = tr.getElementsByTag("td").get(1).html();
                    digit2 = tr.getElementsByTag("td").get(2).html();
                    digit3 = tr.getElementsByTag("td").get(3).html();
                    digit4 = tr.getElementsByTag("td").get(4).html();
                    digit5 = tr.getElementsByTag("td").get(5).html();
                    digit6 = tr.getElementsByTag("td").get(6).html();

                    // As with the other old-page readers, one missing field ends the method rather
                    // than skipping a single row.
                    if (count == null) {
                        return;
                    }
                    if (date == null) {
                        return;
                    }
                    if (digit1 == null) {
                        return;
                    }
                    if (digit2 == null) {
                        return;
                    }
                    if (digit3 == null) {
                        return;
                    }
                    if (digit4 == null) {
                        return;
                    }
                    if (digit5 == null) {
                        return;
                    }
                    if (digit6 == null) {
                        return;
                    }
                    number.setNum1(Integer.parseInt(digit1));
                    number.setNum2(Integer.parseInt(digit2));
                    number.setNum3(Integer.parseInt(digit3));
                    number.setNum4(Integer.parseInt(digit4));
                    number.setNum5(Integer.parseInt(digit5));
                    // Five main numbers, with the bonus in NumB1.
                    number.setNumB1(Integer.parseInt(digit6));


                    result.setNumber(number);
                    result.setCount(count);
                    result.setDate(date);

                    // Inserted only when no row has this count, the check that the monthly pages use.
                    setOldDataMiniLoto(result);

                }
            }
            return;
        }

        /**
         * Get 7ロトバックナンバー information from individual internet websites
         *
         * @param url Internet address
         * @throws IOException
         */
        private void getMonthlyLoto7(String url) throws IOException {
            // The fetch has no try around it, so an IOException here ends getLoto7AllData and the
            // whole run in doInBackground.
            Document doc = null;
            // Get an Web Page using JSOUP library
            doc = Jsoup.connect(url).get();
            // Get a list of table raw (trs thead).
            Elements theads = doc.getElementsByTag("thead");
            // A page without a thead, or whose first header cell is not 回別, returns without
            // storing anything.
            if (theads == null || theads.size() == 0) {
                return;
            }
            // Only the first thead is checked for 回別; later tables on the page are read without
            // this check.
            if (!theads.get(0).getElementsByTag("th").get(0).html().equals("回別")) {
                return;
            }

            // Declared once outside the loop and reset at the top of each pass.
            String count = null;
            String hit1 = null;
            String hit2 = null;
            String hit3 = null;
            String hit4 = null;
            String hit5 = null;
            String hit6 = null;
            String price1 = null;
            String price2 = null;
            String price3 = null;
            String price4 = null;
            String price5 = null;
            String price6 = null;
            String totalPrice = null;
            String carryOver = null;

            String date = null;
            String digit1 = null;
            String digit2 = null;
            String digit3 = null;
            String digit4 = null;
            String digit5 = null;
            String digit6 = null;
            String digit7 = null;
            String digit8 = null;
            String digit9 = null;
            // Each thead heads one draw's table, and the tbody with the same index holds its rows.
            // The loop goes from the last table to the first, so a page with three tables stores
            // tbody 2, then 1, then 0.
            for (int i = theads.size() - 1; i >= 0; i--) {
                // Reset for each table so a row missing from this table is caught by the null
                // checks below rather than filled from the previous draw.
                count = null;
                hit1 = null;
                hit2 = null;
                hit3 = null;
                hit4 = null;
                hit5 = null;
                hit6 = null;
                price1 = null;
                price2 = null;
                price3 = null;
                price4 = null;
                price5 = null;
                price6 = null;
                totalPrice = null;
                carryOver = null;

                date = null;
                digit1 = null;
                digit2 = null;
                digit3 = null;
                digit4 = null;
                digit5 = null;
                digit6 = null;
                digit7 = null;
                digit8 = null;
                digit9 = null;

                Result result = new Result();


                // The second th of the thead holds the draw count; the first holds the 回別 label.
                count = theads.get(i).getElementsByTag("th").get(1).html();
                // Tables are paired by position, so a page with fewer tbody elements than thead
                // elements throws IndexOutOfBoundsException.
                Elements trs = doc.getElementsByTag("tbody").get(i).getElementsByTag("tr");
                if (trs == null) {
                    return;
                }
                for (Element tr : trs) {
                    // Each row is dispatched on its exact th text, and rows with other labels are
                    // ignored. A row without a th throws here.
                    String key = tr.getElementsByTag("th").get(0).html();


                    if (key.equals("抽せん日")) {
                        date = tr.getElementsByTag("td").get(0).html();
                    } else if (key.equals("本数字")) {
                        // The main numbers are the strong text in td 0 to td 6 of the 本数字 row.
                        digit1 = tr.getElementsByTag("td").get(0).getElementsByTag("strong").get(0).html();
                        digit2 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                        digit3 = tr.getElementsByTag("td").get(2).getElementsByTag("strong").get(0).html();
                        digit4 = tr.getElementsByTag("td").get(3).getElementsByTag("strong").get(0).html();
                        digit5 = tr.getElementsByTag("td").get(4).getElementsByTag("strong").get(0).html();
                        digit6 = tr.getElementsByTag("td").get(5).getElementsByTag("strong").get(0).html();
                        digit7 = tr.getElementsByTag("td").get(6).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("ボーナス数字")) {
                        // Two bonus numbers come from td 0 and td 1 of the ボーナス数字 row. They stay
                        // as text until their end characters are removed below.
                        digit8 = tr.getElementsByTag("td").get(0).getElementsByTag("strong").get(0).html();
                        digit9 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("１等")) {
                        hit1 = tr.getElementsByTag("td").get(0).html();
                        price1 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("２等")) {
                        hit2 = tr.getElementsByTag("td").get(0).html();
                        price2 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("３等")) {
                        hit3 = tr.getElementsByTag("td").get(0).html();
                        price3 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("４等")) {
                        hit4 = tr.getElementsByTag("td").get(0).html();
                        price4 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("５等")) {
                        hit5 = tr.getElementsByTag("td").get(0).html();
                        price5 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("６等")) {
                        hit6 = tr.getElementsByTag("td").get(0).html();
                        price6 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("販売実績額")) {
                        totalPrice = tr.getElementsByTag("td").get(0).html();
                    } else if (key.equals("キャリーオーバー")) {
                        // The carry-over amount is read from a strong tag, while the sales total
                        // above is the whole inner HTML of its td.
                        carryOver = tr.getElementsByTag("td").get(0).getElementsByTag("strong").get(0).html();
                    }
                }
                // One missing field ends the method. Tables not yet visited, the earlier ones on
                // the page, are not stored, while tables already stored stay.
                if (count == null) {
                    return;
                }
                if (date == null) {
                    return;
                }
                if (digit1 == null) {
                    return;
                }
                if (digit2 == null) {
                    return;
                }
                if (digit3 == null) {
                    return;
                }
                if (digit4 == null) {
                    return;
                }
                if (digit5 == null) {
                    return;
                }
                if (digit6 == null) {
                    return;
                }
                if (digit7 == null) {
                    return;
                }
                if (digit8 == null) {
                    return;
                }
                if (digit9 == null) {
                    return;
                }

                if (hit1 == null) {
                    return;
                }
                if (hit2 == null) {
                    return;
                }
                if (hit3 == null) {
                    return;
                }
                if (hit4 == null) {
                    return;
                }
                if (hit5 == null) {
                    return;
                }
                if (hit6 == null) {
                    return;
                }
                if (price1 == null) {
                    return;
                }
                if (price2 == null) {
                    return;
                }
                if (price3 == null) {
                    return;
                }
                if (price4 == null) {
                    return;
                }
                if (price5 == null) {
                    return;
                }
                if (price6 == null) {
                    return;
                }
                if (totalPrice == null) {
                    return;
                }
                if (carryOver == null) {
                    return;
                }


                Number number = new Number();
                number.setNum1(Integer.parseInt(digit1));
                number.setNum2(Integer.parseInt(digit2));
                number.setNum3(Integer.parseInt(digit3));
                number.setNum4(Integer.parseInt(digit4));
                number.setNum5(Integer.parseInt(digit5));
                number.setNum6(Integer.parseInt(digit6));
                number.setNum7(Integer.parseInt(digit7));
                // bonus numbers are wrapped in one character on each side
                number.setNumB1(Integer.parseInt(digit8.substring(1, digit8.length() - 1)));
                number.setNumB2(Integer.parseInt(digit9.substring(1, digit9.length() - 1)));


                result.setNumber(number);
                result.setHit1(hit1);
                result.setHit2(hit2);
                result.setHit3(hit3);
                result.setHit4(hit4);
                result.setHit5(hit5);
                result.setHit6(hit6);
                result.setPrice1(price1);
                result.setPrice2(price2);
                result.setPrice3(price3);
                result.setPrice4(price4);
                result.setPrice5(price5);
                result.setPrice6(price6);
                result.setCount(count);
                result.setDate(date);
                result.setTotalPrice(totalPrice);
                result.setCarryOver(carryOver);

                // Stored only if no Loto7 row has this count, so a draw shown on two pages adds
                // one row.
                setDBLoto7(result);
            }
        }

        /**
         * Get ロトバックナンバー information from individual internet websites
         *
         * @param url Internet address
         * @throws IOException
         */
        private void getMonthlyLoto6(String url) throws IOException {
            // Fetched without a try, so a failure propagates to getLoto6AllData and ends the run.
            Document doc = null;
            // Get an Web Page using JSOUP library
            doc = Jsoup.connect(url).get();
            // Get a list of table raw (trs thead).
            Elements theads = doc.getElementsByTag("thead");
            // A page without a thead, or whose first header cell is not 回別, is skipped.
            if (theads == null || theads.size() == 0) {
                return;
            }
            // Only the first table's header is checked before the loop trusts every table on the
            // page.
            if (!theads.get(0).getElementsByTag("th").get(0).html().equals("回別")) {
                return;
            }

            String count = null;
            String hit1 = null;
            String hit2 = null;
            String hit3 = null;
            String hit4 = null;
            String hit5 = null;
            String price1 = null;
            String price2 = null;
            String price3 = null;
            String price4 = null;
            String price5 = null;
            String totalPrice = null;
            String carryOver = null;

            String date = null;
            String digit1 = null;
            String digit2 = null;
            String digit3 = null;
            String digit4 = null;
            String digit5 = null;
            String digit6 = null;
            String digit7 = null;
            // Walks tables from the last to the first, pairing thead i with tbody i, so draws are
            // inserted in reverse page order.
            for (int i = theads.size() - 1; i >= 0; i--) {
                // Reset so every field must come from this table; a missing row then trips a null
                // check instead of reusing the previous draw's value.
                count = null;
                hit1 = null;
                hit2 = null;
                hit3 = null;
                hit4 = null;
                hit5 = null;
                price1 = null;
                price2 = null;
                price3 = null;
                price4 = null;
                price5 = null;
                totalPrice = null;
                carryOver = null;

                date = null;
                digit1 = null;
                digit2 = null;
                digit3 = null;
                digit4 = null;
                digit5 = null;
                digit6 = null;
                digit7 = null;

                Result result = new Result();


                // Count from the second header cell of this table's thead.
                count = theads.get(i).getElementsByTag("th").get(1).html();
                Elements trs = doc.getElementsByTag("tbody").get(i).getElementsByTag("tr");
                if (trs == null) {
                    return;
                }
                for (Element tr : trs) {
                    // Rows are matched on the exact th text; unknown labels fall through every
                    // branch and are ignored.
                    String key = tr.getElementsByTag("th").get(0).html();


                    if (key.equals("抽せん日")) {
                        date = tr.getElementsByTag("td").get(0).html();
                    } else if (key.equals("本数字")) {
                        // Six main numbers from the strong text in td 0 to td 5.
                        digit1 = tr.getElementsByTag("td").get(0).getElementsByTag("strong").get(0).html();
                        digit2 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                        digit3 = tr.getElementsByTag("td").get(2).getElementsByTag("strong").get(0).html();
                        digit4 = tr.getElementsByTag("td").get(3).getElementsByTag("strong").get(0).html();
                        digit5 = tr.getElementsByTag("td").get(4).getElementsByTag("strong").get(0).html();
                        digit6 = tr.getElementsByTag("td").get(5).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("ボーナス数字")) {
                        // Loto6 has a single bonus cell, td 0 of the ボーナス数字 row.
                        digit7 = tr.getElementsByTag("td").get(0).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("１等")) {
                        hit1 = tr.getElementsByTag("td").get(0).html();
                        price1 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("２等")) {
                        hit2 = tr.getElementsByTag("td").get(0).html();
                        price2 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("３等")) {
                        hit3 = tr.getElementsByTag("td").get(0).html();
                        price3 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("４等")) {
                        hit4 = tr.getElementsByTag("td").get(0).html();
                        price4 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("５等")) {
                        hit5 = tr.getElementsByTag("td").get(0).html();
                        price5 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("販売実績額")) {
                        totalPrice = tr.getElementsByTag("td").get(0).html();
                    } else if (key.equals("キャリーオーバー")) {
                        // Carry-over comes from a strong inside td 0.
                        carryOver = tr.getElementsByTag("td").get(0).getElementsByTag("strong").get(0).html();
                    }
                }
                // Any absent field returns from the method, and earlier tables on the page are
                // then not stored.
                if (count == null) {
                    return;
                }
                if (date == null) {
                    return;
                }
                if (digit1 == null) {
                    return;
                }
                if (digit2 == null) {
                    return;
                }
                if (digit3 == null) {
                    return;
                }
                if (digit4 == null) {
                    return;
                }
                if (digit5 == null) {
                    return;
                }
                if (digit6 == null) {
                    return;
                }
                if (digit7 == null) {
                    return;
                }

                if (hit1 == null) {
                    return;
                }
                if (hit2 == null) {
                    return;
                }
                if (hit3 == null) {
                    return;
                }
                if (hit4 == null) {
                    return;
                }
                if (hit5 == null) {
                    return;
                }
                if (price1 == null) {
                    return;
                }
                if (price2 == null) {
                    return;
                }
                if (price3 == null) {
                    return;
                }
                if (price4 == null) {
                    return;
                }
                if (price5 == null) {
                    return;
                }
                if (totalPrice == null) {
                    return;
                }
                if (carryOver == null) {
                    return;
                }


                Number number = new Number();
                number.setNum1(Integer.parseInt(digit1));
                number.setNum2(Integer.parseInt(digit2));
                number.setNum3(Integer.parseInt(digit3));
                number.setNum4(Integer.parseInt(digit4));
                number.setNum5(Integer.parseInt(digit5));
                number.setNum6(Integer.parseInt(digit6));
                // The one bonus text loses its first and last character before parsing; for
                // example, a three-character text keeps its middle character, so 7 between two
                // marks gives 7.
                number.setNumB1(Integer.parseInt(digit7.substring(1, digit7.length() - 1)));


                result.setNumber(number);
                result.setHit1(hit1);
                result.setHit2(hit2);
                result.setHit3(hit3);
                result.setHit4(hit4);
                result.setHit5(hit5);
                result.setPrice1(price1);
                result.setPrice2(price2);
                result.setPrice3(price3);
                result.setPrice4(price4);
                result.setPrice5(price5);
                result.setCount(count);
                result.setDate(date);
                result.setTotalPrice(totalPrice);
                result.setCarryOver(carryOver);

                // Duplicate counts already in loto6 are not inserted again.
                setDBLoto6(result);
            }
        }

        /**
         * Get ミニロトバックナンバー information from individual internet websites
         *
         * @param url Internet address
         * @throws IOException
         */
        private void getMonthlyMiniLoto(String url) throws IOException {
            // Fetch failures here are not caught and end the ミニロト step and the rest of
            // doInBackground.
            Document doc = null;
            // Get an Web Page using JSOUP library
            doc = Jsoup.connect(url).get();
            // Get a list of table raw (trs thead).
            Elements theads = doc.getElementsByTag("thead");
            // A page without a thead, or whose first header cell is not 回別, is skipped.
            if (theads == null || theads.size() == 0) {
                return;
            }
            // Pages whose first header is not 回別 are treated as having no draws.
            if (!theads.get(0).getElementsByTag("th").get(0).html().equals("回別")) {
                return;
            }

            String count = null;
            String hit1 = null;
            String hit2 = null;
            String hit3 = null;
            String hit4 = null;
            String price1 = null;
            String price2 = null;
            String price3 = null;
            String price4 = null;
            String totalPrice = null;

            String date = null;
            String digit1 = null;
            String digit2 = null;
            String digit3 = null;
            String digit4 = null;
            String digit5 = null;
            String digit6 = null;
            // Tables are read from the last to the first, with thead i giving the count and tbody
            // i the rows.
            for (int i = theads.size() - 1; i >= 0; i--) {
                // Fields are cleared for each table so one draw's values never reach the next.
                count = null;
                hit1 = null;
                hit2 = null;
                hit3 = null;
                hit4 = null;
                price1 = null;
                price2 = null;
                price3 = null;
                price4 = null;
                totalPrice = null;

                date = null;
                digit1 = null;
                digit2 = null;
                digit3 = null;
                digit4 = null;
                digit5 = null;
                digit6 = null;

                Result result = new Result();


                // Draw count from the second th of this table's header.
                count = theads.get(i).getElementsByTag("th").get(1).html();
                Elements trs = doc.getElementsByTag("tbody").get(i).getElementsByTag("tr");
                if (trs == null) {
                    return;
                }
                for (Element tr : trs) {
                    String key = tr.getElementsByTag("th").get(0).html();


                    if (key.equals("抽せん日")) {
                        date = tr.getElementsByTag("td").get(0).html();
                    } else if (key.contains("本数字")) {
                        digit1 = tr.getElementsByTag("td").get(0).getElementsByTag("strong").get(0).html();
                        digit2 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                        digit3 = tr.getElementsByTag("td").get(2).getElementsByTag("strong").get(0).html();
                        digit4 = tr.getElementsByTag("td").get(3).getElementsByTag("strong").get(0).html();
                        digit5 = tr.getElementsByTag("td").get(4).getElementsByTag("strong").get(0).html();
                        digit6 = tr.getElementsByTag("td").get(5).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("１等")) {
                        hit1 = tr.getElementsByTag("td").get(0).html();
                        price1 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("２等")) {
                        hit2 = tr.getElementsByTag("td").get(0).html();
                        price2 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("３等")) {
                        hit3 = tr.getElementsByTag("td").get(0).html();
                        price3 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("４等")) {
                        hit4 = tr.getElementsByTag("td").get(0).html();
                        price4 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("販売実績額")) {
                        // ミニロト tables have no carry-over row, so none is read or checked.
                        totalPrice = tr.getElementsByTag("td").get(0).html();
                    }
                }
                // Every field read above must be present, or the method returns and no further
                // table on the page is stored.
                if (count == null) {
                    return;
                }
                if (date == null) {
                    return;
                }
                if (digit1 == null) {
                    return;
                }
                if (digit2 == null) {
                    return;
                }
                if (digit3 == null) {
                    return;
                }
                if (digit4 == null) {
                    return;
                }
                if (digit5 == null) {
                    return;
                }
                if (digit6 == null) {
                    return;
                }
                if (hit1 == null) {
                    return;
                }
                if (hit2 == null) {
                    return;
                }
                if (hit3 == null) {
                    return;
                }
                if (hit4 == null) {
                    return;
                }
                if (price1 == null) {
                    return;
                }
                if (price2 == null) {
                    return;
                }
                if (price3 == null) {
                    return;
                }
                if (price4 == null) {
                    return;
                }
                if (totalPrice == null) {
                    return;
                }

                Number number = new Number();
                number.setNum1(Integer.parseInt(digit1));
                number.setNum2(Integer.parseInt(digit2));
                number.setNum3(Integer.parseInt(digit3));
                number.setNum4(Integer.parseInt(digit4));
                number.setNum5(Integer.parseInt(digit5));
                // Only the sixth value, the bonus, has its end characters removed; a
                // four-character text such as 12 between two marks keeps the middle 12.
                number.setNumB1(Integer.parseInt(digit6.substring(1, digit6.length() - 1)));


                result.setNumber(number);
                result.setHit1(hit1);
                result.setHit2(hit2);
                result.setHit3(hit3);
                result.setHit4(hit4);
                result.setPrice1(price1);
                result.setPrice2(price2);
                result.setPrice3(price3);
                result.setPrice4(price4);
                result.setCount(count);
                result.setDate(date);
                result.setTotalPrice(totalPrice);

                // Inserted only if the count is new to the miniloto table.
                setDBMiniLoto(result);
            }
        }

        /**
         * Get ナンバーズ4バックナンバー information from individual internet websites
         *
         * @param url Internet address
         * @throws IOException
         */
        private void getMonthlyNumbers4(String url) throws IOException {
            // The fetch propagates IOException, which stops getNumbers4Data and the run.
            Document doc = null;
            // Get an Web Page using JSOUP library
            doc = Jsoup.connect(url).get();
            // Get a list of table raw (trs thead).
            Elements theads = doc.getElementsByTag("thead");
            // A page without a thead, or whose first header cell is not 回別, is skipped.
            if (theads == null || theads.size() == 0) {
                return;
            }
            // A first header other than 回別 means the page is skipped with nothing stored.
            if (!theads.get(0).getElementsByTag("th").get(0).html().equals("回別")) {
                return;
            }

            String count = null;
            String hit1 = null;
            String hit2 = null;
            String hit3 = null;
            String hit4 = null;
            String price1 = null;
            String price2 = null;
            String price3 = null;
            String price4 = null;
            String totalPrice = null;

            String date = null;
            String digit1 = null;
            String digit2 = null;
            String digit3 = null;
            String digit4 = null;

            // One table per draw, read from the last to the first, pairing thead i with tbody i.
            for (int i = theads.size() - 1; i >= 0; i--) {
                // Cleared for each table so a missing row is detected rather than inherited.
                count = null;
                hit1 = null;
                hit2 = null;
                hit3 = null;
                hit4 = null;
                price1 = null;
                price2 = null;
                price3 = null;
                price4 = null;
                totalPrice = null;

                date = null;
                digit1 = null;
                digit2 = null;
                digit3 = null;
                digit4 = null;

                Result result = new Result();


                // The second header cell holds the draw count.
                count = theads.get(i).getElementsByTag("th").get(1).html();
                Elements trs = doc.getElementsByTag("tbody").get(i).getElementsByTag("tr");
                if (trs == null) {
                    return;
                }
                for (Element tr : trs) {
                    String key = tr.getElementsByTag("th").get(0).html();

                    if (key.equals("抽せん日")) {
                        date = tr.getElementsByTag("td").get(0).html();
                    } else if (key.equals("抽せん数字")) {
                        // The four digits arrive as one strong text and are split by position
                        // before parsing, so 0381 gives 0, 3, 8 and 1. A shorter text throws
                        // StringIndexOutOfBoundsException.
                        String tempDigit = tr.getElementsByTag("td").get(0).getElementsByTag("strong").get(0).html();
                        digit1 = tempDigit.substring(0, 1);
                        digit2 = tempDigit.substring(1, 2);
                        digit3 = tempDigit.substring(2, 3);
                        digit4 = tempDigit.substring(3, 4);

                    } else if (key.equals("ストレート")) {
                        // Prize rows map in order: ストレート to hit1 and price1, ボックス to hit2 and
                        // price2, セット（ストレート） to hit3 and price3, セット（ボックス） to hit4 and price4. The
                        // labels use full-width parentheses and must match exactly.
                        hit1 = tr.getElementsByTag("td").get(0).html();
                        price1 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("ボックス")) {
                        hit2 = tr.getElementsByTag("td").get(0).html();
                        price2 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("セット（ストレート）")) {
                        hit3 = tr.getElementsByTag("td").get(0).html();
                        price3 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("セット（ボックス）")) {
                        hit4 = tr.getElementsByTag("td").get(0).html();
                        price4 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("販売実績額")) {
                        totalPrice = tr.getElementsByTag("td").get(0).html();
                    }
                }
                // A missing field returns from the method, so earlier tables on the page are not
                // stored.
                if (count == null) {
                    return;
                }
                if (date == null) {
                    return;
                }
                if (digit1 == null) {
                    return;
                }
                if (digit2 == null) {
                    return;
                }
                if (digit3 == null) {
                    return;
                }
                if (digit4 == null) {
                    return;
                }
                if (hit1 == null) {
                    return;
                }
                if (hit2 == null) {
                    return;
                }
                if (hit3 == null) {
                    return;
                }
                if (hit4 == null) {
                    return;
                }
                if (price1 == null) {
                    return;
                }
                if (price2 == null) {
                    return;
                }
                if (price3 == null) {
                    return;
                }
                if (price4 == null) {
                    return;
                }
                if (totalPrice == null) {
                    return;
                }
                Number number = new Number();
                number.setNum1(Integer.parseInt(digit1));
                number.setNum2(Integer.parseInt(digit2));
                number.setNum3(Integer.parseInt(digit3));
                number.setNum4(Integer.parseInt(digit4));

                result.setNumber(number);
                result.setHit1(hit1);
                result.setHit2(hit2);
                result.setHit3(hit3);
                result.setHit4(hit4);
                result.setPrice1(price1);
                result.setPrice2(price2);
                result.setPrice3(price3);
                result.setPrice4(price4);
                result.setCount(count);
                result.setDate(date);
                result.setTotalPrice(totalPrice);

                // Goes to numbers4 only when the count is not already there, including rows stored
                // from the old pages.
                setDBNumbers4(result);
            }
        }

        /**
         * Get ナンバーズ3バックナンバー information from individual internet websites
         *
         * @param url Internet address
         * @throws IOException
         */
        private void getMonthlyNumbers3(String url) throws IOException {
            // Fetched without a try, so a failure ends getNumbers3Data, the last step of
            // doInBackground.
            Document doc = null;
            // Get an Web Page using JSOUP library
            doc = Jsoup.connect(url).get();
            // Get a list of table raw (trs thead).
            Elements theads = doc.getElementsByTag("thead");
            // A page without a thead, or whose first header cell is not 回別, is skipped.
            if (theads == null || theads.size() == 0) {
                return;
            }
            // Skips pages whose first table header is not 回別.
            if (!theads.get(0).getElementsByTag("th").get(0).html().equals("回別")) {
                return;
            }

            String count = null;
            String hit1 = null;
            String hit2 = null;
            String hit3 = null;
            String hit4 = null;
            String hit5 = null;
            String price1 = null;
            String price2 = null;
            String price3 = null;
            String price4 = null;
            String price5 = null;
            String totalPrice = null;

            String date = null;
            String digit1 = null;
            String digit2 = null;
            String digit3 = null;

            // Tables are visited from the last to the first, pairing thead i with tbody i.
            for (int i = theads.size() - 1; i >= 0; i--) {
                // Reset for each table so one draw's fields cannot leak into the next.
                count = null;
                hit1 = null;
                hit2 = null;
                hit3 = null;
                hit4 = null;
                hit5 = null;
                price1 = null;
                price2 = null;
                price3 = null;
                price4 = null;
                price5 = null;
                totalPrice = null;

                date = null;
                digit1 = null;
                digit2 = null;
                digit3 = null;

                Result result = new Result();


                // Draw count from the second header cell.
                count = theads.get(i).getElementsByTag("th").get(1).html();
                Elements trs = doc.getElementsByTag("tbody").get(i).getElementsByTag("tr");
                if (trs == null) {
                    return;
                }
                for (Element tr : trs) {
                    String key = tr.getElementsByTag("th").get(0).html();

                    if (key.equals("抽せん日")) {
                        date = tr.getElementsByTag("td").get(0).html();
                    } else if (key.equals("抽せん数字")) {
                        // Three digits split from one strong text, so 305 gives 3, 0 and 5. Fewer
                        // than three characters throws StringIndexOutOfBoundsException.
                        String tempDigit = tr.getElementsByTag("td").get(0).getElementsByTag("strong").get(0).html();
                        digit1 = tempDigit.substring(0, 1);
                        digit2 = tempDigit.substring(1, 2);
                        digit3 = tempDigit.substring(2, 3);

                    } else if (key.equals("ストレート")) {
                        hit1 = tr.getElementsByTag("td").get(0).html();
                        price1 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("ボックス")) {
                        hit2 = tr.getElementsByTag("td").get(0).html();
                        price2 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("セット（ストレート）")) {
                        hit3 = tr.getElementsByTag("td").get(0).html();
                        price3 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("セット（ボックス）")) {
                        hit4 = tr.getElementsByTag("td").get(0).html();
                        price4 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("ミニ")) {
                        hit5 = tr.getElementsByTag("td").get(0).html();
                        price5 = tr.getElementsByTag("td").get(1).getElementsByTag("strong").get(0).html();
                    } else if (key.equals("販売実績額")) {
                        totalPrice = tr.getElementsByTag("td").get(0).html();
                    }
                }
                // hit5 and price5 are not among the checked fields, so a draw whose table has no
                // ミニ row is still stored with those two left null.
                if (count == null) {
                    return;
                }
                if (date == null) {
                    return;
                }
                if (digit1 == null) {
                    return;
                }
                if (digit2 == null) {
                    return;
                }
                if (digit3 == null) {
                    return;
                }

                if (hit1 == null) {
                    return;
                }
                if (hit2 == null) {
                    return;
                }
                if (hit3 == null) {
                    return;
                }
                if (hit4 == null) {
                    return;
                }
                if (price1 == null) {
                    return;
                }
                if (price2 == null) {
                    return;
                }
                if (price3 == null) {
                    return;
                }
                if (price4 == null) {
                    return;
                }
                if (totalPrice == null) {
                    return;
                }


                Number number = new Number();
                number.setNum1(Integer.parseInt(digit1));
                number.setNum2(Integer.parseInt(digit2));
                number.setNum3(Integer.parseInt(digit3));

                result.setNumber(number);
                result.setHit1(hit1);
                result.setHit2(hit2);
                result.setHit3(hit3);
                result.setHit4(hit4);
                result.setHit5(hit5);
                result.setPrice1(price1);
                result.setPrice2(price2);
                result.setPrice3(price3);
                result.setPrice4(price4);
                result.setPrice5(price5);
                result.setCount(count);
                result.setDate(date);
                result.setTotalPrice(totalPrice);

                // Inserted only if the count is not yet in numbers3.
                setDBNumbers3(result);
            }
        }

        /**
         * Runs on the main thread after doInBackground finishes, so starting an activity from here
         * is allowed.
         */
        @Override
        protected void onPostExecute(Integer returnValue) {
            super.onPostExecute(returnValue);

            // Reopens the folder picker with request code 2, so finishing the download leads
            // straight into the export in onActivityResult. After a failed fetch the incomplete
            // database is not offered for export.
            if (returnValue != RETURN_SUCCESS) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            startActivityForResult(intent, 2);
        }
    }

}
