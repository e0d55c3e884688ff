/*
 * Counts how often each number, or each pair of numbers, appears in stored lottery results for one
 * game, chosen by the "selected" intent extra, and lists them ranked in a RecyclerView. onCreate
 * picks a layout and button set for the game, runs one count on the main thread, and hands a copy
 * of the sorted list to RankSingleRecyclerAdapter. Each later button press changes the row limit,
 * the mode or the column, then calls displayResult, which runs getData on an AsyncTask behind a
 * progress dialog and arms a 20-second timeout. Results reach the screen only through the handler:
 * MESSAGE_SUCCESS swaps in the new list, and MESSAGE_FAILED cancels the task and shows an error
 * dialog. rankList holds the counters in creation order, while rankListSorted is the sorted copy
 * that gets published.
 */
package com.ai.tousenkigan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the click listener for every button of both layouts, telling them apart by view id in
 * onClick.
 */
public class RankActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Game codes read from the "selected" extra; each one decides the title, the layout, the table
     * and the counting method. NUMBERS3, NUMBERS4 and KISEKAE share the column-button layout, and
     * the rest use the single/double layout.
     */
    private static final int SELECTED_LOTO7 = 1;
    private static final int SELECTED_LOTO6 = 2;
    private static final int SELECTED_MINILOTO = 3;
    private static final int SELECTED_NUMBERS4 = 5;
    private static final int SELECTED_NUMBERS3 = 6;
    private static final int SELECTED_BINGO = 7;
    private static final int SELECTED_KISEKAE = 8;

    /**
     * Shows both single and pair rankings; the same view and adapter are reused whichever mode is
     * chosen.
     */
    RecyclerView recyclerViewSingle;

    RankSingleRecyclerAdapter rankSingleRecyclerAdapter;

    /**
     * Assigned only in the activity_rank branch, so they stay null for the three column-button
     * games. Their selected state chooses single or pair counting in getData.
     */
    Button btnSingle;
    Button btnDouble;

    /**
     * Assigned only for the column-button games. One of them is selected at a time, and it picks
     * which column, num1 to num4, displayNumbers counts.
     */
    Button btnSelect1;
    Button btnSelect2;
    Button btnSelect3;
    Button btnSelect4;

    /**
     * Range buttons: the selected one matches the current mCheckCount, and All is selected at
     * start.
     */
    Button btn10;
    Button btn50;
    Button btn100;
    Button btn300;
    Button btn500;
    Button btnAll;

    /**
     * How many result rows are counted, with 0 meaning all of them. The loops raise their count
     * before comparing, so the first check sees 1 and 0 is never matched; with 10, the loop stops
     * right after the tenth row.
     */
    private int mCheckCount = 0;

    /**
     * Codes for handler: onPostExecute of the task sends SUCCESS, and the timeout TimerTask sends
     * FAILED.
     */
    private final int MESSAGE_SUCCESS = 0;
    private final int MESSAGE_FAILED = 1;
    /**
     * Bridges the background task and the Timer thread back to the main thread.
     */
    private Handler handler;

    /**
     * Opened before and closed after every query in the counting methods, so no pass leaves it
     * open.
     */
    private DatabaseAdapter mDatabaseAdapter;
    /**
     * Counters in the order they were created; setNum searches it linearly and stops at the first
     * match. Every counting pass clears and rebuilds it.
     */
    private ArrayList<Rank> rankList = new ArrayList<>();
    /**
     * The list the UI takes its copies from. At the end of each pass it is replaced by a new
     * sorted list, not edited in place.
     */
    private ArrayList<Rank> rankListSorted = new ArrayList<>();

    /**
     * The task of the latest reload, which the failure branch cancels. It stays null until the
     * first button press, because the load in onCreate does not use a task.
     */
    private AsyncGetRankingData getData = null;

    /**
     * Static, so only the most recently scheduled timeout is reachable here; a new reload cancels
     * the one before. Both handler branches cancel it.
     */
    private static Timer mTimer;

    /**
     * Holds the last error dialog, shown under the "failed" tag.
     */
    DialogFragment failedFragment;

    /**
     * Order matters here. The layout and buttons must exist before getData, because it reads
     * btnSingle or btnSelect state. getData must finish before the adapter is built, so the first
     * list handed over is already counted. This first pass runs on the main thread with no dialog
     * and no timeout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Falls back to Loto6 when the extra is missing.
        selectedType = intent.getIntExtra("selected", SELECTED_LOTO6);

        // Stays empty for any code not listed, leaving only the suffix in the action bar title.
        String title = "";
        if (selectedType == SELECTED_LOTO7) {
            title = "ロト７";
        } else if (selectedType == SELECTED_LOTO6) {
            title = "ロト６";
        } else if (selectedType == SELECTED_MINILOTO) {
            title = "ミニロト";
        } else if (selectedType == SELECTED_NUMBERS4) {
            title = "ナンバーズ４";
        } else if (selectedType == SELECTED_NUMBERS3) {
            title = "ナンバーズ３";
        } else if (selectedType == SELECTED_BINGO) {
            title = "ビンゴ５";
        } else if (selectedType == SELECTED_KISEKAE) {
            title = "着せ替え";
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("  " + title + "  よく出る数字");
        }

        // Created here on the main thread, so a Handler built with no arguments runs its messages
        // on the main looper. The AsyncTask's success and the Timer thread's timeout both reach
        // the UI through it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Skips work once the activity is finishing, so no fragment transaction runs on a
                // dying activity; the timeout timer is still stopped.
                if (isFinishing()) {
                    mTimer.cancel();
                    return;
                }
                // Looks up the progress dialog that onPreExecute added under "show"; it may be
                // absent, so each removal is guarded.
                FragmentManager manager = getSupportFragmentManager();
                ProgressDialogFragment fragment =
                        (ProgressDialogFragment) manager.findFragmentByTag("show");
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                switch (msg.what) {
                    case MESSAGE_SUCCESS:
                        // Stops the pending timeout so that a finished load is not later reported
                        // as failed.
                        mTimer.cancel();
                        // This already runs on the main thread, so runOnUiThread executes the
                        // update at once. The adapter gets its own ArrayList copy, so a later pass
                        // that replaces rankListSorted does not swap the list it holds.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rankSingleRecyclerAdapter.setList((List<Rank>) rankListSorted.clone());
                            }
                        });
                        if(fragment != null){
                            transaction.remove(fragment);
                            // commitAllowingStateLoss lets the removal go through even after the
                            // activity has saved its state, where a plain commit would throw.
                            transaction.commitAllowingStateLoss();
                        }
                        break;
                    // Reached when 20 seconds pass before the task has reported success.
                    case MESSAGE_FAILED:
                        mTimer.cancel();
                        if(fragment != null){
                            transaction.remove(fragment);
                            transaction.commitAllowingStateLoss();
                        }
                        // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so a
                        // late finish cannot post SUCCESS over the error dialog.
                        getData.cancel(true);
                        failedFragment = new FailedDialogFragment();
                        failedFragment.show(getSupportFragmentManager(), "failed");
                        break;
                }
            }
        };

        // Created once and shared by every counting pass, including those run on the worker
        // thread.
        mDatabaseAdapter = new DatabaseAdapter(this);

        // The three column-button games get a layout with column buttons; the lottery games get
        // the single/double layout.
        if (selectedType == SELECTED_NUMBERS3 ||
                selectedType == SELECTED_NUMBERS4 ||
                selectedType == SELECTED_KISEKAE) {
            setContentView(R.layout.activity_rank_numbers);

            FrameLayout adContainerTop = findViewById(R.id.adtop);
            AdView mAdViewTop = new AdView(this);
            adContainerTop.addView(mAdViewTop);
            // The unit id is set before loadBanner, as an AdView cannot load an ad without one.
            mAdViewTop.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/TOP_AD_UNIT_ID");
            loadBanner(mAdViewTop);

            FrameLayout adContainerBottom = findViewById(R.id.adbottom);
            AdView mAdViewBottom = new AdView(this);
            adContainerBottom.addView(mAdViewBottom);
            mAdViewBottom.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/BOTTOM_AD_UNIT_ID");
            loadBanner(mAdViewBottom);

            recyclerViewSingle = findViewById(R.id.recycler_view_single);
            btnSelect1 = findViewById(R.id.select1);
            btnSelect2 = findViewById(R.id.select2);
            btnSelect3 = findViewById(R.id.select3);
            btnSelect4 = findViewById(R.id.select4);

            btn10 = findViewById(R.id.button10);
            btn50 = findViewById(R.id.button50);
            btn100 = findViewById(R.id.button100);
            btn300 = findViewById(R.id.button300);
            btn500 = findViewById(R.id.button500);
            btnAll = findViewById(R.id.buttonAll);

            btnSelect1.setOnClickListener(this);
            // Column 1 starts selected, matching the first pass, which counts num1.
            btnSelect1.setSelected(true);
            btnSelect2.setOnClickListener(this);
            btnSelect2.setSelected(false);
            btnSelect3.setOnClickListener(this);
            btnSelect3.setSelected(false);
            btnSelect4.setOnClickListener(this);
            btnSelect4.setSelected(false);

            btn10.setOnClickListener(this);
            btn50.setOnClickListener(this);
            btn100.setOnClickListener(this);
            btn300.setOnClickListener(this);
            btn500.setOnClickListener(this);
            btnAll.setOnClickListener(this);
            // All starts selected, matching mCheckCount 0, so pressing All does nothing until
            // another range has been picked.
            btnAll.setSelected(true);

            // Numbers3 rows are read without a fourth column, so its button is hidden and the num4
            // branch can never be chosen.
            if(selectedType == SELECTED_NUMBERS3) {
                btnSelect4.setVisibility(View.GONE);
            }
        } else {
            setContentView(R.layout.activity_rank);

            FrameLayout adContainerTop = findViewById(R.id.adtop);
            AdView mAdViewTop = new AdView(this);
            adContainerTop.addView(mAdViewTop);
            mAdViewTop.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/TOP_AD_UNIT_ID");
            loadBanner(mAdViewTop);

            FrameLayout adContainerBottom = findViewById(R.id.adbottom);
            AdView mAdViewBottom = new AdView(this);
            adContainerBottom.addView(mAdViewBottom);
            mAdViewBottom.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/BOTTOM_AD_UNIT_ID");
            loadBanner(mAdViewBottom);

            recyclerViewSingle = findViewById(R.id.recycler_view_single);
            btnSingle = findViewById(R.id.buttonSngle);
            btnDouble = findViewById(R.id.buttonDouble);

            btn10 = findViewById(R.id.button10);
            btn50 = findViewById(R.id.button50);
            btn100 = findViewById(R.id.button100);
            btn300 = findViewById(R.id.button300);
            btn500 = findViewById(R.id.button500);
            btnAll = findViewById(R.id.buttonAll);

            btnSingle.setOnClickListener(this);
            // Single counting is the starting mode, and btnDouble starts unselected.
            btnSingle.setSelected(true);
            btnDouble.setOnClickListener(this);

            btn10.setOnClickListener(this);
            btn50.setOnClickListener(this);
            btn100.setOnClickListener(this);
            btn300.setOnClickListener(this);
            btn500.setOnClickListener(this);
            btnAll.setOnClickListener(this);
            btnAll.setSelected(true);
        }

        getData();
        // Receives a clone of the freshly sorted list, the same hand-off the success branch of the
        // handler uses.
        rankSingleRecyclerAdapter = new RankSingleRecyclerAdapter((List<Rank>) rankListSorted.clone(), selectedType);

        RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerViewSingle.setHasFixedSize(true);
        recyclerViewSingle.setLayoutManager(recyclerViewLayoutManager);
        recyclerViewSingle.setAdapter(rankSingleRecyclerAdapter);
    }

    /**
     * Starts a background reload. The task is started first and the timer set afterwards, both on
     * the main thread. onPostExecute also runs on the main thread, so it cannot post SUCCESS until
     * this method has replaced mTimer.
     */
    private void displayResult() {
        getData = new AsyncGetRankingData();
        getData.execute();

        // A reload started before the last one finished replaces its timeout.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        TimerTask task = new TimerTask(){
            @Override
            public void run() {
                handler.sendEmptyMessage(MESSAGE_FAILED);
            }
        };
        // 20L * 1000L milliseconds is 20 seconds. The task fires once and posts FAILED unless a
        // success cancels the timer first.
        mTimer.schedule(task, 20L * 1000L);
    }

    /**
     * Counts how often each digit appears in the selected column across the limited rows. For
     * example, with column 2 selected and rows (3,7,1) and (5,7,2), the counter matching 7 ends at
     * 2 and the others at 0.
     */
    private void displayNumbers() {
        rankList.clear();
        // Kisekae digits run from 1 to 5 and the others from 0 to 9. A value outside that range
        // finds no counter and is dropped by setNum.
        if (selectedType == SELECTED_KISEKAE) {
            for (int i = 1; i < 6; i++) {
                rankList.add(new Rank(i));
            }
        } else {
            for (int i = 0; i < 10; i++) {
                rankList.add(new Rank(i));
            }
        }

        // The table name comes only from these fixed values before it is joined into the SQL text.
        String tableName = "numbers4";
        if (selectedType == SELECTED_NUMBERS3) {
            tableName = "numbers3";
        } else if (selectedType == SELECTED_KISEKAE) {
            tableName = "kisekae";
        }
        // Rows with the highest count value come first, so a limit of N takes the top N rows by
        // that column. The CAST makes the ordering numeric, so 100 sorts above 99 even if the
        // column holds text.
        String query = "SELECT * FROM " + tableName + " ORDER BY CAST(count AS INTEGER) DESC";
        mDatabaseAdapter.open();
        Cursor dbCursor = mDatabaseAdapter.mDatabase.rawQuery(query, null);
        if (dbCursor.moveToFirst()) {
            int count = 0;
            do {
                count++;
                int num1 = dbCursor.getInt(dbCursor.getColumnIndex("num1"));
                int num2 = dbCursor.getInt(dbCursor.getColumnIndex("num2"));
                int num3 = dbCursor.getInt(dbCursor.getColumnIndex("num3"));
                int drawCount = dbCursor.getInt(dbCursor.getColumnIndex("count"));
                Log.e("test", "count = " + drawCount);
                // Stays 0 for Numbers3, whose rows are read without num4.
                int num4 = 0;
                if (selectedType == SELECTED_NUMBERS4 || selectedType == SELECTED_KISEKAE) {
                    num4 = dbCursor.getInt(dbCursor.getColumnIndex("num4"));
                }
                // Only one column is counted per row: the first selected button in order 1 to 4.
                if(btnSelect1.isSelected()){
                    setNum(num1, rankList);
                } else if(btnSelect2.isSelected()){
                    setNum(num2, rankList);
                } else if (btnSelect3.isSelected()) {
                    setNum(num3, rankList);
                } else if(btnSelect4.isSelected()){
                    setNum(num4, rankList);
                }
                if (count == mCheckCount) break;
            } while (dbCursor.moveToNext());
        }
        dbCursor.close();
        mDatabaseAdapter.close();
        // The list is cloned before sorting so rankList keeps its number order for the lookups in
        // setNum. It is published only once sorted, since the UI thread may be copying the last one.
        ArrayList<Rank> sorted = (ArrayList<Rank>) rankList.clone();
        Collections.sort(sorted, new PriorityCompaire());
        rankListSorted = sorted;
    }

    /**
     * Counts appearances of each number from 1 to 40 over the eight columns of each bingo row, so
     * each row adds one to as many as eight counters.
     */
    private void displaySingleRankBingo() {
        rankList.clear();
        for (int i = 1; i < 41; i++) {
            rankList.add(new Rank(i));
        }
        mDatabaseAdapter.open();
        Cursor dbCursor = mDatabaseAdapter.mDatabase.rawQuery("SELECT * FROM bingo ORDER BY CAST(count AS INTEGER) DESC", null);
        if (dbCursor.moveToFirst()) {
            int count = 0;
            do {
                count++;
                int num1 = dbCursor.getInt(dbCursor.getColumnIndex("num1"));
                int num2 = dbCursor.getInt(dbCursor.getColumnIndex("num2"));
                int num3 = dbCursor.getInt(dbCursor.getColumnIndex("num3"));
                int num4 = dbCursor.getInt(dbCursor.getColumnIndex("num4"));
                int num5 = dbCursor.getInt(dbCursor.getColumnIndex("num5"));
                int num6 = dbCursor.getInt(dbCursor.getColumnIndex("num6"));
                int num7 = dbCursor.getInt(dbCursor.getColumnIndex("num7"));
                int num8 = dbCursor.getInt(dbCursor.getColumnIndex("num8"));
                setNum(num1, rankList);
                setNum(num2, rankList);
                setNum(num3, rankList);
                setNum(num4, rankList);
                setNum(num5, rankList);
                setNum(num6, rankList);
                setNum(num7, rankList);
                setNum(num8, rankList);
                if (count == mCheckCount) break;
            } while (dbCursor.moveToNext());
        }
        dbCursor.close();
        mDatabaseAdapter.close();
        ArrayList<Rank> sorted = (ArrayList<Rank>) rankList.clone();
        Collections.sort(sorted, new PriorityCompaire());
        rankListSorted = sorted;
    }

    /**
     * Same pattern for Loto7: counters for 1 to 37 and seven columns per row.
     */
    private void displaySingleRankLoto7() {
        rankList.clear();
        for (int i = 1; i < 38; i++) {
            rankList.add(new Rank(i));
        }
        mDatabaseAdapter.open();
        Cursor dbCursor = mDatabaseAdapter.mDatabase.rawQuery("SELECT * FROM loto7 ORDER BY CAST(count AS INTEGER) DESC", null);
        if (dbCursor.moveToFirst()) {
            int count = 0;
            do {
                count++;
                int num1 = dbCursor.getInt(dbCursor.getColumnIndex("num1"));
                int num2 = dbCursor.getInt(dbCursor.getColumnIndex("num2"));
                int num3 = dbCursor.getInt(dbCursor.getColumnIndex("num3"));
                int num4 = dbCursor.getInt(dbCursor.getColumnIndex("num4"));
                int num5 = dbCursor.getInt(dbCursor.getColumnIndex("num5"));
                int num6 = dbCursor.getInt(dbCursor.getColumnIndex("num6"));
                int num7 = dbCursor.getInt(dbCursor.getColumnIndex("num7"));
                setNum(num1, rankList);
                setNum(num2, rankList);
                setNum(num3, rankList);
                setNum(num4, rankList);
                setNum(num5, rankList);
                setNum(num6, rankList);
                setNum(num7, rankList);
                if (count == mCheckCount) break;
            } while (dbCursor.moveToNext());
        }
        dbCursor.close();
        mDatabaseAdapter.close();
        ArrayList<Rank> sorted = (ArrayList<Rank>) rankList.clone();
        Collections.sort(sorted, new PriorityCompaire());
        rankListSorted = sorted;
    }

    /**
     * Same pattern for Loto6: counters for 1 to 43 and six columns per row.
     */
    private void displaySingleRankLoto6() {
        rankList.clear();
        for (int i = 1; i < 44; i++) {
            rankList.add(new Rank(i));
        }
        mDatabaseAdapter.open();
        Cursor dbCursor = mDatabaseAdapter.mDatabase.rawQuery("SELECT * FROM loto6 ORDER BY CAST(count AS INTEGER) DESC", null);
        if (dbCursor.moveToFirst()) {
            int count = 0;
            do {
                count++;
                int num1 = dbCursor.getInt(dbCursor.getColumnIndex("num1"));
                int num2 = dbCursor.getInt(dbCursor.getColumnIndex("num2"));
                int num3 = dbCursor.getInt(dbCursor.getColumnIndex("num3"));
                int num4 = dbCursor.getInt(dbCursor.getColumnIndex("num4"));
                int num5 = dbCursor.getInt(dbCursor.getColumnIndex("num5"));
                int num6 = dbCursor.getInt(dbCursor.getColumnIndex("num6"));
                setNum(num1, rankList);
                setNum(num2, rankList);
                setNum(num3, rankList);
                setNum(num4, rankList);
                setNum(num5, rankList);
                setNum(num6, rankList);
                if (count == mCheckCount) break;
            } while (dbCursor.moveToNext());
        }
        dbCursor.close();
        mDatabaseAdapter.close();
        ArrayList<Rank> sorted = (ArrayList<Rank>) rankList.clone();
        Collections.sort(sorted, new PriorityCompaire());
        rankListSorted = sorted;
    }

    /**
     * Same pattern for Mini Loto: counters for 1 to 31 and five columns per row.
     */
    private void displaySingleRankMiniLoto() {
        rankList.clear();
        for (int i = 1; i < 32; i++) {
            rankList.add(new Rank(i));
        }
        mDatabaseAdapter.open();
        Cursor dbCursor = mDatabaseAdapter.mDatabase.rawQuery("SELECT * FROM miniloto ORDER BY CAST(count AS INTEGER) DESC", null);
        if (dbCursor.moveToFirst()) {
            int count = 0;
            do {
                count++;
                int num1 = dbCursor.getInt(dbCursor.getColumnIndex("num1"));
                int num2 = dbCursor.getInt(dbCursor.getColumnIndex("num2"));
                int num3 = dbCursor.getInt(dbCursor.getColumnIndex("num3"));
                int num4 = dbCursor.getInt(dbCursor.getColumnIndex("num4"));
                int num5 = dbCursor.getInt(dbCursor.getColumnIndex("num5"));
                setNum(num1, rankList);
                setNum(num2, rankList);
                setNum(num3, rankList);
                setNum(num4, rankList);
                setNum(num5, rankList);
                if (count == mCheckCount) break;
            } while (dbCursor.moveToNext());
        }
        dbCursor.close();
        mDatabaseAdapter.close();
        ArrayList<Rank> sorted = (ArrayList<Rank>) rankList.clone();
        Collections.sort(sorted, new PriorityCompaire());
        rankListSorted = sorted;
    }

    /**
     * Counts how often each pair of numbers from 1 to 40 appears in the same row. Pairs are
     * created once with i < k, 40*39/2 = 780 in all, and each row checks its 8*7/2 = 28 column
     * pairs. setNum passes the earlier column as the first number, so a match needs the row's
     * columns in ascending order, like the i < k pairs, e.g. num1=3 and num2=7 for (3,7).
     */
    private void displayDoubleRankBingo() {
        rankList.clear();
        for (int i = 1; i < 41; i++) {
            for (int k = i + 1; k < 41; k++) {
                if (i != k) {
                    rankList.add(new Rank(i, k));
                }
            }
        }
        mDatabaseAdapter.open();
        Cursor dbCursor = mDatabaseAdapter.mDatabase.rawQuery("SELECT * FROM bingo ORDER BY CAST(count AS INTEGER) DESC", null);
        if (dbCursor.moveToFirst()) {
            int count = 0;
            do {
                count++;
                int num1 = dbCursor.getInt(dbCursor.getColumnIndex("num1"));
                int num2 = dbCursor.getInt(dbCursor.getColumnIndex("num2"));
                int num3 = dbCursor.getInt(dbCursor.getColumnIndex("num3"));
                int num4 = dbCursor.getInt(dbCursor.getColumnIndex("num4"));
                int num5 = dbCursor.getInt(dbCursor.getColumnIndex("num5"));
                int num6 = dbCursor.getInt(dbCursor.getColumnIndex("num6"));
                int num7 = dbCursor.getInt(dbCursor.getColumnIndex("num7"));
                int num8 = dbCursor.getInt(dbCursor.getColumnIndex("num8"));
                setNum(num1, num2, rankList);
                setNum(num1, num3, rankList);
                setNum(num1, num4, rankList);
                setNum(num1, num5, rankList);
                setNum(num1, num6, rankList);
                setNum(num1, num7, rankList);
                setNum(num1, num8, rankList);

                setNum(num2, num3, rankList);
                setNum(num2, num4, rankList);
                setNum(num2, num5, rankList);
                setNum(num2, num6, rankList);
                setNum(num2, num7, rankList);
                setNum(num2, num8, rankList);

                setNum(num3, num4, rankList);
                setNum(num3, num5, rankList);
                setNum(num3, num6, rankList);
                setNum(num3, num7, rankList);
                setNum(num3, num8, rankList);

                setNum(num4, num5, rankList);
                setNum(num4, num6, rankList);
                setNum(num4, num7, rankList);
                setNum(num4, num8, rankList);

                setNum(num5, num6, rankList);
                setNum(num5, num7, rankList);
                setNum(num5, num8, rankList);

                setNum(num6, num7, rankList);
                setNum(num6, num8, rankList);

                setNum(num7, num8, rankList);

                if (count == mCheckCount) break;
            } while (dbCursor.moveToNext());
        }
        mDatabaseAdapter.close();
        dbCursor.close();
        ArrayList<Rank> sorted = (ArrayList<Rank>) rankList.clone();
        Collections.sort(sorted, new PriorityCompaire());
        rankListSorted = sorted;
    }

    /**
     * Same pair counting for Loto7: 37*36/2 = 666 pairs, with 21 column pairs checked per row.
     */
    private void displayDoubleRankLoto7() {
        rankList.clear();
        for (int i = 1; i < 38; i++) {
            for (int k = i + 1; k < 38; k++) {
                if(i != k) {
                    rankList.add(new Rank(i, k));
                }
            }
        }
        mDatabaseAdapter.open();
        Cursor dbCursor = mDatabaseAdapter.mDatabase.rawQuery("SELECT * FROM loto7 ORDER BY CAST(count AS INTEGER) DESC", null);
        if (dbCursor.moveToFirst()) {
            int count = 0;
            do {
                count++;
                int num1 = dbCursor.getInt(dbCursor.getColumnIndex("num1"));
                int num2 = dbCursor.getInt(dbCursor.getColumnIndex("num2"));
                int num3 = dbCursor.getInt(dbCursor.getColumnIndex("num3"));
                int num4 = dbCursor.getInt(dbCursor.getColumnIndex("num4"));
                int num5 = dbCursor.getInt(dbCursor.getColumnIndex("num5"));
                int num6 = dbCursor.getInt(dbCursor.getColumnIndex("num6"));
                int num7 = dbCursor.getInt(dbCursor.getColumnIndex("num7"));
                setNum(num1, num2, rankList);
                setNum(num1, num3, rankList);
                setNum(num1, num4, rankList);
                setNum(num1, num5, rankList);
                setNum(num1, num6, rankList);
                setNum(num1, num7, rankList);

                setNum(num2, num3, rankList);
                setNum(num2, num4, rankList);
                setNum(num2, num5, rankList);
                setNum(num2, num6, rankList);
                setNum(num2, num7, rankList);

                setNum(num3, num4, rankList);
                setNum(num3, num5, rankList);
                setNum(num3, num6, rankList);
                setNum(num3, num7, rankList);

                setNum(num4, num5, rankList);
                setNum(num4, num6, rankList);
                setNum(num4, num7, rankList);

                setNum(num5, num6, rankList);
                setNum(num5, num7, rankList);

                setNum(num6, num7, rankList);

                if (count == mCheckCount) break;
            } while (dbCursor.moveToNext());
        }
        dbCursor.close();
        mDatabaseAdapter.close();
        ArrayList<Rank> sorted = (ArrayList<Rank>) rankList.clone();
        Collections.sort(sorted, new PriorityCompaire());
        rankListSorted = sorted;
    }

    /**
     * Same pair counting for Loto6: 43*42/2 = 903 pairs, with 15 column pairs checked per row.
     */
    private void displayDoubleRankLoto6() {
        rankList.clear();
        for (int i = 1; i < 44; i++) {
            for (int k = i + 1; k < 44; k++) {
                if(i != k) {
                    rankList.add(new Rank(i, k));
                }
            }

        }
        mDatabaseAdapter.open();
        Cursor dbCursor = mDatabaseAdapter.mDatabase.rawQuery("SELECT * FROM loto6 ORDER BY CAST(count AS INTEGER) DESC", null);
        if (dbCursor.moveToFirst()) {
            int count = 0;
            do {
                count++;
                int num1 = dbCursor.getInt(dbCursor.getColumnIndex("num1"));
                int num2 = dbCursor.getInt(dbCursor.getColumnIndex("num2"));
                int num3 = dbCursor.getInt(dbCursor.getColumnIndex("num3"));
                int num4 = dbCursor.getInt(dbCursor.getColumnIndex("num4"));
                int num5 = dbCursor.getInt(dbCursor.getColumnIndex("num5"));
                int num6 = dbCursor.getInt(dbCursor.getColumnIndex("num6"));
                setNum(num1, num2, rankList);
                setNum(num1, num3, rankList);
                setNum(num1, num4, rankList);
                setNum(num1, num5, rankList);
                setNum(num1, num6, rankList);

                setNum(num2, num3, rankList);
                setNum(num2, num4, rankList);
                setNum(num2, num5, rankList);
                setNum(num2, num6, rankList);

                setNum(num3, num4, rankList);
                setNum(num3, num5, rankList);
                setNum(num3, num6, rankList);

                setNum(num4, num5, rankList);
                setNum(num4, num6, rankList);

                setNum(num5, num6, rankList);

                if (count == mCheckCount) break;
            } while (dbCursor.moveToNext());
        }
        dbCursor.close();
        mDatabaseAdapter.close();
        ArrayList<Rank> sorted = (ArrayList<Rank>) rankList.clone();
        Collections.sort(sorted, new PriorityCompaire());
        rankListSorted = sorted;
    }

    /**
     * Same pair counting for Mini Loto: 31*30/2 = 465 pairs, with 10 column pairs checked per row.
     */
    private void displayDoubleRankMiniLoto() {
        rankList.clear();
        for (int i = 1; i < 32; i++) {
            for (int k = i + 1; k < 32; k++) {
                if(i != k) {
                    rankList.add(new Rank(i, k));
                }
            }

        }
        mDatabaseAdapter.open();
        Cursor dbCursor = mDatabaseAdapter.mDatabase.rawQuery("SELECT * FROM miniloto ORDER BY CAST(count AS INTEGER) DESC", null);
        if (dbCursor.moveToFirst()) {
            int count = 0;
            do {
                count++;
                int num1 = dbCursor.getInt(dbCursor.getColumnIndex("num1"));
                int num2 = dbCursor.getInt(dbCursor.getColumnIndex("num2"));
                int num3 = dbCursor.getInt(dbCursor.getColumnIndex("num3"));
                int num4 = dbCursor.getInt(dbCursor.getColumnIndex("num4"));
                int num5 = dbCursor.getInt(dbCursor.getColumnIndex("num5"));
                setNum(num1, num2, rankList);
                setNum(num1, num3, rankList);
                setNum(num1, num4, rankList);
                setNum(num1, num5, rankList);

                setNum(num2, num3, rankList);
                setNum(num2, num4, rankList);
                setNum(num2, num5, rankList);

                setNum(num3, num4, rankList);
                setNum(num3, num5, rankList);

                setNum(num4, num5, rankList);

                if (count == mCheckCount) break;
            } while (dbCursor.moveToNext());
        }
        dbCursor.close();
        mDatabaseAdapter.close();
        ArrayList<Rank> sorted = (ArrayList<Rank>) rankList.clone();
        Collections.sort(sorted, new PriorityCompaire());
        rankListSorted = sorted;
    }

    /**
     * Linear search that increments the first counter matching both numbers in the order given,
     * then stops. When nothing matches, the list is left unchanged, so values outside the built
     * range are dropped. Each call may scan the whole list, up to 903 entries for Loto6 pairs.
     */
    private void setNum(int number1, int number2, ArrayList<Rank> list) {
        for (Rank rank : list) {
            if (rank.getNumber1() == number1 && rank.getNumber2() == number2) {
                rank.addCount();
                return;
            }
        }
    }

    /**
     * Same search, matching three numbers in order.
     */
    private void setNum(int number1, int number2, int number3, ArrayList<Rank> list) {
        for (Rank rank : list) {
            if (rank.getNumber1() == number1 && rank.getNumber2() == number2 && rank.getNumber3() == number3) {
                rank.addCount();
                return;
            }
        }
    }

    /**
     * Same search, matching four numbers in order.
     */
    private void setNum(int number1, int number2, int number3, int number4, ArrayList<Rank> list) {
        for (Rank rank : list) {
            if (rank.getNumber1() == number1 && rank.getNumber2() == number2 && rank.getNumber3() == number3 && rank.getNumber4() == number4) {
                rank.addCount();
                return;
            }
        }
    }

    /**
     * Matches on the first number only, which is all that the single-number counters are checked
     * by.
     */
    private void setNum(int number, ArrayList<Rank> list) {
        for (Rank rank : list) {
            if (rank.getNumber1() == number) {
                rank.addCount();
                return;
            }
        }
    }

    /**
     * Every branch ignores a press on the button that is already selected, so an unchanged choice
     * starts no reload. Range buttons set mCheckCount and move the selection; mode and column
     * buttons keep the current range. Each accepted press ends in displayResult.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button10) {
            if (!btn10.isSelected()) {
                mCheckCount = 10;
                clearSelected();
                btn10.setSelected(true);
                displayResult();
            }
        } else if (v.getId() == R.id.button50) {
            if (!btn50.isSelected()) {
                mCheckCount = 50;
                clearSelected();
                btn50.setSelected(true);
                displayResult();
            }
        } else if (v.getId() == R.id.button100) {
            if (!btn100.isSelected()) {
                mCheckCount = 100;
                clearSelected();
                btn100.setSelected(true);
                displayResult();
            }
        } else if (v.getId() == R.id.button300) {
            if (!btn300.isSelected() && !btn300.isSelected()) {
                mCheckCount = 300;
                clearSelected();
                btn300.setSelected(true);
                displayResult();
            }
        } else if (v.getId() == R.id.button500) {
            if (!btn500.isSelected()) {
                mCheckCount = 500;
                clearSelected();
                btn500.setSelected(true);
                displayResult();
            }
        } else if (v.getId() == R.id.buttonAll) {
            if (!btnAll.isSelected()) {
                // 0 makes the counting loops read every row.
                mCheckCount = 0;
                clearSelected();
                btnAll.setSelected(true);
                displayResult();
            }
        } else if (v.getId() == R.id.buttonSngle) {
            if (!btnSingle.isSelected()) {
                btnDouble.setSelected(false);
                btnSingle.setSelected(true);
                displayResult();
            }
        } else if (v.getId() == R.id.buttonDouble) {
            if (!btnDouble.isSelected()) {
                btnSingle.setSelected(false);
                btnDouble.setSelected(true);
                recyclerViewSingle.setVisibility(View.VISIBLE);
                displayResult();
            }
        } else if (v.getId() == R.id.select1) {
            if (!btnSelect1.isSelected()) {
                clearNumSelected();
                btnSelect1.setSelected(true);
                displayResult();
            }
        } else if (v.getId() == R.id.select2) {
            if (!btnSelect2.isSelected()) {
                clearNumSelected();
                btnSelect2.setSelected(true);
                displayResult();
            }
        } else if (v.getId() == R.id.select3) {
            if (!btnSelect3.isSelected()) {
                clearNumSelected();
                btnSelect3.setSelected(true);
                displayResult();
            }
        } else if (v.getId() == R.id.select4) {
            if (!btnSelect4.isSelected()) {
                clearNumSelected();
                btnSelect4.setSelected(true);
                displayResult();
            }
        }
    }

    /**
     * Unselects only the range buttons; mode and column selections are left as they are.
     */
    private void clearSelected() {
        btn10.setSelected(false);
        btn50.setSelected(false);
        btn100.setSelected(false);
        btn300.setSelected(false);
        btn500.setSelected(false);
        btnAll.setSelected(false);
    }

    /**
     * Acts only for the column-button games, because the btnSelect fields are null in the other
     * layout.
     */
    private void clearNumSelected() {
        if (selectedType == SELECTED_NUMBERS3 ||
                selectedType == SELECTED_NUMBERS4 ||
                selectedType == SELECTED_KISEKAE) {
            btnSelect1.setSelected(false);
            btnSelect2.setSelected(false);
            btnSelect3.setSelected(false);
            btnSelect4.setSelected(false);
        }
    }

    /**
     * Public and static, so the fragment manager can recreate it on its own. It cannot be
     * dismissed by back or by an outside touch, so it stays up until the handler removes it by the
     * "show" tag.
     */
    public static class ProgressDialogFragment extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("データ作成中...");
            // プログレスダイアログのキャンセルが可能かどうかを設定します
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            return progressDialog;
        }

        @Override
        public void onPause() {
            super.onPause();
        }
    }

    /**
     * Public and static for the same recreation reason. The OK listener does nothing extra, since
     * an AlertDialog dismisses itself when a button is pressed.
     */
    public static class FailedDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // ダイアログを生成する
            AlertDialog.Builder errorDialog = new AlertDialog.Builder(getActivity());

            errorDialog.setTitle("警告");
            errorDialog.setMessage("データ取得に失敗しました。");
            errorDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            // ダイアログの作成
            return errorDialog.create();
        }

        @Override
        public void onPause() {
            super.onPause();
        }
    }

    /**
     * Picks the counting method from the game and, for the lottery games, from btnSingle.
     * btnSingle is read only after the column-button games are ruled out, since it is null for
     * them. Runs on the main thread from onCreate and on a worker thread from the task. An
     * unlisted game code matches no branch and leaves rankListSorted unchanged.
     */
    public void getData(){
        if (selectedType == SELECTED_NUMBERS3 ||
                selectedType == SELECTED_NUMBERS4 ||
                selectedType == SELECTED_KISEKAE) {
            displayNumbers();
        } else if(btnSingle.isSelected()) {
            if (selectedType == SELECTED_LOTO7) {
                displaySingleRankLoto7();
            } else if (selectedType == SELECTED_LOTO6) {
                displaySingleRankLoto6();
            } else if (selectedType == SELECTED_MINILOTO) {
                displaySingleRankMiniLoto();
            } else if (selectedType == SELECTED_BINGO) {
                displaySingleRankBingo();
            }
        } else {
            if (selectedType == SELECTED_LOTO7) {
                displayDoubleRankLoto7();
            } else if (selectedType == SELECTED_LOTO6) {
                displayDoubleRankLoto6();
            } else if (selectedType == SELECTED_MINILOTO) {
                displayDoubleRankMiniLoto();
            } else if (selectedType == SELECTED_BINGO) {
                displayDoubleRankBingo();
            }
        }
    }

    /**
     * Inner and non-static, so it can reach the activity's getData and handler. onPreExecute and
     * onPostExecute run on the main thread, and doInBackground runs on a worker thread.
     */
    private class AsyncGetRankingData extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // プログレスダイアログの設定
            ProgressDialogFragment newFragment = new ProgressDialogFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Added under the tag "show", which the handler uses to find and remove it.
            transaction.add(newFragment, "show");
            transaction.commitAllowingStateLoss();
        }

        @Override
        protected Void doInBackground(String... params) {
            // Rebuilds rankList and publishes a new rankListSorted off the main thread.
            getData();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Only posts a message; the handler does the list swap, the dialog removal and the
            // timer stop.
            handler.sendEmptyMessage(MESSAGE_SUCCESS);
            super.onPostExecute(result);
        }
    }

}
