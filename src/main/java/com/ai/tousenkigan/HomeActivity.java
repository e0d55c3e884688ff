/*
 * Runs the app's home screen and its background refresh of draw results for several number-lottery
 * games. onCreate builds the screen and restores the saved game through setButton. When
 * isNeedCheck finds the saved update time stale, it calls updateFromSite, which pairs an
 * UpdateResult task with a Timer; on timeout the Timer cancels the task and posts to handler.
 * UpdateResult gathers new draws into its own lists from CSV files and web pages, and its backward
 * walks stop once they meet a draw the results database already holds. onPostExecute then runs
 * setResult, which matches purchases, raises the checked counts and writes the draws. The saved
 * game, lucky-number setting, start count and last update time live in PreferenceUtils, so the
 * screen, the task and the dialogs share state through it.
 */
package com.ai.tousenkigan;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import android.os.AsyncTask;
import android.view.Menu;
import android.view.MenuItem;
import androidx.fragment.app.FragmentManager;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;
import android.util.Log;
import java.io.IOException;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import java.util.Calendar;
import java.util.Iterator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;

/**
 * Main screen: ad banners, game selection buttons, character display
 * and the result update check with its timeout.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Alpha for a game button that is not the current choice, on the 0 to 255 scale of
     * ImageView.setAlpha(int). setButton applies this value, while initButton writes 80 directly
     * for its starting look.
     */
    private static final int ALPHA_NOT_SELECTED = 100;

    /**
     * Full opacity on the same 0 to 255 scale, given to the chosen game's button and to the chosen
     * Numbers sub-button.
     */
    private static final int ALPHA_MAX = 255;

    /********************************
     * Properties
     ********************************/

    public static String DIALOG_UPDATE_ERROR = "dialog_update_error";

    /**
     * Fragment tag of the progress dialog. onPreExecute adds the dialog under this tag, and both
     * onPostExecute and the timeout handler look it up by the same tag to remove it, so all three
     * must use one string.
     */
    public static String DIALOG_PROGRESS = "dialog_progress";

    public static String DIALOG_CONFIRM_FINISH = "dialog_confirm_finish";

    /**
     * Tag under which the options menu adds the lucky-number choice dialog.
     */
    public static String DIALOG_LUCKY = "dialog_lucky";

    public static String DIALOG_POLICY = "dialog_policy";

    /**
     * Tag of the purchase-result dialog, which onPostExecute adds when isCheckPurchase is set.
     */
    public static String DIALOG_PURCHASE_RESULT = "dialog_purchase_result";

    /**
     * Tag of the review request, which onBackPressed adds once more than eight launches have been
     * counted.
     */
    public static String DIALOG_REVIEW = "dialog_review";

    public static String DIALOG_SEND_MAIL = "dialog_send_mail";

    public static String DIALOG_TERMS = "dialog_terms";


    private static final int RETRUN_FINISH_UPDATE = 1;

    private static final int RETRUN_CONTINUE_UPDATE = 0;

    private static final int RETRUN_ERROR_UNKNOWN =-1;

    /**
     * Game codes. The same values are saved as the last selection in PreferenceUtils, sent as the
     * "selected" intent extra, stored as Prize types and mixed into the lucky-number seed.
     * SELECTED_NUMBERS is a tab code that setButton turns into SELECTED_NUMBERS4 before saving it.
     */
    private static final int SELECTED_LOTO7 = 1;
    private static final int SELECTED_LOTO6 = 2;
    private static final int SELECTED_MINILOTO = 3;
    private static final int SELECTED_NUMBERS = 4;
    private static final int SELECTED_NUMBERS4 = 5;
    private static final int SELECTED_NUMBERS3 = 6;

    /**
     * Code for the game whose result has eight numbers; getRandomNum, getPurchaseList,
     * purchaseCheckBingo and ResultDialogFragment each branch on it.
     */
    private static final int SELECTED_BINGO = 7;

    /**
     * Code for the game whose four results are fruit names. Its lucky numbers are drawn as
     * pictures, and its results are saved without any purchase check.
     */
    private static final int SELECTED_KISEKAE = 8;

    /** 更新を一度だけにするためのフラグ */
    private static boolean isUpdated = false;

    /** タイムアウトとなった場合はエラーダイアログを表示する */
    private Handler handler;
    /** アップデートが長くかかる場合のタイムアウト処理 */
    private Timer mTimer;
    /**
     * The running update task. The timer task cancels it on timeout, and onDestroy cancels it when
     * the screen is finishing. updateFromSite replaces it on each call, so both of those act on
     * the newest task.
     */
    private UpdateResult update;

    /**
     * Wins found by the purchaseCheck methods during setResult. ResultDialogFragment receives this
     * list itself, not a copy, and clears it after building its message, so the wins are not shown
     * again after the next update.
     */
    private ArrayList<Prize> mPrizeList = new ArrayList<>();

    /**
     * Handle to the results database. Each helper below opens it before its query and closes it
     * afterwards; the set-value backfill in doInBackground is the one place that holds it open
     * across several calls.
     */
    private DatabaseAdapter mDatabaseAdapter;

    /**
     * Purchases read from the history database by getPurchaseList at the start of doInBackground,
     * one list per game. The purchaseCheck methods read them later, during setResult on the main
     * thread.
     */
    private ArrayList<com.ai.tousenkigan.Result> mPurchaseListLoto7 = new ArrayList<>();
    private ArrayList<com.ai.tousenkigan.Result> mPurchaseListLoto6 = new ArrayList<>();
    private ArrayList<com.ai.tousenkigan.Result> mPurchaseListMiniLoto = new ArrayList<>();
    private ArrayList<com.ai.tousenkigan.Result> mPurchaseListNumbers4 = new ArrayList<>();
    private ArrayList<com.ai.tousenkigan.Result> mPurchaseListNumbers3 = new ArrayList<>();
    private ArrayList<com.ai.tousenkigan.Result> mPurchaseListBingo = new ArrayList<>();
    private ArrayList<com.ai.tousenkigan.Result> mPurchaseListKisekae = new ArrayList<>();

    /**
     * Set by a purchaseCheck method as soon as one purchase is eligible for a draw, whether or not
     * it wins. onPostExecute shows the result dialog and clears the flag, so a run with eligible
     * purchases but no wins still shows the no-win message.
     */
    private boolean isCheckPurchase = false;

    /**
     * Game buttons. Each has a matching imgf frame below, which setButton makes visible only
     * around the chosen game.
     */
    private ImageView imgLoto7;
    private ImageView imgLoto6;
    private ImageView imgMiniLoto;
    private ImageView imgNumbers;

    private ImageView imgBingo;

    private ImageView imgKisekae;

    private ImageView imgfLoto7;
    private ImageView imgfLoto6;
    private ImageView imgfMiniLoto;
    private ImageView imgfNumbers;

    private ImageView imgfBingo;

    private ImageView imgfKisekae;

    /**
     * Menu tiles that open other screens. numbers is the sub-row holding the Numbers4 and Numbers3
     * buttons and is shown only while that game is chosen; setButton hides memo and history for
     * the fruit game.
     */
    ConstraintLayout latest,check,pick,rank,history,numbers,memo;
    /**
     * Carry-over label. setLatestResultDate shows it for Loto6 and Loto7 when the newest stored
     * draw has a non-zero carryover column, and hides it otherwise.
     */
    TextView carryover;

    /**
     * Numbers4 and Numbers3 sub-buttons and their frames, switched by setButtonNumbers4 and
     * setButtonNumbers3.
     */
    private ImageView imgNumbers4, imgNumbers3, imgfNumbers4, imgfNumbers3;

    /**
     * Character picture whose drawable onStart picks from the saved character type.
     */
    private ImageView imageChara;

    /**
     * Builds the screen in a fixed order: the two ad banners, the database adapter, the game
     * buttons from initButton, then the tiles. The order matters because setButton below touches
     * numbers, check, history and memo, and would meet unset fields if it ran first. The method
     * then counts the launch, may start an update, creates the timeout handler and opens character
     * selection when no character has been chosen yet.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Each banner is created in code and added to its frame, then given its unit id and passed
        // to loadBanner.
        FrameLayout adTopLayout = findViewById(R.id.adtop);
        AdView adViewTop = new AdView(this);

        adTopLayout.addView(adViewTop);
        adViewTop.setAdUnitId("YOUR_TOP_AD_UNIT_ID");
        loadBanner(adViewTop);

        FrameLayout adBottomLayout = findViewById(R.id.adbottom);
        AdView adViewBottom = new AdView(this);

        adBottomLayout.addView(adViewBottom);
        adViewBottom.setAdUnitId("YOUR_BOTTOM_AD_UNIT_ID");
        loadBanner(adViewBottom);


        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) actionBar.setDisplayHomeAsUpEnabled(false);
        mDatabaseAdapter = new DatabaseAdapter(this);

        initButton();

        latest = findViewById(R.id.layout_latest);
        latest.setOnClickListener(this);
        check = findViewById(R.id.layout_check);
        check.setOnClickListener(this);
        pick = findViewById(R.id.layout_pick);
        pick.setOnClickListener(this);
        rank = findViewById(R.id.layout_rank);
        rank.setOnClickListener(this);
        history = findViewById(R.id.layout_purchase);
        history.setOnClickListener(this);
        // The numbers sub-row gets no click listener; its two buttons are wired separately below.
        numbers = findViewById(R.id.layout_numbers);
        memo = findViewById(R.id.layout_memo);
        memo.setOnClickListener(this);

        carryover = findViewById(R.id.text_carry);

        imgNumbers4 = findViewById(R.id.numbers4);
        imgNumbers4.setOnClickListener(this);
        imgNumbers3 = findViewById(R.id.numbers3);
        imgNumbers3.setOnClickListener(this);

        // Restores the saved game: setButton highlights its button, shows its lucky numbers and
        // the date of its newest stored draw. The lucky numbers are then drawn again with the same
        // value here, and onStart draws them once more.
        setButton(getSelected());
        displayLackyNumber(getSelected());


        PreferenceUtils utils = new PreferenceUtils(this);

        // The launch counter grows by one per onCreate until the review dialog sets it to -1,
        // after which this test stops the counting. onBackPressed compares the counter with 8.
        if(utils.getStartCount() != -1){
            utils.setStartCount(utils.getStartCount() + 1);
        }

        String savedLastUpdate = utils.getLastUpdate();
        String savedLastUpdateHour = utils.getLastUpdateHour();

        // An empty saved date means no update has finished yet. isUpdated is static, so it
        // survives the activity being recreated in the same process, and the automatic update
        // starts at most once per process. The menu's update item calls updateFromSite without
        // this check.
        if(savedLastUpdate.equals("") || isNeedCheck(savedLastUpdate, savedLastUpdateHour)){
            if(!isUpdated){
                isUpdated = true;
                updateFromSite();
            }
        }

        // The handler is assigned after updateFromSite may have scheduled the timeout. The timer
        // task posts only after at least 120 seconds, by which time this assignment has run. The
        // Handler is created on the main thread, so its dialog work runs there and not on the
        // timer thread.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg){
                // Message 0 is the timeout signal from the TimerTask in updateFromSite.
                // commitAllowingStateLoss lets the dialogs change even after the activity has
                // saved its state, and the isFinishing check keeps new fragments off a closing
                // screen.
                if(msg.what == 0){
                    // タイマーを削除
                    mTimer.cancel();
                    // ProgressDialogを削除
                    if(isFinishing()) return;
                    ProgressDialogFragment progress = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag(DIALOG_PROGRESS);
                    FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
                    if(progress != null){
                        transaction1.remove(progress);
                        transaction1.commitAllowingStateLoss();
                    }
                    // AlertDialogを表示
                    DialogFragment error = new UpdateErrorDialogFragment();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(error, DIALOG_UPDATE_ERROR);
                    transaction.commitAllowingStateLoss();
                }
            }
        };

        // Type 0 means no character has been chosen, so the selection screen opens on top of this
        // one. onStart still shows the first picture for type 0 when the user comes back.
        if(new PreferenceUtils(this).getDisplayCharaType() == 0){
            Intent intent = new Intent(this, CharaSelectActivity.class);
            startActivity(intent);
        }


    }

    /**
     * Decides whether to update by comparing now with the saved date and hour. The zero-padded
     * yyyy/MM/dd strings compare in calendar order, so any later day returns true. On the same day
     * a different hour also returns true, and the 19 and 20 hours return true even when the saved
     * hour matches. Example: an update saved at hour 13 and a launch at 13:45 on the same day
     * gives false, while a launch at 19:05 after an update at 19:00 gives true.
     */
    private boolean isNeedCheck(String lastUpdate, String lastUpdateHour){
        SimpleDateFormat iDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        SimpleDateFormat iHourFormat = new SimpleDateFormat("HH", Locale.getDefault());
        String currentDate = iDateFormat.format(new Date());
        String currentHour = iHourFormat.format(new Date());
        if(currentDate.compareTo(lastUpdate) > 0){
            return true;
        }else if(!currentHour.equals(lastUpdateHour)){
            return true;
        }else if(currentHour.equals("19") || currentHour.equals("20")){
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // The timeout must not fire on a destroyed screen. An update that a finishing screen
        // leaves behind has nothing to deliver to (onPostExecute returns), so it stops too.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (update != null && isFinishing()) {
            update.cancel(true);
        }
    }

    /**
     * Refreshes what may change while the screen is away: the character picture from the saved
     * type, and the lucky numbers. Types 0 and 1 show the same picture, type 4 hides it, and any
     * other value leaves the view as it was. The lucky-number dialog also calls this method
     * directly, to redraw after the user's choice.
     */
    @Override
    protected void onStart(){
        super.onStart();
        PreferenceUtils utils = new PreferenceUtils(this);
        switch(utils.getDisplayCharaType()){
            case 0:
            case 1:
                imageChara.setImageResource(R.drawable.miko1_large);
                imageChara.setVisibility(View.VISIBLE);
                break;
            case 2:
                imageChara.setImageResource(R.drawable.nushi1);
                imageChara.setVisibility(View.VISIBLE);
                break;
            case 3:
                imageChara.setImageResource(R.drawable.neko1);
                imageChara.setVisibility(View.VISIBLE);
                break;
            case 4:
                imageChara.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        displayLackyNumber(getSelected());
    }



    /**
     * Finds the game buttons and their frames and registers the clicks. The alpha and selected
     * state set here are only a starting look, because setButton, run later in onCreate, resets
     * every button from the saved game. imageChara is looked up here because onStart reads it.
     */
    private void initButton(){
        imageChara = findViewById(R.id.imagemiko);
        imgLoto7 = findViewById(R.id.loto7);
        imgLoto7.setAlpha(80);
        imgLoto7.setSelected(false);
        imgLoto7.setOnClickListener(this);
        imgfLoto7 = findViewById(R.id.loto7frame);
        imgLoto6 = findViewById(R.id.loto6);
        imgLoto6.setSelected(true);
        imgLoto6.setOnClickListener(this);
        imgfLoto6 = findViewById(R.id.loto6frame);
        imgMiniLoto = findViewById(R.id.miniloto);
        imgMiniLoto.setAlpha(80);
        imgMiniLoto.setSelected(false);
        imgMiniLoto.setOnClickListener(this);
        imgfMiniLoto = findViewById(R.id.minilotoframe);
        imgNumbers = findViewById(R.id.numbers);
        imgNumbers.setAlpha(80);
        imgNumbers.setSelected(false);
        imgNumbers.setOnClickListener(this);
        imgfNumbers = findViewById(R.id.numbersframe);

        imgfNumbers4 = findViewById(R.id.numbers4f);
        imgfNumbers3 = findViewById(R.id.numbers3f);

        imgBingo = findViewById(R.id.bingo);
        imgBingo.setAlpha(80);
        imgBingo.setSelected(false);
        imgBingo.setOnClickListener(this);
        imgfBingo = findViewById(R.id.bingoframe);

        imgKisekae = findViewById(R.id.kisekae);
        imgKisekae.setAlpha(80);
        imgKisekae.setSelected(false);
        imgKisekae.setOnClickListener(this);
        imgfKisekae = findViewById(R.id.kisekaeframe);

    }

    /**
     * Returns the saved game code. Reading it from preferences on each call keeps it in step with
     * setButton, which writes the same value.
     */
    private int getSelected(){
        return new PreferenceUtils(getApplicationContext()).getLastSelected();
    }

    /**
     * Starts one update run with a timeout. The TimerTask runs on the Timer's own thread; it
     * cancels the task and sends message 0, so handler shows the error on the main thread. Until
     * the first update has finished the timeout is 500,000 ms, about 8.3 minutes, and afterwards
     * 120,000 ms. Each call makes a new Timer and a new UpdateResult and stores them in the
     * fields.
     */
    private void updateFromSite(){
        // タイムアウトのための処理
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // 途中下車
                update.cancel(true);
                // タイムアウトした場合はエラー表示
                handler.sendEmptyMessage(0);
            }
        };

        mTimer = new Timer();
        PreferenceUtils utils = new PreferenceUtils(this);
        if(utils.getFirstUpdate()){
            mTimer.schedule(task, 500000);
        }else{
            mTimer.schedule(task, 120000);
        }
        update = new UpdateResult();
        update.execute();
    }

    /**
     * Turns a date whose year is counted in the Reiwa era into a western-year date. The digits
     * between 和 and 年 are added to 2018 and the text from 年 onward is kept, so a year part of 5
     * gives 2023 followed by the original month and day. Text without those markers makes
     * substring or parseInt throw, and the CSV readers catch that.
     */
    private String replaceReiwa(String date){
        int reiwaYear = Integer.parseInt(date.substring(date.indexOf("和") + 1, date.indexOf("年")));
        int westernYear = 2018 + reiwaYear;
        return westernYear + date.substring(date.indexOf("年"), date.length());
    }

    /**
     * Extracts the draw number between 第 and 回, so 第1850回 gives 1850. Text lacking either marker
     * throws, which ends the calling CSV loop through its catch.
     */
    private int getIntCountFromString(String str){
        return Integer.parseInt(str.substring(str.indexOf("第") + 1, str.indexOf("回")));
    }

    /**
     * Downloads a Shift_JIS text file and splits each line on commas, with no handling of quoted
     * fields. String.split also drops trailing empty cells, so a short row may hold fewer entries
     * than the file shows. A non-OK status yields an empty list, and any exception returns the
     * rows read before it, possibly none, so callers meet a failure as missing rows and an index
     * exception.
     */
    private List<String[]> getCSV(String url){
        List<String[]> csvData = new ArrayList<>();
        HttpURLConnection connection = null;
        try {
            URL urlObj = new URL(url);
            connection = (HttpURLConnection) urlObj.openConnection();
            InputStream is = connection.getInputStream();
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK){
                BufferedReader br = new BufferedReader(
                        new InputStreamReader(is, "SHIFT_JIS")
                );

                String line = "";
                while((line = br.readLine()) != null){
                    String[] line_value = line.split(",");
                    csvData.add(line_value);
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return csvData;
    }

    /**
     * Maps the fruit name found in a result cell to a code from 1 to 5. Any other text gives 0,
     * which getKisekae treats as an unreadable page.
     */
    private int changeInt(String type){
        switch (type){
            case "リンゴ":
                return 1;
            case "ミカン":
                return 2;
            case "メロン":
                return 3;
            case "ブドウ":
                return 4;
            case "モモ":
                return 5;
            default:
                return 0;
        }
    }

    /**
     * Removes periods, spaces and <br/> tags from a cell so that parseInt sees bare digits; "07."
     * becomes "07".
     */
    private String trimString(String str){
        if(str.contains(".")) str = str.replace(".", "");
        if(str.contains(" ")) str = str.replace(" ", "");
        if(str.contains("<br/>")) str = str.replace("<br/>", "");
        return str;
    }

    /**
     * Tells whether a purchase's expiry date, stored as yyyy/MM/dd, falls before the draw date,
     * which is written with 年, 月 and 日. An expiry on the draw day itself gives false, because
     * compareTo returns 0 then. A null or empty expiry, or text either format cannot parse, gives
     * false, so such purchases are still checked. The formats parse leniently, so a single-digit
     * month such as 5月 still parses.
     */
    private boolean isExpired(String strDate, String strDateTarget){
        if(strDate != null && !strDate.isEmpty()){
            try {
                SimpleDateFormat iDateTargetFormat = new SimpleDateFormat("yyyy年MM月dd日");
                SimpleDateFormat iDateFormat = new SimpleDateFormat("yyyy/MM/dd");
                Date targetDate = iDateTargetFormat.parse(strDateTarget);
                Date date = iDateFormat.parse(strDate);
                return date.compareTo(targetDate) < 0;
            }catch(ParseException ignored){
            }
        }
        return false;
    }

    /**
     * Returns whether the given results table has a row for this draw count; the count is compared
     * as a quoted literal. The adapter is opened at the start and closed on both return paths, and
     * the cursor is closed in finally. The update walkers in UpdateResult use this test to decide
     * where to stop.
     */
    private boolean alreadyExist(int count, String tableName){
        mDatabaseAdapter.open();
        String query = "SELECT * FROM " + tableName + " WHERE count = '" + count + "'";
        Cursor cursor = mDatabaseAdapter.mDatabase.rawQuery(query, null);
        try{
            if(cursor.moveToFirst()){
                mDatabaseAdapter.close();
                return true;
            }
        }finally{
            cursor.close();
        }
        mDatabaseAdapter.close();
        return false;
    }

    /**
     * Each setDB method opens the adapter, stores one result in its game's table through the
     * matching put method and closes the adapter again. setResult calls them once per gathered
     * draw.
     */
    private void setDBLoto6(com.ai.tousenkigan.Result result){
        mDatabaseAdapter.open();
        mDatabaseAdapter.putResultLoto6(result);
        mDatabaseAdapter.close();
    }

    private void setDBLoto7(com.ai.tousenkigan.Result result){
        mDatabaseAdapter.open();
        mDatabaseAdapter.putResultLoto7(result);
        mDatabaseAdapter.close();
    }

    private void setDBMiniLoto(com.ai.tousenkigan.Result result){
        mDatabaseAdapter.open();
        mDatabaseAdapter.putResultMiniLoto(result);
        mDatabaseAdapter.close();
    }

    private void setDBNumbers3(com.ai.tousenkigan.Result result){
        mDatabaseAdapter.open();
        mDatabaseAdapter.putResultNumbers3(result);
        mDatabaseAdapter.close();
    }

    private void setDBNumbers4(com.ai.tousenkigan.Result result){
        mDatabaseAdapter.open();
        mDatabaseAdapter.putResultNumbers4(result);
        mDatabaseAdapter.close();
    }

    private void setDBBingo(com.ai.tousenkigan.Result result){
        mDatabaseAdapter.open();
        mDatabaseAdapter.putResultBingo(result);
        mDatabaseAdapter.close();
    }

    private void setDBKisekae(com.ai.tousenkigan.Result result){
        mDatabaseAdapter.open();
        mDatabaseAdapter.putResultKisekae(result);
        mDatabaseAdapter.close();
    }


    /**
     * Shows the date of the newest stored draw for a game, and for Loto6 and Loto7 whether that
     * draw has a carry-over. Rows come ordered by their numeric count, largest first, and the
     * first row that passes the skips below is shown before break ends the loop. Any code not
     * listed, SELECTED_NUMBERS included, reads the loto7 table. With no rows, neither label
     * changes.
     */
    private void setLatestResultDate(int type){
        String tableName;
        switch(type){
            case SELECTED_LOTO6:
                tableName = "loto6";
                break;
            case SELECTED_LOTO7:
                tableName = "loto7";
                break;
            case SELECTED_MINILOTO:
                tableName = "miniloto";
                break;
            case SELECTED_NUMBERS4:
                tableName = "numbers4";
                break;
            case SELECTED_NUMBERS3:
                tableName = "numbers3";
                break;
            case SELECTED_BINGO:
                tableName = "bingo";
                break;
            case SELECTED_KISEKAE:
                tableName = "kisekae";
                break;

            default:
                tableName = "loto7";
                break;
        }
        // CAST makes the order numeric; a text order would put 999 above 1000.
        String query = "SELECT * FROM " + tableName + " ORDER BY CAST(count AS INTEGER) DESC";
        mDatabaseAdapter.open();
        Cursor cursor = mDatabaseAdapter.mDatabase.rawQuery(query, null);
        try{
            if(cursor.moveToFirst()){
                do{
                    TextView date = findViewById(R.id.text_date);
                    String strDate = cursor.getString(cursor.getColumnIndex("date"));
                    try{
                        // Loto6 rows with counts above 3000 and Numbers rows above 8000 are passed
                        // over. continue inside a do-while goes to the moveToNext test, so the
                        // next row is tried.
                        if(type == SELECTED_LOTO6){
                            int count = cursor.getInt(cursor.getColumnIndex("count"));
                            if(count > 3000){
                                continue;
                            }
                        }
                        if(type == SELECTED_NUMBERS3 || type == SELECTED_NUMBERS4){
                            int count = cursor.getInt(cursor.getColumnIndex("count"));
                            if(count > 8000){
                                continue;
                            }
                        }
                        // Drops the year and one leading zero from month and day, so a stored text
                        // ending in 年05月03日 shows as 5月3日. If a marker is missing, substring
                        // throws and the raw text is shown instead.
                        strDate = strDate.substring(strDate.indexOf("年") + 1, strDate.length());
                        String strMonth = strDate.substring(0, strDate.indexOf("月"));
                        if(strMonth.startsWith("0") && strMonth.length() > 1){
                            strMonth = strMonth.substring(1, 2);
                        }
                        String strDay = strDate.substring(strDate.indexOf("月") + 1, strDate.indexOf("日"));
                        if(strDay.startsWith("0") && strDay.length() > 1){
                            strDay = strDay.substring(1, 2);
                        }
                        date.setText(strMonth + "月" + strDay + "日");
                    }catch(Exception ignored){
                        date.setText(strDate);
                    }
                    // The carry-over flag is read only for the two games whose rows the code takes
                    // a carryover column from; every other game hides the label.
                    if(type == SELECTED_LOTO6 || type == SELECTED_LOTO7){
                        int carryOver = cursor.getInt(cursor.getColumnIndex("carryover"));
                        if(carryOver != 0){
                            carryover.setVisibility(View.VISIBLE);
                        }else{
                            carryover.setVisibility(View.GONE);
                        }
                    }else{
                        carryover.setVisibility(View.GONE);
                    }
                    break;
                }while(cursor.moveToNext());
            }
        }finally{
            cursor.close();
        }
        mDatabaseAdapter.close();
    }

    /**
     * Progress dialog shown during an update. It cannot be cancelled by the user, so onPostExecute
     * or the timeout handler has to remove it by its tag. Its message adds a notice while the
     * first update has not finished.
     */
    public static class ProgressDialogFragment extends DialogFragment{

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String message;
            PreferenceUtils utils = new PreferenceUtils(getActivity());
            if(utils.getFirstUpdate()){
                message = "データ更新中...\n初回更新時は時間がかかる場合があります。";
            }else{
                message = "データ更新中...";
            }

            ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage(message);
            dialog.setCancelable(false);
            return dialog;
        }
    }


    /**
     * Shows today's lucky numbers for a game. The seed is the hash of the id from AppUUID.get,
     * today's yyyyMMdd and the game code, so the numbers stay the same all day on one device and
     * change with the date or the game. The views beyond the game's count of numbers are hidden;
     * Numbers digits are shown unpadded, and other games are padded to two digits.
     */
    private void displayLackyNumber(int type) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String strDate = sdf.format(new Date());
        String s = AppUUID.get(getApplicationContext()) + strDate + type;
        int hashcode = s.hashCode();
        com.ai.tousenkigan.Number num = getRandomNum(hashcode, type);
        com.ai.tousenkigan.Result latest = new com.ai.tousenkigan.Result();

        latest.setNumber(num);
        TextView tvLuckyNum1 = findViewById(R.id.luckyNum1);
        TextView tvLuckyNum2 = findViewById(R.id.luckyNum2);
        TextView tvLuckyNum3 = findViewById(R.id.luckyNum3);
        TextView tvLuckyNum4 = findViewById(R.id.luckyNum4);
        if (type == SELECTED_NUMBERS3 || type == SELECTED_NUMBERS4) {
            tvLuckyNum1.setText(String.valueOf(num.getNum1()));
            tvLuckyNum2.setText(String.valueOf(num.getNum2()));
            tvLuckyNum3.setText(String.valueOf(num.getNum3()));
        } else {
            tvLuckyNum1.setText(String.format("%02d", num.getNum1()));
            tvLuckyNum2.setText(String.format("%02d", num.getNum2()));
            tvLuckyNum3.setText(String.format("%02d", num.getNum3()));
        }
        // Numbers3 has three digits, so the fourth view is hidden; Numbers4 shows its fourth digit
        // unpadded and the other games padded.
        if (type == SELECTED_NUMBERS3) {
            tvLuckyNum4.setVisibility(View.GONE);
        } else {
            if (type == SELECTED_NUMBERS4) {
                tvLuckyNum4.setText(String.valueOf(num.getNum4()));
            } else {
                tvLuckyNum4.setText(String.format("%02d", num.getNum4()));
            }
            tvLuckyNum4.setVisibility(View.VISIBLE);
        }
        TextView tvLuckyNum5 = findViewById(R.id.luckyNum5);
        if (type == SELECTED_NUMBERS4 || type == SELECTED_NUMBERS3 || type == SELECTED_KISEKAE) {
            tvLuckyNum5.setVisibility(View.GONE);
        } else {
            tvLuckyNum5.setText(String.format("%02d", num.getNum5()));
            tvLuckyNum5.setVisibility(View.VISIBLE);
        }
        TextView tvLuckyNum6 = findViewById(R.id.luckyNum6);
        // Num6 is first set with padding and then replaced by the plain value wherever it is
        // shown, so a drawn 6 appears as 6, not 06; Num7 and Num8 below follow the same pattern.
        tvLuckyNum6.setText(String.format("%02d", num.getNum6()));
        if (type == SELECTED_NUMBERS4 || type == SELECTED_NUMBERS3 || type == SELECTED_MINILOTO || type == SELECTED_KISEKAE) {
            tvLuckyNum6.setVisibility(View.GONE);
        } else {
            tvLuckyNum6.setText(String.valueOf(num.getNum6()));
            tvLuckyNum6.setVisibility(View.VISIBLE);
        }
        TextView tvLuckyNum7 = findViewById(R.id.luckyNum7);
        tvLuckyNum7.setText(String.format("%02d", num.getNum7()));
        if (type == SELECTED_NUMBERS4 || type == SELECTED_NUMBERS3 || type == SELECTED_MINILOTO || type == SELECTED_LOTO6 || type == SELECTED_KISEKAE) {
            tvLuckyNum7.setVisibility(View.GONE);
        } else {
            tvLuckyNum7.setText(String.valueOf(num.getNum7()));
            tvLuckyNum7.setVisibility(View.VISIBLE);
        }
        TextView tvLuckyNum8 = findViewById(R.id.luckyNum8);
        tvLuckyNum8.setText(String.format("%02d", num.getNum8()));
        if (type != SELECTED_BINGO) {
            tvLuckyNum8.setVisibility(View.GONE);
        } else {
            tvLuckyNum8.setText(String.valueOf(num.getNum8()));
            tvLuckyNum8.setVisibility(View.VISIBLE);
        }
        PreferenceUtils pref = new PreferenceUtils(this);
        ImageView imgHand = findViewById(R.id.image_lucky);
        // When lucky numbers are switched off, the hand picture and all eight number views are
        // hidden. When they are on, only the first three are forced visible; views 4 to 8 keep the
        // visibility chosen above for the game.
        if (!pref.getDisplayLuckyNum()) {
            imgHand.setVisibility(View.GONE);
            tvLuckyNum1.setVisibility(View.GONE);
            tvLuckyNum2.setVisibility(View.GONE);
            tvLuckyNum3.setVisibility(View.GONE);
            tvLuckyNum4.setVisibility(View.GONE);
            tvLuckyNum5.setVisibility(View.GONE);
            tvLuckyNum6.setVisibility(View.GONE);
            tvLuckyNum7.setVisibility(View.GONE);
            tvLuckyNum8.setVisibility(View.GONE);
        } else {
            imgHand.setVisibility(View.VISIBLE);
            tvLuckyNum1.setVisibility(View.VISIBLE);
            tvLuckyNum2.setVisibility(View.VISIBLE);
            tvLuckyNum3.setVisibility(View.VISIBLE);
        }
        ImageView luckyImage1 = findViewById(R.id.luckyImage1);
        ImageView luckyImage2 = findViewById(R.id.luckyImage2);
        ImageView luckyImage3 = findViewById(R.id.luckyImage3);
        ImageView luckyImage4 = findViewById(R.id.luckyImage4);
        // Type 8 shows pictures instead of digits, unless lucky numbers are hidden. The text views
        // become INVISIBLE rather than GONE, so they still hold their layout space.
        if (type == SELECTED_KISEKAE && pref.getDisplayLuckyNum()) {
            luckyImage1.setVisibility(View.VISIBLE);
            luckyImage1.setImageResource(getImageId(num.getNum1()));
            luckyImage2.setVisibility(View.VISIBLE);
            luckyImage2.setImageResource(getImageId(num.getNum2()));
            luckyImage3.setVisibility(View.VISIBLE);
            luckyImage3.setImageResource(getImageId(num.getNum3()));
            luckyImage4.setVisibility(View.VISIBLE);
            luckyImage4.setImageResource(getImageId(num.getNum4()));
            tvLuckyNum1.setVisibility(View.INVISIBLE);
            tvLuckyNum2.setVisibility(View.INVISIBLE);
            tvLuckyNum3.setVisibility(View.INVISIBLE);
            tvLuckyNum4.setVisibility(View.INVISIBLE);
        } else {
            luckyImage1.setVisibility(View.GONE);
            luckyImage2.setVisibility(View.GONE);
            luckyImage3.setVisibility(View.GONE);
            luckyImage4.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a fruit-game value from getRandomNum, 0 to 4, to its drawable; any other value gives 0.
     */
    private int getImageId(int pos) {
        int ret;
        switch (pos) {
            case 0 : {
                ret = R.drawable.apple;
                break;
            }
            case 1 : {
                ret = R.drawable.orange;
                break;
            }
            case 2 : {
                ret = R.drawable.melon;
                break;
            }
            case 3 : {
                ret = R.drawable.grape;
                break;
            }
            case 4 : {
                ret = R.drawable.peach;
                break;
            }
            default : {
                ret = 0;
            }
        }
        return ret;
    }

    /**
     * Draws lucky numbers from a seeded Random, so one seed always yields the same numbers.
     * Numbers4, Numbers3 and the fruit game keep the values in drawn order and allow repeats,
     * using 0 to 9 or 0 to 4. The lotto games draw distinct values below the bound, sort them and
     * add 1: the default of 7 from 37 gives 1 to 37, Loto6 takes 6 from 43 and MiniLoto 5 from 31.
     * Bingo and SELECTED_NUMBERS fall to the default sizes; bingo then fills its own bands
     * instead.
     */
    static Number getRandomNum(long seed, int type) {
        int ARRAY_SIZE;
        int additional;
        // ARRAY_SIZE is how many values are drawn, and additional is the exclusive bound passed to
        // nextInt.
        if (type == SELECTED_NUMBERS4) {
            ARRAY_SIZE = 4;
            additional = 10;
        } else if (type == SELECTED_NUMBERS3) {
            ARRAY_SIZE = 3;
            additional = 10;
        } else if (type == SELECTED_LOTO6) {
            ARRAY_SIZE = 6;
            additional = 43;
        } else if (type == SELECTED_MINILOTO) {
            ARRAY_SIZE = 5;
            additional = 31;
        } else if (type == SELECTED_KISEKAE) {
            ARRAY_SIZE = 4;
            additional = 5;
        } else {
            ARRAY_SIZE = 7;
            additional = 37;
        }
        Number ret = new Number();

        List<Integer> listNumber = new ArrayList<>();
        Random r = new Random(seed);
        // Repeats are allowed here: the do-while adds values until the list holds ARRAY_SIZE of
        // them, so Numbers4 can come out as 3 3 7 1.
        if (type == SELECTED_NUMBERS4 || type == SELECTED_NUMBERS3 || type == SELECTED_KISEKAE) {
            listNumber.add(r.nextInt(additional));
            do {
                int rndnum = r.nextInt(additional);
                listNumber.add(rndnum);
            } while (listNumber.size() != ARRAY_SIZE);
        } else if (type == SELECTED_BINGO) {
            // Each value of type 7 comes from its own band of five: 1 to 5 goes to Num1, 6 to 10
            // to Num2, and so on, with 36 to 40 going to Num8. A value of 0 means the slot is
            // still empty, and a draw of 0 is skipped. The loop ends once every slot is filled,
            // and later draws in a band replace earlier ones.
            while (ret.getNum1() == 0 || ret.getNum2() == 0 || ret.getNum3() == 0 || ret.getNum4() == 0 || ret.getNum5() == 0
                    || ret.getNum6() == 0 || ret.getNum7() == 0 || ret.getNum8() == 0) {
                int rndnum = r.nextInt(41);
                if (rndnum > 0 && rndnum < 6) {
                    ret.setNum1(rndnum);
                } else if (rndnum > 5 && rndnum < 11) {
                    ret.setNum2(rndnum);
                } else if (rndnum > 10 && rndnum < 16) {
                    ret.setNum3(rndnum);
                } else if (rndnum > 15 && rndnum < 21) {
                    ret.setNum4(rndnum);
                } else if (rndnum > 20 && rndnum < 26) {
                    ret.setNum5(rndnum);
                } else if (rndnum > 25 && rndnum < 31) {
                    ret.setNum6(rndnum);
                } else if (rndnum > 30 && rndnum < 36) {
                    ret.setNum7(rndnum);
                } else if (rndnum > 35) {
                    ret.setNum8(rndnum);
                }
            }
        } else {
            // Distinct values: a draw already in the list is not added, so the loop ends once
            // ARRAY_SIZE different values are held. Every bound used here is larger than its size,
            // so enough distinct values exist.
            listNumber.add(r.nextInt(additional));
            do {
                int rndnum = r.nextInt(additional);
                if (!listNumber.contains(rndnum)) {
                    listNumber.add(rndnum);
                }
            } while (listNumber.size() != ARRAY_SIZE);
        }
        if (type == SELECTED_KISEKAE) {
            ret.setNum1(listNumber.get(0));
            ret.setNum2(listNumber.get(1));
            ret.setNum3(listNumber.get(2));
            ret.setNum4(listNumber.get(3));
        } else if (type == SELECTED_NUMBERS4 || type == SELECTED_NUMBERS3) {
            ret.setNum1(listNumber.get(0));
            ret.setNum2(listNumber.get(1));
            ret.setNum3(listNumber.get(2));
            if (type == SELECTED_NUMBERS4) {
                ret.setNum4(listNumber.get(3));
            }
        } else if (type == SELECTED_BINGO) {
            // bingo numbers are already set while drawing
        } else {
            // Sorting before the +1 shift from 0-based to 1-based puts the numbers in ascending
            // order; raw draws 36, 4 and 17 become 5, 18 and 37.
            Collections.sort(listNumber);
            ret.setNum1(listNumber.get(0) + 1);
            ret.setNum2(listNumber.get(1) + 1);
            ret.setNum3(listNumber.get(2) + 1);
            ret.setNum4(listNumber.get(3) + 1);
            ret.setNum5(listNumber.get(4) + 1);

            // MiniLoto stops at five values, Loto6 adds a sixth and the default, Loto7, a seventh.
            // SELECTED_NUMBERS also ends here with five values set.
            if (type == SELECTED_LOTO6 || type == SELECTED_LOTO7) {
                ret.setNum6(listNumber.get(5) + 1);
                if (type == SELECTED_LOTO7) {
                    ret.setNum7(listNumber.get(6) + 1);
                }
            }
        }
        return ret;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    /**
     * Handles the home menu. The update item calls updateFromSite directly, without isNeedCheck or
     * the isUpdated flag. The mail, terms, policy and lucky items add dialog fragments by tag, and
     * share opens the system chooser with a plain-text message. Unknown items go to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.update) {
            //アップデート処理
            updateFromSite();
        } else if (item.getItemId() == R.id.sendmail) {
            BaseActivity.SendMailDialogFragment smdf = new BaseActivity.SendMailDialogFragment();
            FragmentManager sfm = getSupportFragmentManager();
            FragmentTransaction transaction = sfm.beginTransaction();
            transaction.add(smdf, DIALOG_SEND_MAIL);
            transaction.commitAllowingStateLoss();
        } else if (item.getItemId() == R.id.terms) {
            BaseActivity.TermsDialogFragment t = new BaseActivity.TermsDialogFragment();
            FragmentManager tfm = getSupportFragmentManager();
            FragmentTransaction transaction = tfm.beginTransaction();
            transaction.add(t, DIALOG_TERMS);
            transaction.commitAllowingStateLoss();
        } else if (item.getItemId() == R.id.policy) {
            BaseActivity.PolicyDialogFragment p = new BaseActivity.PolicyDialogFragment();
            FragmentManager pfm = getSupportFragmentManager();
            FragmentTransaction transaction = pfm.beginTransaction();
            transaction.add(p, DIALOG_POLICY);
            transaction.commitAllowingStateLoss();
        } else if (item.getItemId() == R.id.share) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "宝くじ速報・当選祈願\nhttps://play.google.com/store/apps/details?id=com.ai.tousenkigan");
            startActivity(Intent.createChooser(intent,"シェアする"));
        } else if (item.getItemId() == R.id.lucky) {
            // After either choice in the dialog, onStart runs again and redraws the lucky numbers
            // with the newly saved setting.
            LuckyDialogFragment dialog = new LuckyDialogFragment();
            dialog.setListener(new LuckyDialogFragment.DialogListener() {
                @Override
                public void onClicked() {
                    onStart();
                }
            });
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(dialog, DIALOG_LUCKY);
            transaction.commitAllowingStateLoss();
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Back finishes the screen unless more than eight launches have been counted; then the review
     * dialog shows instead. Both of its buttons set the count to -1 or 0, so the next back press
     * finishes. Dismissing the dialog without a button leaves the count unchanged, and the dialog
     * returns on the next press.
     */
    @Override
    public void onBackPressed() {
        PreferenceUtils pref = new PreferenceUtils(this);
        int startCount = pref.getStartCount();
        if (startCount > 8) {
            ReviewDialogFragment dialog = new ReviewDialogFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(dialog, DIALOG_REVIEW);
            transaction.commitAllowingStateLoss();
        } else {
            finish();
        }
    }

    /**
     * Background task that gathers new draws for every game, then checks purchases and saves the
     * draws on the main thread. doInBackground fills the mUpdateResult lists and onPostExecute
     * passes them to setResult; the lists start empty for each run because updateFromSite makes a
     * new instance. When the timeout cancels the task, AsyncTask calls onCancelled instead of
     * onPostExecute, so none of the gathered draws are saved.
     */
    private class UpdateResult extends AsyncTask<String, Void, Integer> {
        private static final int RETURN_UPDATE_SUCCESS = 0;
        private static final int RETURN_ERROR_FAILED_GET_DATA = -1;

        /**
         * Draws found during this run, one list per game. A draw can be offered by several
         * sources; the page parsers check these lists, directly or through the contain methods, so
         * a count found by an earlier source is not added again.
         */
        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultLoto7 = new ArrayList<>();
        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultLoto6 = new ArrayList<>();
        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultMiniLoto = new ArrayList<>();
        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultNumbers4 = new ArrayList<>();
        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultNumbers3 = new ArrayList<>();
		private ArrayList<com.ai.tousenkigan.Result> mUpdateResultBingo = new ArrayList<com.ai.tousenkigan.Result>();
		private ArrayList<com.ai.tousenkigan.Result> mUpdateResultKisekae = new ArrayList<com.ai.tousenkigan.Result>();


		/**
		 * Runs the sources in a fixed order: purchases first, then for each game the CSV reader,
		 * the web-page updater and the set-value page, and last the set-value backfill. The CSV
		 * readers run first, so the page updaters find their draws in the lists and skip them. A
		 * failure in one step does not stop the rest; it sets the result to -1, which
		 * onPostExecute does not read. The Log.e lines only record timings.
		 */
		@Override
		protected Integer doInBackground(String... params) {
			Integer result = 0;
			long startTime;

			// 数字選択商品の購入リストを取得（DBからデータを取得）
			startTime = System.currentTimeMillis();
			// Purchase lists are loaded first; table numbers 1, 2, 3, 5, 6 and 7 map to loto7,
			// loto6, miniloto, numbers4, numbers3 and bingo, and 4 is never requested here.
			// The lists are loaded afresh on each run, so a second update matches each ticket once.
			mPurchaseListLoto7.clear();
			mPurchaseListLoto6.clear();
			mPurchaseListMiniLoto.clear();
			mPurchaseListNumbers4.clear();
			mPurchaseListNumbers3.clear();
			mPurchaseListBingo.clear();
			// An exception in one table stops the remaining lists from loading, so later games are
			// checked against empty lists in this run.
			try {
				getPurchaseList(SELECTED_LOTO7);
				getPurchaseList(SELECTED_LOTO6);
				getPurchaseList(SELECTED_MINILOTO);
				getPurchaseList(SELECTED_NUMBERS4);
				getPurchaseList(SELECTED_NUMBERS3);
				getPurchaseList(SELECTED_BINGO);
			} catch (Exception e) {
				result = -1;
			}

			// LOTO7(みずほ銀行サイトを使う)
			try {
				// The CSV readers catch their own errors; when one fails, the page updater that
				// follows is left to find the draws.
				updateLoto7FromMizuho();
			} catch (Exception e) {
				// 何もしない
			}
			Log.e("time", "getPurchaseList " + (System.currentTimeMillis() - startTime) + "ms");

			// LOTO7
			startTime = System.currentTimeMillis();
			try {
				updateLoto7();
			} catch (Exception e) {
				result = -1;
			}
			Log.e("time", "updateLoto7 " + (System.currentTimeMillis() - startTime) + "ms");

			// LOTO7セット球を更新
			startTime = System.currentTimeMillis();
			try {
				updateSetLoto7();
			} catch (Exception e) {
				result = -1;
			}
			Log.e("time", "updateSetLoto7 " + (System.currentTimeMillis() - startTime) + "ms");

			// LOTO6(みずほ銀行サイトを使う)
			try {
				updateLoto6FromMizuho();
			} catch (Exception e) {
				// 何もしない
			}

			// LOTO6
			startTime = System.currentTimeMillis();
			try {
				updateLoto6();
			} catch (Exception e) {
				result = -1;
			}
			Log.e("time", "updateLoto6 " + (System.currentTimeMillis() - startTime) + "ms");

			// LOTO6セット球を更新
			startTime = System.currentTimeMillis();
			try {
				updateSetLoto6();
			} catch (Exception e) {
				result = -1;
			}
			Log.e("time", "updateSetLoto6 " + (System.currentTimeMillis() - startTime) + "ms");

			// ミニロト(みずほ銀行サイトを使う)
			try {
				updateMiniLotoFromMizuho();
			} catch (Exception e) {
				// 何もしない
			}

			// ミニロト
			startTime = System.currentTimeMillis();
			try {
				updateMiniLoto();
			} catch (Exception e) {
				result = -1;
			}
			Log.e("time", "updateMiniLoto " + (System.currentTimeMillis() - startTime) + "ms");

			// ミニロトセット球を更新
			startTime = System.currentTimeMillis();
			try {
				updateSetMiniLoto();
			} catch (Exception e) {
				result = -1;
			}
			Log.e("time", "updateSetMiniLoto " + (System.currentTimeMillis() - startTime) + "ms");

			// ナンバーズ(みずほ銀行サイトを使う)
			try {
				updateNumbersFromMizuho();
			} catch (Exception e) {
				// 何もしない
			}

			// ナンバーズ4
			startTime = System.currentTimeMillis();
			try {
				updateNumbers4();
			} catch (Exception e) {
				result = -1;
			}
			Log.e("time", "updateNumbers4 " + (System.currentTimeMillis() - startTime) + "ms");

			// ナンバーズ3
			try {
				updateNumbers3();
			} catch (Exception e) {
				result = -1;
			}

			// ビンゴ5（みずほ銀行サイトを使う）
			startTime = System.currentTimeMillis();
			try {
				updateBingo5FromMizuho();
			} catch (Exception e) {
				// 何もしない
			}

			// ビンゴ5
			try {
				updateBingo();
			} catch (Exception e) {
				result = -1;
			}
			Log.e("time", "updateBingo " + (System.currentTimeMillis() - startTime) + "ms");

			// 着せ替え
			try {
				updateKisekae();
			} catch (Exception e) {
				result = -1;
			}

			// セット球が未登録の回をすべて更新
			try {
				// The backfill opens the adapter once for all three methods, because notExistCount
				// and the update calls go through mDatabaseAdapter directly instead of opening it
				// themselves.
				mDatabaseAdapter.open();

				updateSetLoto7All();
				updateSetLoto6All();
				updateSetMiniLotoAll();

				mDatabaseAdapter.close();
			} catch (Exception e) {
				result = -1;
			}

			return result;
		}

		/**
		 * 購入リストを取得
		 *
		 * @param tableNumber
		 */
		private void getPurchaseList(int tableNumber) {
			// Codes other than the five tested below fall back to the loto7 table, which is how
			// SELECTED_LOTO7 itself is served.
			String table = "loto7";
			String sql;
			String key = "_id";
			Cursor cursor;
			HistoryDatabaseCreater historyDatabaseCreater;

			if (tableNumber == SELECTED_LOTO6) {
				table = "loto6";
			} else if (tableNumber == SELECTED_MINILOTO) {
				table = "miniloto";
			} else if (tableNumber == SELECTED_NUMBERS4) {
				table = "numbers4";
			} else if (tableNumber == SELECTED_NUMBERS3) {
				table = "numbers3";
			} else if (tableNumber == SELECTED_BINGO) {
				table = "bingo";
			}

			// Newest purchases first by row id, read from the separate purchase-history database
			// rather than the results database.
			sql = "SELECT * FROM " + table + " ORDER BY " + key + " DESC";

			historyDatabaseCreater = new HistoryDatabaseCreater(HomeActivity.this);
			historyDatabaseCreater.open();

			cursor = historyDatabaseCreater.mDatabase.rawQuery(sql, null);

			try {
				if(cursor.moveToFirst()) {
					do {
						com.ai.tousenkigan.Result purchase = new com.ai.tousenkigan.Result();
						Number num = new Number();

						// 各パラメータを取得
						purchase.setCount(String.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
						purchase.setDate(cursor.getString(cursor.getColumnIndex("date")));
						purchase.setExpireDate(cursor.getString(cursor.getColumnIndex("expire_date")));
						purchase.setAutoCheck(cursor.getInt(cursor.getColumnIndex("auto_check")) > 0 ? true : false);

						int num1 = cursor.getInt(cursor.getColumnIndex("num1"));
						int num2 = cursor.getInt(cursor.getColumnIndex("num2"));
						int num3 = cursor.getInt(cursor.getColumnIndex("num3"));
						num.setNum1(num1);
						num.setNum2(num2);
						num.setNum3(num3);
						// Columns past num3 are read only for games with that many numbers, so
						// Numbers3 stops at three, Numbers4 at four, MiniLoto at five and bingo
						// reads all eight.
						if (tableNumber == SELECTED_NUMBERS4 || tableNumber == SELECTED_MINILOTO || tableNumber == SELECTED_LOTO6 || tableNumber == SELECTED_LOTO7 || tableNumber == SELECTED_BINGO) {
							num.setNum4(cursor.getInt(cursor.getColumnIndex("num4")));
						}
						if (tableNumber == SELECTED_MINILOTO || tableNumber == SELECTED_LOTO6 || tableNumber == SELECTED_LOTO7 || tableNumber == SELECTED_BINGO) {
							num.setNum5(cursor.getInt(cursor.getColumnIndex("num5")));
						}
						if (tableNumber == SELECTED_LOTO6 || tableNumber == SELECTED_LOTO7 || tableNumber == SELECTED_BINGO) {
							num.setNum6(cursor.getInt(cursor.getColumnIndex("num6")));
						}
						if (tableNumber == SELECTED_LOTO7 || tableNumber == SELECTED_BINGO) {
							num.setNum7(cursor.getInt(cursor.getColumnIndex("num7")));
						}
						if (tableNumber == SELECTED_BINGO) {
							num.setNum8(cursor.getInt(cursor.getColumnIndex("num8")));
						}
						purchase.setNumber(num);

						// リストに追加
						if (tableNumber == SELECTED_LOTO7) {
							mPurchaseListLoto7.add(purchase);
						} else if (tableNumber == SELECTED_LOTO6) {
							mPurchaseListLoto6.add(purchase);
						} else if (tableNumber == SELECTED_MINILOTO) {
							mPurchaseListMiniLoto.add(purchase);
						} else if (tableNumber == SELECTED_NUMBERS4) {
							mPurchaseListNumbers4.add(purchase);
						} else if (tableNumber == SELECTED_NUMBERS3) {
							mPurchaseListNumbers3.add(purchase);
						} else if (tableNumber == SELECTED_BINGO) {
							mPurchaseListBingo.add(purchase);
						}


					} while (cursor.moveToNext());
				}
			} finally {
				cursor.close();
			}
			historyDatabaseCreater.close();
		}

		/**
		 * セット球が未登録のLOTO7の回をすべて更新
		 * @throws IOException
		 */
		private void updateSetLoto7All() throws IOException {
			// Fills in the set value for stored Loto7 draws that lack one, asking notExistCount
			// for the next such count each time. The newest-draw page is used when the missing
			// count is the newest; otherwise the draw's own page is fetched. The loop ends only
			// when notExistCount returns an empty string or a fetch or parse throws, which the
			// catch turns into a quiet return. The adapter must already be open, as doInBackground
			// arranges.
			try {
				String count = mDatabaseAdapter.notExistCount("loto7");
				if (count.isEmpty()) {
					return;
				}

				// 最新回のページから取得
				Elements tds = Jsoup.connect("http://sougaku.com/loto7/data/detail/").get()
						.getElementsByClass("sokuho_tb1").get(0).getElementsByTag("tr").get(1).getElementsByTag("td");
				// Row 1 of the first sokuho_tb1 table holds the draw: cell 0 is the count between
				// 第 and 回, and cell 3 the set value. The count read from the page, not the
				// requested one, is the key written.
				String latestCount = tds.get(0).html().replace("第", "").replace("回", "");
				String latestSet = tds.get(3).html();
				if (count.equals(latestCount)) {
					mDatabaseAdapter.updateSetLoto7(latestCount, latestSet);
				} else {
					Elements countTds = Jsoup.connect("http://sougaku.com/loto7/data/detail/index" + count + ".html")
							.get().getElementsByClass("sokuho_tb1").get(0).getElementsByTag("tr").get(1)
							.getElementsByTag("td");
					String pageCount = countTds.get(0).html().replace("第", "").replace("回", "");
					String pageSet = countTds.get(3).html();
					mDatabaseAdapter.updateSetLoto7(pageCount, pageSet);
				}

				// 未登録の回がなくなるまで各回のページから取得
				while (true) {
					String nextCount = mDatabaseAdapter.notExistCount("loto7");
					if (nextCount.isEmpty()) {
						return;
					}
					Elements nextTds = Jsoup.connect("http://sougaku.com/loto7/data/detail/index" + nextCount + ".html")
							.get().getElementsByClass("sokuho_tb1").get(0).getElementsByTag("tr").get(1)
							.getElementsByTag("td");
					String pageCount = nextTds.get(0).html().replace("第", "").replace("回", "");
					String pageSet = nextTds.get(3).html();
					// An empty set value is saved as one space, so the stored value is never
					// empty.
					if (pageSet.equals("")) {
						pageSet = " ";
					}
					mDatabaseAdapter.updateSetLoto7(pageCount, pageSet);
				}
			} catch (Exception e) {
				return;
			}
		}

		/**
		 * セット球が未登録のLOTO6の回をすべて更新
		 * @throws IOException
		 */
		private void updateSetLoto6All() throws IOException {
			// Same steps as updateSetLoto7All, for the loto6 table and its pages.
			try {
				String count = mDatabaseAdapter.notExistCount("loto6");
				if (count.isEmpty()) {
					return;
				}

				// 最新回のページから取得
				Elements tds = Jsoup.connect("http://sougaku.com/loto6/data/detail/").get()
						.getElementsByClass("sokuho_tb1").get(0).getElementsByTag("tr").get(1).getElementsByTag("td");
				String latestCount = tds.get(0).html().replace("第", "").replace("回", "");
				String latestSet = tds.get(3).html();
				if (count.equals(latestCount)) {
					mDatabaseAdapter.updateSetLoto6(latestCount, latestSet);
				} else {
					Elements countTds = Jsoup.connect("http://sougaku.com/loto6/data/detail/index" + count + ".html")
							.get().getElementsByClass("sokuho_tb1").get(0).getElementsByTag("tr").get(1)
							.getElementsByTag("td");
					String pageCount = countTds.get(0).html().replace("第", "").replace("回", "");
					String pageSet = countTds.get(3).html();
					mDatabaseAdapter.updateSetLoto6(pageCount, pageSet);
				}

				// 未登録の回がなくなるまで各回のページから取得
				while (true) {
					String nextCount = mDatabaseAdapter.notExistCount("loto6");
					if (nextCount.isEmpty()) {
						return;
					}
					Elements nextTds = Jsoup.connect("http://sougaku.com/loto6/data/detail/index" + nextCount + ".html")
							.get().getElementsByClass("sokuho_tb1").get(0).getElementsByTag("tr").get(1)
							.getElementsByTag("td");
					String pageCount = nextTds.get(0).html().replace("第", "").replace("回", "");
					String pageSet = nextTds.get(3).html();
					if (pageSet.equals("")) {
						pageSet = " ";
					}
					mDatabaseAdapter.updateSetLoto6(pageCount, pageSet);
				}
			} catch (Exception e) {
				return;
			}
		}

		/**
		 * セット球が未登録のミニロトの回をすべて更新
		 * @throws IOException
		 */
		private void updateSetMiniLotoAll() throws IOException {
			// Like the Loto7 version but without the newest-page step: the first missing count's
			// own page is fetched, then the loop handles the rest the same way.
			try {
				String count = mDatabaseAdapter.notExistCount("miniloto");
				if (count.isEmpty()) {
					return;
				}

				Elements tds = Jsoup.connect("http://sougaku.com/miniloto/data/detail/index" + count + ".html")
						.get().getElementsByClass("sokuho_tb1").get(0).getElementsByTag("tr").get(1)
						.getElementsByTag("td");
				String pageCount = tds.get(0).html().replace("第", "").replace("回", "");
				String pageSet = tds.get(3).html();
				mDatabaseAdapter.updateSetMiniLoto(pageCount, pageSet);

				// 未登録の回がなくなるまで各回のページから取得
				while (true) {
					String nextCount = mDatabaseAdapter.notExistCount("miniloto");
					if (nextCount.isEmpty()) {
						return;
					}
					Elements nextTds = Jsoup.connect("http://sougaku.com/miniloto/data/detail/index" + nextCount
							+ ".html").get().getElementsByClass("sokuho_tb1").get(0).getElementsByTag("tr").get(1)
							.getElementsByTag("td");
					String nextPageCount = nextTds.get(0).html().replace("第", "").replace("回", "");
					String nextPageSet = nextTds.get(3).html();
					if (nextPageSet.equals("")) {
						nextPageSet = " ";
					}
					mDatabaseAdapter.updateSetMiniLoto(nextPageCount, nextPageSet);
				}
			} catch (Exception e) {
				return;
			}
		}

		/**
		 * ビンゴ5の当選結果をみずほ銀行のCSVから取得
		 */
		private void updateBingo5FromMizuho() {
			// Reads the list CSV in file order and, for each draw until one already stored,
			// fetches its own CSV named by the four-digit count, so count 5 reads a file ending in
			// A1040005.CSV. In that file row 1 cell 2 is the date, row 3 cells 1 to 8 the numbers,
			// rows 4 to 10 the seven tiers' hits and prices, and row 11 cell 1 the total. Any
			// exception, such as one from an empty list, ends the method and keeps the draws
			// already added.
			try {
				for (String[] row : getCSV("https://www.mizuhobank.co.jp/retail/takarakuji/bingo/bingo5/csv/bingo5.csv")) {
					// Rows whose first cell is A54 are passed over instead of being parsed as
					// draws.
					if (row[0].equals("A54")) {
						continue;
					}
					int count = getIntCountFromString(row[0]);
					// 登録済みの回に達したら終了
					if (alreadyExist(count, "bingo")) {
						return;
					}
					List<String[]> list = getCSV("https://www.mizuhobank.co.jp/retail/takarakuji/bingo/bingo5/csv/A104"
							+ String.format("%04d", count) + ".CSV");
					com.ai.tousenkigan.Result result = new com.ai.tousenkigan.Result();
					Number num = new Number();
					String date = replaceReiwa(list.get(1)[2]);
					num.setNum1(Integer.parseInt(list.get(3)[1]));
					num.setNum2(Integer.parseInt(list.get(3)[2]));
					num.setNum3(Integer.parseInt(list.get(3)[3]));
					num.setNum4(Integer.parseInt(list.get(3)[4]));
					num.setNum5(Integer.parseInt(list.get(3)[5]));
					num.setNum6(Integer.parseInt(list.get(3)[6]));
					num.setNum7(Integer.parseInt(list.get(3)[7]));
					num.setNum8(Integer.parseInt(list.get(3)[8]));
					result.setNumber(num);
					result.setHit1(list.get(4)[1]);
					result.setHit2(list.get(5)[1]);
					result.setHit3(list.get(6)[1]);
					result.setHit4(list.get(7)[1]);
					result.setHit5(list.get(8)[1]);
					result.setHit6(list.get(9)[1]);
					result.setHit7(list.get(10)[1]);
					result.setPrice1(list.get(4)[2]);
					result.setPrice2(list.get(5)[2]);
					result.setPrice3(list.get(6)[2]);
					result.setPrice4(list.get(7)[2]);
					result.setPrice5(list.get(8)[2]);
					result.setPrice6(list.get(9)[2]);
					result.setPrice7(list.get(10)[2]);
					result.setTotalPrice(list.get(11)[1]);
					result.setCount(String.valueOf(count));
					result.setDate(date);
					mUpdateResultBingo.add(result);
				}
				return;
			} catch (Exception e) {
				// 何もしない
			}
		}

		/**
		 * LOTO7セット球情報を更新
		 * @throws IOException
		 */
		private void updateSetLoto7() throws IOException {
			// Adds set values from a list page to the Loto7 draws gathered in this run; with none
			// gathered, nothing is fetched. Each body row's header paragraph text, which must
			// begin with 第, is compared as it stands with each gathered count, and a matching draw
			// takes the set. The set is the text of the first cell whose first paragraph holds a
			// strong tag, or of a span inside that tag.
			try {
				if (mUpdateResultLoto7.size() == 0) {
					return;
				}

				// セット球一覧ページから取得
				Document document = Jsoup.connect("http://www.hpfree.com/takarakuji/set-loto7.html").get();
				Elements elems = document.getElementsByTag("tbody");
				Element elem = elems.get(0);
				Elements elems1 = elem.getElementsByTag("tr");
				for (Element elem1 : elems1) {
					Element elem2 = elem1.getElementsByTag("tr").get(0);
					String count = elem2.getElementsByTag("th").get(0).getElementsByTag("p").get(0).html();
					if (!count.startsWith("第")) {
						continue;
					}
					String set = "";
					Elements elems3 = elem2.getElementsByTag("td");
					for (Element elem3 : elems3) {
						if (elem3.getElementsByTag("p").get(0).getElementsByTag("strong").size() > 0) {
							Element elem4 = elem3.getElementsByTag("p").get(0).getElementsByTag("strong").get(0);
							if (elem4.getElementsByTag("span").size() != 0) {
								elem4 = elem4.getElementsByTag("span").get(0);
							}
							set = elem4.html();
							break;
						}
					}
					for (com.ai.tousenkigan.Result result : mUpdateResultLoto7) {
						if (result.getCount().equals(count)) {
							result.setSet(set);
							break;
						}
					}
				}
			} catch (Exception e) {
				// 何もしない
			}

		}

		/**
		 * LOTO6セット球情報を更新
		 * @throws IOException
		 */
		private void updateSetLoto6() throws IOException {
			// Same parsing as updateSetLoto7, applied to the Loto6 list page and the Loto6 draws
			// gathered in this run.
			try {
				if (mUpdateResultLoto6.size() == 0) {
					return;
				}

				// セット球一覧ページから取得
				Document document = Jsoup.connect("http://www.hpfree.com/takarakuji/v-set1.html").get();
				Elements elems = document.getElementsByTag("tbody");
				Element elem = elems.get(0);
				Elements elems1 = elem.getElementsByTag("tr");
				for (Element elem1 : elems1) {
					Element elem2 = elem1.getElementsByTag("tr").get(0);
					String count = elem2.getElementsByTag("th").get(0).getElementsByTag("p").get(0).html();
					if (!count.startsWith("第")) {
						continue;
					}
					String set = "";
					Elements elems3 = elem2.getElementsByTag("td");
					for (Element elem3 : elems3) {
						if (elem3.getElementsByTag("p").get(0).getElementsByTag("strong").size() > 0) {
							Element elem4 = elem3.getElementsByTag("p").get(0).getElementsByTag("strong").get(0);
							if (elem4.getElementsByTag("span").size() != 0) {
								elem4 = elem4.getElementsByTag("span").get(0);
							}
							set = elem4.html();
							break;
						}
					}
					for (com.ai.tousenkigan.Result result : mUpdateResultLoto6) {
						if (result.getCount().equals(count)) {
							result.setSet(set);
							break;
						}
					}
				}
			} catch (Exception e) {
				// 何もしない
			}

		}

        /**
         * Adds new Loto7 draws from web pages. It reads the newest count from the primary page and
         * returns if that draw is stored or already gathered. If the primary parse succeeds and
         * the draw before is stored, nothing older is missing. A parse exception switches to the
         * fallback page with the same test. Otherwise the method walks back through history pages
         * of ten draws each until getLoto7 meets a stored draw.
         */
        private void updateLoto7() throws IOException {
            String topLoto7 = "http://www.hpfree.com/takarakuji/loto7.html";
            Document docTopLoto7 = Jsoup.connect(topLoto7).get();
            String count7All = docTopLoto7.getElementsByTag("h3").get(0).getElementsByTag("span").html();
            int countStart7 = count7All.indexOf("第");
            int countEnd7 = count7All.indexOf("回");
            String count7 = count7All.substring(countStart7 + 1, countEnd7);
            int countNum7 = Integer.parseInt(count7);
            // containLoto7 catches a draw the CSV step already gathered, so that page is not
            // parsed again.
            if (HomeActivity.this.alreadyExist(countNum7, "loto7") || containLoto7(count7)) return;

            try {
                ////////// from HP
                if (getLoto7Hp(docTopLoto7, count7) == 0) {
                    if (HomeActivity.this.alreadyExist(countNum7 - 1, "loto7")) {
                        return;
                    }
                }
            } catch (Exception e) {
                //////////// from takarakuji-loto
                String topLoto7Large = "http://www.takarakuji-loto.jp/loto7_tousenp.html";
                Document docTopLoto7Large = Jsoup.connect(topLoto7Large).get();
                String count7Large = docTopLoto7Large.getElementsByClass("lb").html();
                int countStart7Large = count7Large.indexOf("第");
                int countEnd7Large = count7Large.indexOf("回");
                int countNum7Large = Integer.parseInt(count7Large.substring(countStart7Large + 1, countEnd7Large));
                if (HomeActivity.this.alreadyExist(countNum7Large, "loto7")) return;
                try {
                    if (getLoto7Top(docTopLoto7Large) == 0) {
                        if (HomeActivity.this.alreadyExist(countNum7Large - 1, "loto7")) {
                            return;
                        }
                    }
                } catch (Exception e2) {

                    e2.printStackTrace();
                }
            }

            // result pages start every ten draws; walk back from the newest page
            int count = Integer.parseInt(count7);
            int upper;
            // Page starts are 10n+1: count 523 gives 521, and count 520 gives 511, since draw 520
            // is on the page that starts at 511.
            if (count % 10 == 0) {
                upper = (count - 10) / 10 * 10 + 1;
            } else {
                upper = count / 10 * 10 + 1;
            }

            // getLoto7 returning 1 means a stored draw was reached and ends the walk. A -1 throws
            // inside the same try, so that page is skipped and the walk goes on, just as it does
            // when a page fails to load.
            for (int i = upper; i > 0; i -= 10) {
                try {
                    int resultGetLoto7 = getLoto7(Jsoup.connect("http://www.takarakuji-loto.jp/loto7/result" + String.format("%04d", i) + ".html").get());
                    if (resultGetLoto7 == -1) {
                        throw new IOException("error getLoto7");
                    } else if (resultGetLoto7 == 1) {
                        break;
                    }
                } catch (Exception e) {

                }
            }
        }

        /**
         * Parses the Loto7 primary page into one result, adds it to mUpdateResultLoto7 and returns
         * 0, or returns -1 when the page has no cells or a value looks unset. It returns 0 at once
         * when count7 is already gathered. Values come from fixed td positions: numbers and
         * bonuses in cells 0 to 8, six tiers of hits and prices in steps of three from cells 9 and
         * 10, the carry-over in 27 and the total in 28. A non-numeric number makes parseInt throw
         * to updateLoto7.
         */
        private int getLoto7Hp(Document doc, String count7) throws Exception {
            // loto7
            String date = "";
            String num1 = "";
            String num2 = "";
            String num3 = "";
            String num4 = "";
            String num5 = "";
            String num6 = "";
            String num7 = "";
            String numb1 = "";
            String numb2 = "";
            String hit1 = "";
            String hit2 = "";
            String hit3 = "";
            String hit4 = "";
            String hit5 = "";
            String hit6 = "";
            String price1 = "";
            String price2 = "";
            String price3 = "";
            String price4 = "";
            String price5 = "";
            String price6 = "";
            String carryOver = "";
            String totalPrice = "";
            String htmlString = "";
            String set = "";

            Elements tdtags = doc.getElementsByTag("td");
            if (tdtags == null || tdtags.size() == 0) {
                return -1;
            }
            // データオブジェクト
            com.ai.tousenkigan.Result result = new com.ai.tousenkigan.Result();

            for (com.ai.tousenkigan.Result r : mUpdateResultLoto7) {
                if (r.getCount().equals(count7)) {
                    return 0;
                }
            }

            // The h3 span holds both the date and the set value: the date runs from four
            // characters before 年 through 日, and the set is the one character before セット. When セット
            // is missing, indexOf gives -1 and substring throws.
            int setStart = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().indexOf("セット");
            int start = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().indexOf("年");
            int end = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().indexOf("日");
            date = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().substring(start - 4, end + 1);
            set = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().substring(setStart - 1, setStart);
            htmlString = tdtags.get(0).getElementsByTag("span").html();
            num1 = htmlString;
            htmlString = tdtags.get(1).getElementsByTag("span").html();
            num2 = htmlString;
            htmlString = tdtags.get(2).getElementsByTag("span").html();
            num3 = htmlString;
            htmlString = tdtags.get(3).getElementsByTag("span").html();
            num4 = htmlString;
            htmlString = tdtags.get(4).getElementsByTag("span").html();
            num5 = htmlString;
            htmlString = tdtags.get(5).getElementsByTag("span").html();
            num6 = htmlString;
            htmlString = tdtags.get(6).getElementsByTag("span").html();
            num7 = htmlString;
            htmlString = tdtags.get(7).getElementsByTag("span").html();
            numb1 = htmlString;
            htmlString = tdtags.get(8).getElementsByTag("span").html();
            numb2 = htmlString;

            htmlString = tdtags.get(9).getElementsByTag("span").html();
            hit1 = htmlString;
            htmlString = tdtags.get(12).getElementsByTag("span").html();
            hit2 = htmlString;
            htmlString = tdtags.get(15).getElementsByTag("span").html();
            hit3 = htmlString;
            htmlString = tdtags.get(18).getElementsByTag("span").html();
            hit4 = htmlString;
            htmlString = tdtags.get(21).getElementsByTag("span").html();
            hit5 = htmlString;
            htmlString = tdtags.get(24).getElementsByTag("span").html();
            hit6 = htmlString;

            htmlString = tdtags.get(10).getElementsByTag("span").html();
            // A price cell whose span text contains the letter a, as a nested anchor tag does, is
            // read from the anchor instead.
            if (htmlString.contains("a")) htmlString = tdtags.get(10).getElementsByTag("a").html();
            price1 = htmlString;
            htmlString = tdtags.get(13).getElementsByTag("span").html();
            price2 = htmlString;
            htmlString = tdtags.get(16).getElementsByTag("span").html();
            price3 = htmlString;
            htmlString = tdtags.get(19).getElementsByTag("span").html();
            price4 = htmlString;
            htmlString = tdtags.get(22).getElementsByTag("span").html();
            price5 = htmlString;
            htmlString = tdtags.get(25).getElementsByTag("span").html();
            price6 = htmlString;

            htmlString = tdtags.get(27).getElementsByTag("span").html();
            // Keeps only the text between the first > and the last <, unwrapping one inner tag
            // around the carry-over. If those marks come in the wrong order, substring throws and
            // the catch keeps the raw text.
            try {
                if (htmlString.contains("<") && htmlString.contains(">")) {
                    htmlString = htmlString.substring(htmlString.indexOf(">") + 1, htmlString.lastIndexOf("<"));
                }
            } catch (Exception e) {
            }
            carryOver = htmlString;

            htmlString = tdtags.get(28).getElementsByTag("span").html();
            totalPrice = htmlString;

            // 得られたHTML要素が普通じゃないときの判定
            if (date.equals("") || num1.equals("") || num1.equals("XX") || num1.equals("0") || num1.equals("00")
                    || num2.equals("XX") || num2.equals("0") || num2.equals("00") || num2.equals("") || num3.equals("")
                    || num4.equals("") || num5.equals("") || numb1.equals("") || hit1.equals("")
                    || hit2.equals("口") || hit3.equals("口") || hit4.equals("口")) {
                return -1;
            }

            // 数字　データオブジェクトへセット
            Number number = new Number();
            number.setNum1(Integer.parseInt(num1));
            number.setNum2(Integer.parseInt(num2));
            number.setNum3(Integer.parseInt(num3));
            number.setNum4(Integer.parseInt(num4));
            number.setNum5(Integer.parseInt(num5));
            number.setNum6(Integer.parseInt(num6));
            number.setNum7(Integer.parseInt(num7));
            number.setNumB1(Integer.parseInt(numb1));
            number.setNumB2(Integer.parseInt(numb2));
            result.setNumber(number);

            // その他　データオブジェクトへセット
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
            result.setCount(count7);
            result.setDate(date);
            result.setTotalPrice(totalPrice);
            result.setCarryOver(carryOver);
            result.setSet(set);

            // マルチ・リスト --> 最下部へ
            mUpdateResultLoto7.add(result);
            Log.d("HomeActivity", "取得情報 loto7 " + result.getCount());
            return 0;
        }

        // loto6
        private int getLoto6Hp(Document doc, String count) throws Exception {
            // loto6
            String date = "";
            String num1 = "";
            String num2 = "";
            String num3 = "";
            String num4 = "";
            String num5 = "";
            String num6 = "";
            String numb1 = "";
            String hit1 = "";
            String hit2 = "";
            String hit3 = "";
            String hit4 = "";
            String hit5 = "";
            String price1 = "";
            String price2 = "";
            String price3 = "";
            String price4 = "";
            String price5 = "";
            String carryOver = "";
            String totalPrice = "";
            String htmlString = "";
            String set = "";

            // Loto6 layout: six numbers and one bonus in cells 0 to 6, five tiers of hits at 7,
            // 10, 13, 16 and 19 with each price one cell later, the carry-over at 22 and the total
            // at 23. The date, set and rejection rules match getLoto7Hp.
            Elements tdtags = doc.getElementsByTag("td");
            if (tdtags == null || tdtags.size() == 0) {
                return -1;
            }
            // データオブジェクト
            com.ai.tousenkigan.Result result = new com.ai.tousenkigan.Result();

            for (com.ai.tousenkigan.Result r : mUpdateResultLoto6) {
                if (r.getCount().equals(count)) {
                    return 0;
                }
            }

            int setStart = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().indexOf("セット");
            int start = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().indexOf("年");
            int end = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().indexOf("日");
            date = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().substring(start - 4, end + 1);
            set = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().substring(setStart - 1, setStart);
            htmlString = tdtags.get(0).getElementsByTag("span").html();
            num1 = htmlString;
            htmlString = tdtags.get(1).getElementsByTag("span").html();
            num2 = htmlString;
            htmlString = tdtags.get(2).getElementsByTag("span").html();
            num3 = htmlString;
            htmlString = tdtags.get(3).getElementsByTag("span").html();
            num4 = htmlString;
            htmlString = tdtags.get(4).getElementsByTag("span").html();
            num5 = htmlString;
            htmlString = tdtags.get(5).getElementsByTag("span").html();
            num6 = htmlString;
            htmlString = tdtags.get(6).getElementsByTag("span").html();
            numb1 = htmlString;

            htmlString = tdtags.get(7).getElementsByTag("span").html();
            hit1 = htmlString;
            htmlString = tdtags.get(10).getElementsByTag("span").html();
            hit2 = htmlString;
            htmlString = tdtags.get(13).getElementsByTag("span").html();
            hit3 = htmlString;
            htmlString = tdtags.get(16).getElementsByTag("span").html();
            hit4 = htmlString;
            htmlString = tdtags.get(19).getElementsByTag("span").html();
            hit5 = htmlString;

            htmlString = tdtags.get(8).getElementsByTag("span").html();
            price1 = htmlString;
            htmlString = tdtags.get(11).getElementsByTag("span").html();
            price2 = htmlString;
            htmlString = tdtags.get(14).getElementsByTag("span").html();
            price3 = htmlString;
            htmlString = tdtags.get(17).getElementsByTag("span").html();
            price4 = htmlString;
            htmlString = tdtags.get(20).getElementsByTag("span").html();
            price5 = htmlString;

            htmlString = tdtags.get(22).getElementsByTag("span").html();
            try {
                if (htmlString.contains("<") && htmlString.contains(">")) {
                    htmlString = htmlString.substring(htmlString.indexOf(">") + 1, htmlString.lastIndexOf("<"));
                }
            } catch (Exception e) {
            }
            carryOver = htmlString;

            htmlString = tdtags.get(23).getElementsByTag("span").html();
            totalPrice = htmlString;

            // 得られたHTML要素が普通じゃないときの判定
            if (date.equals("") || num1.equals("") || num1.equals("XX") || num1.equals("0") || num1.equals("00")
                    || num2.equals("XX") || num2.equals("0") || num2.equals("00") || num2.equals("") || num3.equals("")
                    || num4.equals("") || num5.equals("") || numb1.equals("") || hit1.equals("")
                    || hit2.equals("口") || hit3.equals("口") || hit4.equals("口")) {
                return -1;
            }

            // 数字　データオブジェクトへセット
            Number number = new Number();
            number.setNum1(Integer.parseInt(num1));
            number.setNum2(Integer.parseInt(num2));
            number.setNum3(Integer.parseInt(num3));
            number.setNum4(Integer.parseInt(num4));
            number.setNum5(Integer.parseInt(num5));
            number.setNum6(Integer.parseInt(num6));
            number.setNumB1(Integer.parseInt(numb1));
            result.setNumber(number);

            // その他　データオブジェクトへセット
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
            result.setSet(set);

            // マルチ・リスト --> 最下部へ
            mUpdateResultLoto6.add(result);
            return 0;
        }

        // mini-loto
        private int getMiniLotoHp(Document doc, String count) throws Exception {
            // mini-loto
            String date = "";
            String num1 = "";
            String num2 = "";
            String num3 = "";
            String num4 = "";
            String num5 = "";
            String numb1 = "";
            String hit1 = "";
            String hit2 = "";
            String hit3 = "";
            String hit4 = "";
            String price1 = "";
            String price2 = "";
            String price3 = "";
            String price4 = "";
            String totalPrice = "";
            String htmlString = "";
            String set = "";

            // MiniLoto layout: five numbers and one bonus in cells 0 to 5, four tiers of hits at
            // 6, 9, 12 and 15 with each price one cell later, and the total at 18. No carry-over
            // is read for this game.
            Elements tdtags = doc.getElementsByTag("td");
            if (tdtags == null || tdtags.size() == 0) {
                return -1;
            }
            // データオブジェクト
            com.ai.tousenkigan.Result result = new com.ai.tousenkigan.Result();

            for (com.ai.tousenkigan.Result r : mUpdateResultMiniLoto) {
                if (r.getCount().equals(count)) {
                    return 0;
                }
            }

            int setStart = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().indexOf("セット");
            int start = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().indexOf("年");
            int end = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().indexOf("日");
            date = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().substring(start - 4, end + 1);
            set = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().substring(setStart - 1, setStart);
            htmlString = tdtags.get(0).getElementsByTag("span").html();
            num1 = htmlString;
            htmlString = tdtags.get(1).getElementsByTag("span").html();
            num2 = htmlString;
            htmlString = tdtags.get(2).getElementsByTag("span").html();
            num3 = htmlString;
            htmlString = tdtags.get(3).getElementsByTag("span").html();
            num4 = htmlString;
            htmlString = tdtags.get(4).getElementsByTag("span").html();
            num5 = htmlString;
            htmlString = tdtags.get(5).getElementsByTag("span").html();
            numb1 = htmlString;

            htmlString = tdtags.get(6).getElementsByTag("span").html();
            hit1 = htmlString;
            htmlString = tdtags.get(9).getElementsByTag("span").html();
            hit2 = htmlString;
            htmlString = tdtags.get(12).getElementsByTag("span").html();
            hit3 = htmlString;
            htmlString = tdtags.get(15).getElementsByTag("span").html();
            hit4 = htmlString;

            htmlString = tdtags.get(7).getElementsByTag("span").html();
            price1 = htmlString;
            htmlString = tdtags.get(10).getElementsByTag("span").html();
            price2 = htmlString;
            htmlString = tdtags.get(13).getElementsByTag("span").html();
            price3 = htmlString;
            htmlString = tdtags.get(16).getElementsByTag("span").html();
            price4 = htmlString;

            htmlString = tdtags.get(18).getElementsByTag("span").html();
            totalPrice = htmlString;

            // 得られたHTML要素が普通じゃないときの判定
            if (date.equals("") || num1.equals("") || num1.equals("XX") || num1.equals("0") || num1.equals("00")
                    || num2.equals("XX") || num2.equals("0") || num2.equals("00") || num2.equals("") || num3.equals("")
                    || num4.equals("") || num5.equals("") || numb1.equals("") || hit1.equals("")
                    || hit2.equals("口") || hit3.equals("口") || hit4.equals("口")) {
                return -1;
            }

            // 数字　データオブジェクトへセット
            Number number = new Number();
            number.setNum1(Integer.parseInt(num1));
            number.setNum2(Integer.parseInt(num2));
            number.setNum3(Integer.parseInt(num3));
            number.setNum4(Integer.parseInt(num4));
            number.setNum5(Integer.parseInt(num5));
            number.setNumB1(Integer.parseInt(numb1));
            result.setNumber(number);

            // その他　データオブジェクトへセット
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
            result.setSet(set);

            // マルチ・リスト --> 最下部へ
            mUpdateResultMiniLoto.add(result);
            return 0;
        }

        /**
         * Fetches one page per MiniLoto draw gathered in this run and takes the set from cell 6,
         * after checking that the caption's count between 第 and 回 equals the draw's count. An
         * exception on any page stops the remaining draws, leaving their set as it was.
         */
        private void updateSetMiniLoto() throws IOException {
            try {
                if (mUpdateResultMiniLoto.size() == 0) return;

                for (com.ai.tousenkigan.Result r : mUpdateResultMiniLoto) {
                    // 該当するHPからHTMLを洗い出す
                    Document doc = Jsoup.connect("https://miniloto.jp.net/databases/resultsearch/" + r.getCount()).get();
                    // 回号取得
                    String countAll = doc.getElementsByTag("caption").html();
                    int countStart = countAll.indexOf("第");
                    int countEnd = countAll.indexOf("回");
                    String count = countAll.substring(countStart + 1, countEnd);
                    // セット
                    String set = doc.getElementsByTag("td").get(6).html();

                    if (r.getCount().equals(count)) {
                        r.setSet(set);
                        // Each collected Result gets its own page, so the walk goes on to the next.
                        continue;
                    }
                }
            } catch (Exception e) {
                Log.d("", "");
            }
            return;
        }

        // 数字選択
        private int getKisekae(Document doc, int i) throws Exception {
            // 回号
            int count = 0;
            // その他
            String date = "";
            // Parses one fruit-game result page for draw i; that argument becomes the count
            // instead of a value read from the page. The date is the time tag's text, the four
            // results come from strong text in cells 0 to 3 through changeInt, three tiers of hits
            // and prices sit at cells 8 and 9, 11 and 12, 14 and 15, and the total at 17. It adds
            // the result and returns 0, or returns -1 for missing cells, an unknown fruit name, or
            // hits that are empty or XX.
            int num1 = 0;
            int num2 = 0;
            int num3 = 0;
            int num4 = 0;
            String hit1 = "";
            String hit2 = "";
            String hit3 = "";
            String price1 = "";
            String price2 = "";
            String price3 = "";
            String totalPrice = "";

            Elements tdtags = doc.getElementsByTag("td");
            if (tdtags == null || tdtags.size() == 0) {
                return -1;
            }
            // データオブジェクト
            com.ai.tousenkigan.Result result = new com.ai.tousenkigan.Result();
            count = i;

            date = doc.getElementsByTag("time").html();
            num1 = HomeActivity.this.changeInt(tdtags.get(0).getElementsByTag("strong").html());
            num2 = HomeActivity.this.changeInt(tdtags.get(1).getElementsByTag("strong").html());
            num3 = HomeActivity.this.changeInt(tdtags.get(2).getElementsByTag("strong").html());
            num4 = HomeActivity.this.changeInt(tdtags.get(3).getElementsByTag("strong").html());

            hit1 = tdtags.get(8).getElementsByTag("span").html();
            hit2 = tdtags.get(11).getElementsByTag("span").html();
            hit3 = tdtags.get(14).getElementsByTag("span").html();

            price1 = tdtags.get(9).getElementsByTag("span").html();
            price2 = tdtags.get(12).getElementsByTag("span").html();
            price3 = tdtags.get(15).getElementsByTag("span").html();

            totalPrice = tdtags.get(17).getElementsByTag("span").html();

            // 得られたHTML要素が普通じゃないときの判定
            if (date.equals("") || num1 == 0 || num2 == 0 || num3 == 0 || num4 == 0 || hit1.equals("") || hit1.equals("XX")) {
                return -1;
            }

            // 数字　データオブジェクトへセット
            Number number = new Number();
            number.setNum1(num1);
            number.setNum2(num2);
            number.setNum3(num3);
            number.setNum4(num4);
            result.setNumber(number);

            // その他　データオブジェクトへセット
            result.setHit1(hit1);
            result.setHit2(hit2);
            result.setHit3(hit3);
            result.setPrice1(price1);
            result.setPrice2(price2);
            result.setPrice3(price3);
            result.setCount(String.valueOf(count));
            result.setDate(date);
            result.setTotalPrice(totalPrice);

            // マルチ・リスト --> 最下部へ
            mUpdateResultKisekae.add(result);
            return 0;
        }

		/**
		 * Parses the bingo primary page. It returns 0 at once when count is already gathered. The
		 * date and set come from the h3 span as in getLoto7Hp, the eight numbers from the alt text
		 * of the first eight images, and seven tiers of hits and prices from td cells in steps of
		 * three from 0 and 1, with the total at 21. Integer.parseInt(num1) inside the rejection
		 * test throws on non-numeric alt text, which sends updateBingo to its fallback page.
		 */
		private int getBingoHp(Document doc, String count) throws Exception{
			Elements elements = doc.getElementsByTag("td");
			if(elements == null || elements.size() == 0){
				return -1;
			}
			com.ai.tousenkigan.Result tmpResult = new com.ai.tousenkigan.Result();
			for(com.ai.tousenkigan.Result r : mUpdateResultBingo){
				if(r.getCount().equals(count)){
					return 0;
				}
			}
			int year;
			int date;
			int set;
			String tmpDate;
			String tmpSet;
			String title = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html();
			year = title.indexOf("年");
			date = title.indexOf("日");
			set = title.indexOf("セット");
			tmpDate = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().substring(year - 4, date + 1);
			tmpSet = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().substring(set - 1, set);

			String num1 = doc.getElementsByTag("img").get(0).attr("alt");
			String num2 = doc.getElementsByTag("img").get(1).attr("alt");
			String num3 = doc.getElementsByTag("img").get(2).attr("alt");
			String num4 = doc.getElementsByTag("img").get(3).attr("alt");
			String num5 = doc.getElementsByTag("img").get(4).attr("alt");
			String num6 = doc.getElementsByTag("img").get(5).attr("alt");
			String num7 = doc.getElementsByTag("img").get(6).attr("alt");
			String num8 = doc.getElementsByTag("img").get(7).attr("alt");

			String hit1 = elements.get(0).getElementsByTag("span").html();
			String hit2 = elements.get(3).getElementsByTag("span").html();
			String hit3 = elements.get(6).getElementsByTag("span").html();
			String hit4 = elements.get(9).getElementsByTag("span").html();
			String hit5 = elements.get(12).getElementsByTag("span").html();
			String hit6 = elements.get(15).getElementsByTag("span").html();
			String hit7 = elements.get(18).getElementsByTag("span").html();
			String price1 = elements.get(1).getElementsByTag("span").html();
			String price2 = elements.get(4).getElementsByTag("span").html();
			String price3 = elements.get(7).getElementsByTag("span").html();
			String price4 = elements.get(10).getElementsByTag("span").html();
			String price5 = elements.get(13).getElementsByTag("span").html();
			String price6 = elements.get(16).getElementsByTag("span").html();
			String price7 = elements.get(19).getElementsByTag("span").html();
			String totalPrice = elements.get(21).getElementsByTag("span").html();
			if(tmpDate.equals("") || num1.equals("") || num1.equals("XX") || num1.equals("0") || num1.equals("00") || Integer.parseInt(num1) == 0 || num2.equals("XX") || num2.equals("0") || num2.equals("00")|| num2.equals("") || num3.equals("") || num4.equals("") || num5.equals("") || hit1.equals("") || hit1.equals("XX") || hit2.equals("口") || hit3.equals("口") || hit4.equals("口")){
				return -1;
			}
			Number num = new Number();
			num.setNum1(Integer.parseInt(num1));
			num.setNum2(Integer.parseInt(num2));
			num.setNum3(Integer.parseInt(num3));
			num.setNum4(Integer.parseInt(num4));
			num.setNum5(Integer.parseInt(num5));
			num.setNum6(Integer.parseInt(num6));
			num.setNum7(Integer.parseInt(num7));
			num.setNum8(Integer.parseInt(num8));
			tmpResult.setNumber(num);
			tmpResult.setHit1(hit1);
			tmpResult.setHit2(hit2);
			tmpResult.setHit3(hit3);
			tmpResult.setHit4(hit4);
			tmpResult.setHit5(hit5);
			tmpResult.setHit6(hit6);
			tmpResult.setHit7(hit7);
			tmpResult.setPrice1(price1);
			tmpResult.setPrice2(price2);
			tmpResult.setPrice3(price3);
			tmpResult.setPrice4(price4);
			tmpResult.setPrice5(price5);
			tmpResult.setPrice6(price6);
			tmpResult.setPrice7(price7);
			tmpResult.setCount(count);
			tmpResult.setDate(tmpDate);
			tmpResult.setTotalPrice(totalPrice);
			tmpResult.setSet(tmpSet);
			mUpdateResultBingo.add(tmpResult);
			return 0;
		}
		/**
		 * Parses the fallback Loto7 page, where each block of class bg holds one draw, and adds
		 * each new draw in page order. Meeting a gathered count returns 0 and meeting a stored one
		 * returns 1; both end the scan. Blocks whose div lacks 第 and 回 are passed over. Numbers
		 * and bonuses are the alt text of cells 0 to 8, hits and prices run in steps of four from
		 * cells 10 and 11, the carry-over sits at 34, the total at 37, and the set comes from cell
		 * 38.
		 */
		private int getLoto7Top(Document doc) throws Exception{
			Elements elements = doc.getElementsByClass("bg");
			if(elements == null || elements.size() == 0){
				return -1;
			}
			for(int i=0; i<elements.size(); i++){
				com.ai.tousenkigan.Result tmpResult = new com.ai.tousenkigan.Result();
				String count = elements.get(i).getElementsByTag("div").html();
				if(count.contains("第") && count.contains("回")){
					// Full-width commas are removed, so a count written with one as a thousands
					// separator still parses.
					count = count.substring(count.indexOf("第") + 1, count.indexOf("回")).replace("，", "");
					for(com.ai.tousenkigan.Result r : mUpdateResultLoto7){
						if(r.getCount().equals(count)){
							return 0;
						}
					}
					if(alreadyExist(Integer.parseInt(count), "loto7")){
						return 1;
					}
					Elements e = elements.get(i).getElementsByTag("td");
					String tmpDate[] = elements.get(i).getElementsByTag("div").html().split("　");
					String date = tmpDate[1].replace(".抽選", "");
					// The year comes from the page. parseInt drops leading zeros, so "2013．05．10"
					// becomes "2013年5月10日".
					String year = Integer.parseInt(date.split("．")[0]) + "年";
					int month = Integer.parseInt(date.split("．")[1]);
					int dates = Integer.parseInt(date.split("．")[2]);
					date =  year + month + "月" + dates + "日";
					String num1 = e.get(0).getElementsByAttribute("alt").attr("alt");
					String num2 = e.get(1).getElementsByAttribute("alt").attr("alt");
					String num3 = e.get(2).getElementsByAttribute("alt").attr("alt");
					String num4 = e.get(3).getElementsByAttribute("alt").attr("alt");
					String num5 = e.get(4).getElementsByAttribute("alt").attr("alt");
					String num6 = e.get(5).getElementsByAttribute("alt").attr("alt");
					String num7 = e.get(6).getElementsByAttribute("alt").attr("alt");
					String numB1 = e.get(7).getElementsByAttribute("alt").attr("alt");
					String numB2 = e.get(8).getElementsByAttribute("alt").attr("alt");
					String hit1 = e.get(10).html();
					if(hit1.contains("font")){
						hit1 = e.get(10).getElementsByTag("font").html();
					}
					String price1 = e.get(11).html();
					String hit2 = e.get(14).html();
					String price2 = e.get(15).html(); 
					String hit3 = e.get(18).html();
					String price3 = e.get(19).html();
					String hit4 = e.get(22).html();
					String price4 = e.get(23).html();
					String hit5 = e.get(26).html();
					String price5 = e.get(27).html();
					String hit6 = e.get(30).html();
					String price6 = e.get(31).html();
					String carryOver = e.get(34).html();
					String totalPrice = e.get(37).html();
					String set = "";
					try{
						// substring(10, 11) takes the single character at index 10 of the link
						// text; when the cell has no link the text is empty, substring throws, and
						// the cell's own text is used instead.
						set = e.get(38).getElementsByTag("a").html().substring(10, 11);
					}catch(Exception ex){
						set = e.get(38).html().substring(10, 11);
					}
					if(date.equals("") || num1.equals("") || num1.equals("XX") || num1.equals("0") || num1.equals("00") || num2.equals("XX") || num2.equals("0") || num2.equals("00")|| num2.equals("") || num3.equals("") || num4.equals("") || num5.equals("") || numB1.equals("") || hit1.equals("") || hit2.equals("口") || hit3.equals("口") || hit4.equals("口")){
						return -1;
					}
					Number num = new Number();
					num.setNum1(Integer.parseInt(num1));
					num.setNum2(Integer.parseInt(num2));
					num.setNum3(Integer.parseInt(num3));
					num.setNum4(Integer.parseInt(num4));
					num.setNum5(Integer.parseInt(num5));
					num.setNum6(Integer.parseInt(num6));
					num.setNum7(Integer.parseInt(num7));
					num.setNumB1(Integer.parseInt(numB1));
					num.setNumB2(Integer.parseInt(numB2));
					tmpResult.setNumber(num);
					tmpResult.setHit1(hit1);
					tmpResult.setHit2(hit2);
					tmpResult.setHit3(hit3);
					tmpResult.setHit4(hit4);
					tmpResult.setHit5(hit5);
					tmpResult.setHit6(hit6);
					tmpResult.setPrice1(price1);
					tmpResult.setPrice2(price2);
					tmpResult.setPrice3(price3);
					tmpResult.setPrice4(price4);
					tmpResult.setPrice5(price5);
					tmpResult.setPrice6(price6);
					tmpResult.setCount(count);
					tmpResult.setDate(date);
					tmpResult.setTotalPrice(totalPrice);
					tmpResult.setCarryOver(carryOver);
					tmpResult.setSet(set);
					mUpdateResultLoto7.add(tmpResult);
					Log.d("HomeActivity", "取得情報 loto7 " + tmpResult.getCount());
				}
			}
			return 0;
		}
		/**
		 * Fallback Loto6 page, scanned block by block like getLoto7Top. ASCII commas are removed
		 * from the whole div before the count and date are cut out, and the date is the third
		 * full-width-space token. Cells give six numbers and one bonus at 0 to 6, hits at 8, 12,
		 * 16, 20 and 24 with each price one cell later, the carry-over at 28, the total at 31 and
		 * the set from cell 32.
		 */
		private int getLoto6Top(Document doc) throws Exception{
			Elements elements = doc.getElementsByClass("bg");
			if(elements == null || elements.size() == 0){
				return -1;
			}
			for(int i=0; i<elements.size(); i++){
				com.ai.tousenkigan.Result tmpResult = new com.ai.tousenkigan.Result();
				String count = elements.get(i).getElementsByTag("div").html().replace(",", "");
				if(count.contains("第") && count.contains("回")){
					count = count.substring(count.indexOf("第") + 1, count.indexOf("回"));
					for(com.ai.tousenkigan.Result r : mUpdateResultLoto6){
						if(r.getCount().equals(count)){
							return 0;
						}
					}
					if(alreadyExist(Integer.parseInt(count), "loto6")){
						return 1;
					}
					Elements e = elements.get(i).getElementsByTag("td");
					String tmpDate[] = elements.get(i).getElementsByTag("div").html().replace(",", "").split("　");
					String date = tmpDate[2].replace("．抽選", "");
					// The year comes from the page here, and parseInt drops leading zeros from
					// month and day, so a token of 05 becomes 5月.
					String year = Integer.parseInt(date.split("．")[0]) + "年";
					int month = Integer.parseInt(date.split("．")[1]);
					int dates = Integer.parseInt(date.split("．")[2]);
					date =  year + month + "月" + dates + "日";
					String num1 = e.get(0).getElementsByAttribute("alt").attr("alt");
					String num2 = e.get(1).getElementsByAttribute("alt").attr("alt");
					String num3 = e.get(2).getElementsByAttribute("alt").attr("alt");
					String num4 = e.get(3).getElementsByAttribute("alt").attr("alt");
					String num5 = e.get(4).getElementsByAttribute("alt").attr("alt");
					String num6 = e.get(5).getElementsByAttribute("alt").attr("alt");
					String numB1 = e.get(6).getElementsByAttribute("alt").attr("alt");
					String hit1 = e.get(8).html();
					if(hit1.contains("font")){
						hit1 = e.get(8).getElementsByTag("font").html();
					}
					String price1 = e.get(9).html();
					String hit2 = e.get(12).html();
					String price2 = e.get(13).html(); 
					String hit3 = e.get(16).html();
					String price3 = e.get(17).html();
					String hit4 = e.get(20).html();
					String price4 = e.get(21).html();
					String hit5 = e.get(24).html();
					String price5 = e.get(25).html();
					String carryOver = e.get(28).html();
					String totalPrice = e.get(31).html();
					String set = "";
					try{
						set = e.get(32).getElementsByTag("a").html().substring(10, 11);
					}catch(Exception ex){
						set = e.get(32).html().substring(10, 11);
					}
					if(date.equals("") || num1.equals("") || num1.equals("XX") || num1.equals("0") || num1.equals("00") || num2.equals("XX") || num2.equals("0") || num2.equals("00")|| num2.equals("") || num3.equals("") || num4.equals("") || num5.equals("") || numB1.equals("") || hit1.equals("") || hit2.equals("口") || hit3.equals("口") || hit4.equals("口")){
						return -1;
					}
					//一時退避
					Number num = new Number();
					num.setNum1(Integer.parseInt(num1));
					num.setNum2(Integer.parseInt(num2));
					num.setNum3(Integer.parseInt(num3));
					num.setNum4(Integer.parseInt(num4));
					num.setNum5(Integer.parseInt(num5));
					num.setNum6(Integer.parseInt(num6));
					num.setNumB1(Integer.parseInt(numB1));
					tmpResult.setNumber(num);
					tmpResult.setHit1(hit1);
					tmpResult.setHit2(hit2);
					tmpResult.setHit3(hit3);
					tmpResult.setHit4(hit4);
					tmpResult.setHit5(hit5);
					tmpResult.setPrice1(price1);
					tmpResult.setPrice2(price2);
					tmpResult.setPrice3(price3);
					tmpResult.setPrice4(price4);
					tmpResult.setPrice5(price5);
					tmpResult.setCount(count);
					tmpResult.setDate(date);
					tmpResult.setTotalPrice(totalPrice);
					tmpResult.setCarryOver(carryOver);
					tmpResult.setSet(set);
					mUpdateResultLoto6.add(tmpResult);
					Log.d("HomeActivity", "取得情報 loto6 " + tmpResult.getCount());
				}
			}
			return 0;
		}
		/**
		 * Parses a Loto6 history page of table rows, walking from the last row up. Rows without 第
		 * and 回 in the first cell, rows whose first number cell is empty, and counts already
		 * gathered are passed over; a stored count returns 1 and ends the scan. Each new row
		 * becomes a result with numbers, bonus, five tiers and the carry-over from cells 1 to 19;
		 * this layout gives no total or set. A row failing the checks returns -1, which
		 * updateLoto6 logs.
		 */
		private int getLoto6(Document doc) throws Exception{
			Elements elements = doc.getElementsByTag("tr");
			if(elements == null || elements.size() == 0){
				return -1;
			}
			for(int i=(elements.size()-1); i>=0; i--){
				com.ai.tousenkigan.Result tmpResult = new com.ai.tousenkigan.Result();
				Elements e = elements.get(i).getElementsByTag("td");
				if(e.size() != 0){
					String count = e.get(0).html();
					if(count.contains("第") && count.contains("回")){
						if(e.get(2).html().isEmpty()){
							continue;
						}
						count = e.get(0).html().substring(e.get(0).html().indexOf("第") + 1, e.get(0).html().indexOf("回"));
						if(containLoto6(count)){
							continue;
						}
						if(alreadyExist(Integer.parseInt(count), "loto6")){
							return 1;
						}
						String date = e.get(1).html();
						// Only a line break followed by a space is removed from the date; a break
						// written any other way stays in the text.
						date = date.replace("<br /> ", "");
						String num1 = trimString(e.get(2).html());
						String num2 = trimString(e.get(3).html());
						String num3 = trimString(e.get(4).html());
						String num4 = trimString(e.get(5).html());
						String num5 = trimString(e.get(6).html());
						String num6 = trimString(e.get(7).html());
						String numB1 = trimString(e.get(8).html());
						String hit1 = e.get(9).html();
						String price1 = e.get(10).html();
						String hit2 = e.get(11).html();
						String price2 = e.get(12).html(); 
						String hit3 = e.get(13).html();
						String price3 = e.get(14).html();
						String hit4 = e.get(15).html();
						String price4 = e.get(16).html();
						String hit5 = e.get(17).html();
						String price5 = e.get(18).html();
						String carryOver = e.get(19).html();
						if(date.equals("") || num1.equals("") || num1.equals("XX") || num1.equals("0") || num1.equals("00") || num2.equals("XX") || num2.equals("0") || num2.equals("00")|| num2.equals("") || num3.equals("") || num4.equals("") || num5.equals("") || num6.equals("") || numB1.equals("")|| hit1.equals("") || hit2.equals("口") || hit3.equals("口") || hit4.equals("口") || hit5.equals("口")){
							return -1;
						}
						//一時退避
						Number num = new Number();
						num.setNum1(Integer.parseInt(num1));
						num.setNum2(Integer.parseInt(num2));
						num.setNum3(Integer.parseInt(num3));
						num.setNum4(Integer.parseInt(num4));
						num.setNum5(Integer.parseInt(num5));
						num.setNum6(Integer.parseInt(num6));
						num.setNumB1(Integer.parseInt(numB1));
						tmpResult.setNumber(num);
						tmpResult.setHit1(hit1);
						tmpResult.setHit2(hit2);
						tmpResult.setHit3(hit3);
						tmpResult.setHit4(hit4);
						tmpResult.setHit5(hit5);
						tmpResult.setPrice1(price1);
						tmpResult.setPrice2(price2);
						tmpResult.setPrice3(price3);
						tmpResult.setPrice4(price4);
						tmpResult.setPrice5(price5);
						tmpResult.setCount(count);
						tmpResult.setDate(date);
						tmpResult.setCarryOver(carryOver);
						mUpdateResultLoto6.add(tmpResult);
						Log.d("HomeActivity", "取得情報 loto6 " + tmpResult.getCount());
					}
				}
			}
			return 0;
		}

		/**
		 * Compares counts as integers, so "0500" and "500" match. An unparsable count on either
		 * side returns true, which makes callers skip that draw.
		 */
		private boolean containLoto6(String count){
			try{
				Iterator<com.ai.tousenkigan.Result> iterator = mUpdateResultLoto6.iterator();
				while(iterator.hasNext()){
					if(Integer.parseInt(iterator.next().getCount()) == Integer.parseInt(count)){
						return true;
					}
				}
				return false;
			}catch(Exception e){
				return true;
			}
		}
		/**
		 * Same integer comparison against the gathered Loto7 draws; updateLoto7 also calls it
		 * before parsing, so a draw found by the CSV step is not read again.
		 */
		private boolean containLoto7(String count){
			try{
				Iterator<com.ai.tousenkigan.Result> iterator = mUpdateResultLoto7.iterator();
				while(iterator.hasNext()){
					if(Integer.parseInt(iterator.next().getCount()) == Integer.parseInt(count)){
						return true;
					}
				}
				return false;
			}catch(Exception e){
				return true;
			}
		}

        // A count that cannot be parsed is treated as already contained.
        private boolean containMiniKoto(String arg_) {
            try {
                for(com.ai.tousenkigan.Result result: mUpdateResultMiniLoto) {
                    if (Integer.parseInt(result.getCount()) == Integer.parseInt(arg_))
                        return true;
                }
                return false;
            }catch (Exception e){
                return true;
            }
        }

        /**
         * Integer match against the gathered bingo draws; getBingoTop uses it to pass over blocks
         * already added.
         */
        private boolean containBingo(String arg_) {
            try {
                for(com.ai.tousenkigan.Result result: mUpdateResultBingo) {
                    if (Integer.parseInt(result.getCount()) == Integer.parseInt(arg_))
                        return true;
                }
                return false;
            }catch (Exception e){
                return true;
            }
        }

        /**
         * Integer match against gathered Numbers4 draws, which include those
         * updateNumbersFromMizuho added, so updateNumbers4 returns early for them.
         */
        private boolean containNumbers4(String arg_) {
            try {
                for(com.ai.tousenkigan.Result result: mUpdateResultNumbers4) {
                    if (Integer.parseInt(result.getCount()) == Integer.parseInt(arg_))
                        return true;
                }
                return false;
            }catch (Exception e){
                return true;
            }
        }

        /**
         * Integer match against gathered Numbers3 draws, used the same way by updateNumbers3 and
         * getNumbers3Top.
         */
        private boolean containNumbers3(String arg_) {
            try {
                for(com.ai.tousenkigan.Result result: mUpdateResultNumbers3) {
                    if (Integer.parseInt(result.getCount()) == Integer.parseInt(arg_))
                        return true;
                }
                return false;
            }catch (Exception e){
                return true;
            }
        }

        /**
         * ナンバーズ4取得
         *
         * @param doc_ 取得したドキュメント
         * @return 0:成功 1:成功，リソース解析で重複が見つかった 　-1:失敗(解析中に見つからなかった)
         * @throws Exception
         */
        private int getNumbers4Top(Document doc_) throws Exception {
            // Each tbody on the page is one draw, read from first to last. A gathered count is
            // passed over and a stored one returns 1. The winning digits are the second span of
            // row 1 with full-width spaces removed, split into four single characters; a missing
            // span or short text throws to the caller. Rows 5 to 8 give four tiers, hits in cell 4
            // and prices in cell 5, and the date is the second header up to the full-width
            // parenthesis.
            Elements resultTables = doc_.getElementsByTag("tbody");
            if (resultTables == null || resultTables.size() == 0) return -1;
            for (int j = 0; j <= resultTables.size() - 1; j++) {
                com.ai.tousenkigan.Result result = new com.ai.tousenkigan.Result();
                com.ai.tousenkigan.Result eachResult = new com.ai.tousenkigan.Result();
                Elements headTag = resultTables.get(j).getElementsByTag("th");
                String count = headTag.get(0).html().substring(headTag.get(0).html().indexOf("第") + 1, headTag.get(0).html().indexOf("回")).replace(",", "");
                if (containNumbers4(count)) continue;
                if(alreadyExist(Integer.parseInt(count),"numbers4"))return 1;
                Elements target = resultTables.get(j).getElementsByTag("tr");
                String value1 = target.get(1).getElementsByTag("span").get(1).html().replace("　", "");
                String date = headTag.get(1).html().substring(0, headTag.get(1).html().indexOf("（"));
                // Each digit is parsed on its own, so the text 0579 becomes 0, 5, 7 and 9 and a
                // leading zero is kept as a digit.
                String number1 = String.valueOf(Integer.parseInt(value1.substring(0, 1)));
                String number2 = String.valueOf(Integer.parseInt(value1.substring(1, 2)));
                String number3 = String.valueOf(Integer.parseInt(value1.substring(2, 3)));
                String number4 = String.valueOf(Integer.parseInt(value1.substring(3, 4)));
                Elements hit1 = resultTables.get(j).getElementsByTag("tr").get(5).getElementsByTag("td");
                Elements hit2 = resultTables.get(j).getElementsByTag("tr").get(6).getElementsByTag("td");
                Elements hit3 = resultTables.get(j).getElementsByTag("tr").get(7).getElementsByTag("td");
                Elements hit4 = resultTables.get(j).getElementsByTag("tr").get(8).getElementsByTag("td");
                String kai1 = hit1.get(4).html();
                String price1 = hit1.get(5).html();
                String kai2 = hit2.get(4).html();
                String price2 = hit2.get(5).html();
                String kai3 = hit3.get(4).html();
                String price3 = hit3.get(5).html();
                String kai4 = hit4.get(4).html();
                String price4 = hit4.get(5).html();
                Number number = new Number();
                number.setNum1(Integer.parseInt(number1));
                number.setNum2(Integer.parseInt(number2));
                number.setNum3(Integer.parseInt(number3));
                number.setNum4(Integer.parseInt(number4));
                eachResult.setNumber(number);
                eachResult.setHit1(kai1);
                eachResult.setHit2(kai2);
                eachResult.setHit3(kai3);
                eachResult.setHit4(kai4);
                eachResult.setPrice1(price1);
                eachResult.setPrice2(price2);
                eachResult.setPrice3(price3);
                eachResult.setPrice4(price4);
                eachResult.setCount(count);
                eachResult.setDate(date);
                mUpdateResultNumbers4.add(eachResult);
                Log.d("HomeActivity", "取得情報 numbers " + eachResult.getCount());
            }
            return 0;
        }

        /**
         * ナンバーズ3取得
         *
         * @param doc_ 取得したドキュメント
         * @return 0:成功 1:成功，リソース解析で重複が見つかった 　-1:失敗(解析中に見つからなかった)
         */
        private int getNumbers3Top(Document doc_) throws Exception {
            // Same layout as getNumbers4Top, but it reads the first span for three digits and five
            // tiers from rows 5 to 9, with hits in cell 1 and prices in cell 2.
            Elements resultTables = doc_.getElementsByTag("tbody");
            if (resultTables == null || resultTables.size() == 0) return -1;
            for (int j = 0; j <= resultTables.size() - 1; j++) {
                com.ai.tousenkigan.Result result = new com.ai.tousenkigan.Result();
                Elements headTag = resultTables.get(j).getElementsByTag("th");
                String count = headTag.get(0).html().substring(headTag.get(0).html().indexOf("第") + 1, headTag.get(0).html().indexOf("回")).replace(",", "");
                if (containNumbers3(count)) continue;
                if(alreadyExist(Integer.parseInt(count),"numbers3"))return 1;
                Elements target = resultTables.get(j).getElementsByTag("tr");
                String value1 = target.get(1).getElementsByTag("span").get(0).html().replace("　", "");
                String date = headTag.get(1).html().substring(0, headTag.get(1).html().indexOf("（"));
                String number1 = String.valueOf(Integer.parseInt(value1.substring(0, 1)));
                String number2 = String.valueOf(Integer.parseInt(value1.substring(1, 2)));
                String number3 = String.valueOf(Integer.parseInt(value1.substring(2, 3)));
                Elements hit1 = resultTables.get(j).getElementsByTag("tr").get(5).getElementsByTag("td");
                Elements hit2 = resultTables.get(j).getElementsByTag("tr").get(6).getElementsByTag("td");
                Elements hit3 = resultTables.get(j).getElementsByTag("tr").get(7).getElementsByTag("td");
                Elements hit4 = resultTables.get(j).getElementsByTag("tr").get(8).getElementsByTag("td");
                Elements hit5 = resultTables.get(j).getElementsByTag("tr").get(9).getElementsByTag("td");
                String kai1 = hit1.get(1).html();
                String price1 = hit1.get(2).html();
                String kai2 = hit2.get(1).html();
                String price2 = hit2.get(2).html();
                String kai3 = hit3.get(1).html();
                String price3 = hit3.get(2).html();
                String kai4 = hit4.get(1).html();
                String price4 = hit4.get(2).html();
                String kai5 = hit5.get(1).html();
                String price5 = hit5.get(2).html();
                Number number = new Number();
                number.setNum1(Integer.parseInt(number1));
                number.setNum2(Integer.parseInt(number2));
                number.setNum3(Integer.parseInt(number3));
                result.setNumber(number);
                result.setHit1(kai1);
                result.setHit2(kai2);
                result.setHit3(kai3);
                result.setHit4(kai4);
                result.setHit5(kai5);
                result.setPrice1(price1);
                result.setPrice2(price2);
                result.setPrice3(price3);
                result.setPrice4(price4);
                result.setPrice5(price5);
                result.setCount(count);
                result.setDate(date);
                mUpdateResultNumbers3.add(result);
                Log.d("HomeActivity", "取得情報 numbers3 " + result.getCount());
            }
            return 0;
        }

        /**
         * ビンゴ取得
         *
         * @param doc_ 取得したドキュメント
         * @return 0:成功 1:成功，リソース解析で重複が見つかった -1:失敗(解析中に見つからなかった)
         */
        private int getBingoTop(Document doc_) throws Exception {
            // Walks bg blocks from last to first; the header of class lb must hold 第 and 回. The
            // count passes through parseInt, so 0123 becomes 123, and the date is everything after
            // 抽選日 and a full-width space. Cells 0 to 3 and 5 to 8 are the eight numbers, with cell
            // 4 skipped. Tiers 1 to 4 sit at 24, 30, 36 and 42 with each price one cell later, and
            // the three extra tiers at 27, 33 and 39 become hits 5 to 7.
            Elements resultTables = doc_.getElementsByClass("bg");
            if (resultTables == null || resultTables.size() == 0) return -1;
            for (int j = resultTables.size() - 1; j >= 0; j--) {
                com.ai.tousenkigan.Result result = new com.ai.tousenkigan.Result();
                Elements hit = resultTables.get(j).getElementsByTag("td");
                String headTag = resultTables.get(j).getElementsByClass("lb").html();
                if (!(headTag.contains("第") && headTag.contains("回"))) continue;
                String count = String.valueOf(Integer.parseInt(headTag.substring(headTag.indexOf("第") + 1, headTag.indexOf("回"))));
                if (containBingo(count)) continue;
                if(alreadyExist(Integer.parseInt(count),"bingo"))return 1;
                String date = headTag.substring(headTag.indexOf("抽選日　") + 4);
                String value1 = hit.get(0).html();
                String value2 = hit.get(1).html();
                String value3 = hit.get(2).html();
                String value4 = hit.get(3).html();
                String value5 = hit.get(5).html();
                String value6 = hit.get(6).html();
                String value7 = hit.get(7).html();
                // A full-width XX in the eighth number is replaced by 38 before parsing.
                String value8 = hit.get(8).html().replace("ＸＸ", "38");
                String sync1 = hit.get(24).html();
                String price1 = hit.get(25).html();
                String sync2 = hit.get(30).html();
                String price2 = hit.get(31).html();
                String sync3 = hit.get(36).html();
                String price3 = hit.get(37).html();
                String sync4 = hit.get(42).html();
                String price4 = hit.get(43).html();
                String ball = hit.get(27).html();
                String ballPrice = hit.get(28).html();
                String bigSmall = hit.get(33).html();
                String bigSmallPrice = hit.get(34).html();
                String evenOdd = hit.get(39).html();
                String evenOddPrice = hit.get(40).html();
                // Incomplete or not yet drawn results
                if (date.equals("") || value1.equals("") || value2.equals("") || value3.equals("") || value4.equals("")
                        || value5.equals("") ||value1.equals("ＸＸ") || value2.equals("ＸＸ") || value3.equals("ＸＸ") || value4.equals("ＸＸ")
                        || sync1.equals("")
                        || sync2.equals("口")
                        || sync3.equals("口")
                        || sync4.equals("口")) return -1;
                Number number = new Number();
                number.setNum1(Integer.parseInt(value1));
                number.setNum2(Integer.parseInt(value2));
                number.setNum3(Integer.parseInt(value3));
                number.setNum4(Integer.parseInt(value4));
                number.setNum5(Integer.parseInt(value5));
                number.setNum6(Integer.parseInt(value6));
                number.setNum7(Integer.parseInt(value7));
                number.setNum8(Integer.parseInt(value8));
                result.setNumber(number);
                result.setHit1(sync1);
                result.setHit2(sync2);
                result.setHit3(sync3);
                result.setHit4(sync4);
                result.setHit5(ball);
                result.setHit6(bigSmall);
                result.setHit7(evenOdd);
                result.setPrice1(price1);
                result.setPrice2(price2);
                result.setPrice3(price3);
                result.setPrice4(price4);
                result.setPrice5(ballPrice);
                result.setPrice6(bigSmallPrice);
                result.setPrice7(evenOddPrice);
                result.setCount(count);
                result.setDate(date);
                mUpdateResultBingo.add(result);
                Log.d("HomeActivity", "取得情報 bingo " + result.getCount());
            }
            return 0;
        }

        /**
         * ミニロト最新取得
         *
         * @param doc_ 取得したドキュメント
         * @return 0:成功 1:成功，リソース解析で重複が見つかった -1:失敗(解析中に見つからなかった)
         */
        private int getMinilotoTopLatest(Document doc_) throws Exception {
            // Adds at most one MiniLoto draw: the first row whose first cell holds 第 and 回 and
            // whose count is not gathered yet, while a stored count returns 1. The numbers come
            // from the image alt text of rows 0 and 1 and the four tiers from rows 3 to 6, fixed
            // positions on the page rather than positions relative to row j. After one result is
            // added, break ends the loop.
            Elements result_table_ = doc_.getElementsByTag("tr");
            if (result_table_ == null || result_table_.size() == 0) return -1;
            for (int j = 0; j < result_table_.size(); j++) {
                com.ai.tousenkigan.Result result = new com.ai.tousenkigan.Result();
                Elements headTag = result_table_.get(j).getElementsByTag("td");
                if(headTag.size() == 0)continue ;
                if(!(headTag.get(0).html().contains("第")&&headTag.get(0).html().contains("回")))continue;
                String count = headTag.get(0).html().substring(headTag.get(0).html().indexOf("第") + 1, headTag.get(0).html().indexOf("回")).replace("，","");
                if (containMiniKoto(count)) continue;
                if(alreadyExist(Integer.parseInt(count),"miniloto"))return 1;
                // The third full-width-space token is split on the full-width period, and parts 1
                // and 2 become month and day; a token like "2024．1．5" yields month 1, day 5. Fewer
                // than three parts throws, and so does fewer than three space tokens.
                String[] tmp = headTag.get(0).html().split("　")[2].split("．");
                // Part 0 is the year, as on this site's Loto7 and Loto6 pages.
                String date = Integer.parseInt(tmp[0]) + "年" + Integer.parseInt(tmp[1]) + "月" + Integer.parseInt(tmp[2]) + "日";
                String number1 = result_table_.get(0).getElementsByTag("img").get(0).attr("alt").replace("<br />", "").trim();
                String number2 = result_table_.get(0).getElementsByTag("img").get(1).attr("alt").replace("<br />", "").trim();
                String number3 = result_table_.get(0).getElementsByTag("img").get(2).attr("alt").replace("<br />", "").trim();
                String number4 = result_table_.get(0).getElementsByTag("img").get(3).attr("alt").replace("<br />", "").trim();
                String number5 = result_table_.get(0).getElementsByTag("img").get(4).attr("alt").replace("<br />", "").trim();
                String numberB1 = result_table_.get(1).getElementsByTag("img").attr("alt").replace("<br />", "").trim();
                Elements hit1 = result_table_.get(3).getElementsByTag("td");
                Elements hit2 = result_table_.get(4).getElementsByTag("td");
                Elements hit3 = result_table_.get(5).getElementsByTag("td");
                Elements hit4 = result_table_.get(6).getElementsByTag("td");
                String kai1 = hit1.get(1).html();
                String price1 = hit1.get(2).html();
                String kai2 = hit2.get(1).html();
                String price2 = hit2.get(2).html();
                String kai3 = hit3.get(1).html();
                String price3 = hit3.get(2).html();
                String kai4 = hit4.get(1).html();
                String price4 = hit4.get(2).html();
                Number number = new Number();
                number.setNum1(Integer.parseInt(number1));
                number.setNum2(Integer.parseInt(number2));
                number.setNum3(Integer.parseInt(number3));
                number.setNum4(Integer.parseInt(number4));
                number.setNum5(Integer.parseInt(number5));
                number.setNumB1(Integer.parseInt(numberB1));
                result.setNumber(number);
                result.setHit1(kai1);
                result.setHit2(kai2);
                result.setHit3(kai3);
                result.setHit4(kai4);
                result.setPrice1(price1);
                result.setPrice2(price2);
                result.setPrice3(price3);
                result.setPrice4(price4);
                result.setCount(count);
                result.setDate(date);
                mUpdateResultMiniLoto.add(result);
                Log.d("HomeActivity", "取得情報 miniloto " + result.getCount());
                break;
            }
            return 0;
        }

        /**
         * 解析LOTO7的结果页，返回1表示已存在，-1表示解析失败
         */
        private int getLoto7(Document validateDoc) throws IOException {
            // Parses a Loto7 history page, walking bg blocks from last to first. A block whose lb
            // title lacks 第 or 回 ends the walk with 0, a gathered count is passed over, and a
            // stored one returns 1. The first tbody gives the seven numbers, the second the two
            // bonuses, and rows 1 to 6 of the third the tiers, with values inside a span
            // unwrapped. Row 7 holds the carry-over and row 8 the total and the set. A page with
            // no blocks gives -1.
            Elements elements = validateDoc.getElementsByClass("bg");
            if(elements != null && elements.size() != 0){
                for (int i = elements.size() - 1; i >= 0; --i) {
                    com.ai.tousenkigan.Result result = new com.ai.tousenkigan.Result();

                    Element element = elements.get(i);

                    String title = element.getElementsByClass("lb").html();
                    if (title.contains("第") && title.contains("回")) {
                        String count = title.substring(title.indexOf("第")+1, title.indexOf("回"));
                        if(!containLoto7(count)) {
                            if (alreadyExist(Integer.parseInt(count), "loto7")) {
                                return  1;
                            }

                            String date;
                            try{
                                // The date text lies between the first full-width space and a
                                // full-width period followed by a full-width space. Two fixed
                                // layouts are tried for month and day: characters 4 to 6 and 7 to
                                // 9, then 4 to 5 and 6 to 7. The year is the device's current
                                // calendar year, not a value from the title. If even the first cut
                                // fails, the text from the space through 日 is kept.
                                date = title.substring(title.indexOf("\u3000")+1, title.indexOf("．\u3000"));
                                try{
                                    date = Calendar.getInstance().get(Calendar.YEAR) + "年" + Integer.parseInt(date.substring(4,6))
                                            + "月" + Integer.parseInt(date.substring(7,9)) + "日";
                                }catch (Exception e){
                                    date = Calendar.getInstance().get(Calendar.YEAR) + "年" + Integer.parseInt(date.substring(4,5))
                                            + "月" + Integer.parseInt(date.substring(6,7)) + "日";
                                }
                            }catch (Exception e){
                                date = title.substring(title.indexOf("\u3000")+1, title.indexOf("日")+1);
                            }

                            // 数字部分
                            Elements elementsTd = element.getElementsByTag("tbody").get(0).getElementsByTag("td");
                            Elements elementsTdNumB = element.getElementsByTag("tbody").get(1).getElementsByTag("td");

                            Elements elements8Tr = element.getElementsByTag("tbody").get(2).getElementsByTag("tr");

                            String num1 = elementsTd.get(0).getElementsByTag("img").attr("alt");
                            String num2 = elementsTd.get(1).getElementsByTag("img").attr("alt");
                            String num3 = elementsTd.get(2).getElementsByTag("img").attr("alt");
                            String num4 = elementsTd.get(3).getElementsByTag("img").attr("alt");
                            String num5 = elementsTd.get(4).getElementsByTag("img").attr("alt");
                            String num6 = elementsTd.get(5).getElementsByTag("img").attr("alt");
                            String num7 = elementsTd.get(6).getElementsByTag("img").attr("alt");
                            String numB1 = elementsTdNumB.get(0).getElementsByTag("img").attr("alt");
                            String numB2 = elementsTdNumB.get(1).getElementsByTag("img").attr("alt");

                            String hit1 = elements8Tr.get(1).getElementsByTag("td").get(1).html();
                            if (hit1.contains("span")) hit1 = elements8Tr.get(1).getElementsByTag("td").get(1).getElementsByTag("span").get(0).html();
                            String price1 = elements8Tr.get(1).getElementsByTag("td").get(2).html();
                            if (price1.contains("span")) price1 = elements8Tr.get(1).getElementsByTag("td").get(2).getElementsByTag("span").get(0).html();

                            String hit2 = elements8Tr.get(2).getElementsByTag("td").get(1).html();
                            if (hit2.contains("span")) hit2 = elements8Tr.get(2).getElementsByTag("td").get(1).getElementsByTag("span").get(0).html();
                            String price2 = elements8Tr.get(2).getElementsByTag("td").get(2).html();
                            if (price2.contains("span")) price2 = elements8Tr.get(2).getElementsByTag("td").get(2).getElementsByTag("span").get(0).html();

                            String hit3 = elements8Tr.get(3).getElementsByTag("td").get(1).html();
                            if (hit3.contains("span")) hit3 = elements8Tr.get(3).getElementsByTag("td").get(1).getElementsByTag("span").get(0).html();
                            String price3 = elements8Tr.get(3).getElementsByTag("td").get(2).html();
                            if (price3.contains("span")) price3 = elements8Tr.get(3).getElementsByTag("td").get(2).getElementsByTag("span").get(0).html();

                            String hit4 = elements8Tr.get(4).getElementsByTag("td").get(1).html();
                            if (hit4.contains("span")) hit4 = elements8Tr.get(4).getElementsByTag("td").get(1).getElementsByTag("span").get(0).html();
                            String price4 = elements8Tr.get(4).getElementsByTag("td").get(2).html();
                            if (price4.contains("span")) price4 = elements8Tr.get(4).getElementsByTag("td").get(2).getElementsByTag("span").get(0).html();

                            String hit5 = elements8Tr.get(5).getElementsByTag("td").get(1).html();
                            if (hit5.contains("span")) hit5 = elements8Tr.get(5).getElementsByTag("td").get(1).getElementsByTag("span").get(0).html();
                            String price5 = elements8Tr.get(5).getElementsByTag("td").get(2).html();
                            if (price5.contains("span")) price5 = elements8Tr.get(5).getElementsByTag("td").get(2).getElementsByTag("span").get(0).html();

                            String hit6 = elements8Tr.get(6).getElementsByTag("td").get(1).html();
                            if (hit6.contains("span")) hit6 = elements8Tr.get(6).getElementsByTag("td").get(1).getElementsByTag("span").get(0).html();
                            String price6 = elements8Tr.get(6).getElementsByTag("td").get(2).html();
                            if (price6.contains("span")) price6 = elements8Tr.get(6).getElementsByTag("td").get(2).getElementsByTag("span").get(0).html();

                            // 结转金额和销售额
                            String carryOver = elements8Tr.get(7).getElementsByTag("td").get(1).getElementsByClass("al_right").html();
                            String totalPrice = elements8Tr.get(8).getElementsByTag("td").get(1).getElementsByClass("al_right").html();

                            String set = elements8Tr.get(8).getElementsByTag("td").get(2).getElementsByTag("td").html();

                            // The set is the text between 球（ and the last ）in that cell; without
                            // 球（, indexOf gives -1 and the cut starts at index 1.
                            set = set.substring(set.indexOf("球（") + 2, set.lastIndexOf("）"));
                            if(count != null && date != null
                                    && num1 != null && num2 != null && num3 != null && num4 != null && num5 != null && num6 != null && num7 != null
                                    && numB1 != null && numB2 != null
                                    && hit1 != null && hit2 != null && hit3 != null && hit4 != null && hit5 != null && hit6 != null
                                    && price1 != null && price2 != null && price3 != null && price4 != null && price5 != null && price6 != null
                                    && totalPrice != null && carryOver != null){
                                // 获奖数字
                                Number number = new Number();
                                number.setNum1(Integer.parseInt(num1));
                                number.setNum2(Integer.parseInt(num2));
                                number.setNum3(Integer.parseInt(num3));
                                number.setNum4(Integer.parseInt(num4));
                                number.setNum5(Integer.parseInt(num5));
                                number.setNum6(Integer.parseInt(num6));
                                number.setNum7(Integer.parseInt(num7));
                                number.setNumB1(Integer.parseInt(numB1));
                                number.setNumB2(Integer.parseInt(numB2));

                                result.setNumber(number);

                                // 中奖注数
                                result.setHit1(hit1);
                                result.setHit2(hit2);
                                result.setHit3(hit3);
                                result.setHit4(hit4);
                                result.setHit5(hit5);
                                result.setHit6(hit6);

                                // 中奖金额
                                result.setPrice1(price1);
                                result.setPrice2(price2);
                                result.setPrice3(price3);
                                result.setPrice4(price4);
                                result.setPrice5(price5);
                                result.setPrice6(price6);

                                result.setCount(count);
                                result.setDate(date);
                                result.setTotalPrice(totalPrice);
                                result.setCarryOver((carryOver));
                                result.setSet(set);

                                mUpdateResultLoto7.add(result);
                                Log.d("HomeActivity", "取得情報 loto7 " + result.getCount());
                            }else{
                                return -1;
                            }
                        }
                    }else{
                        break;
                    }
                }
            }else{
                return -1;
            }

            return 0;
        }

        /**
         * 解析MINI-LOTO的结果页，返回1表示已存在，-1表示没有数据
         */
        private int getMinilotoTop(Document validateDoc) throws Exception {
            // Walks rows from last to first and uses only rows with at least 16 cells, a first
            // cell holding 第 and 回 and a non-empty first number. Gathered counts are passed over
            // and a stored count returns 1; otherwise cells 1 to 15 give the date, five numbers,
            // the bonus and four tiers of hits and prices. It returns -1 only when the page has no
            // rows; a bad value makes parseInt throw out of updateMiniLoto instead.
            Elements elementsTbody = validateDoc.getElementsByTag("tr");
            if(elementsTbody == null || elementsTbody.size() == 0) {
                return -1;
            }
            for (int i = elementsTbody.size() - 1; i >= 0; --i) {
                com.ai.tousenkigan.Result result = new com.ai.tousenkigan.Result();
                Elements elementTd = elementsTbody.get(i).getElementsByTag("td");

                if(elementTd.size() < 16){
                    continue;
                }

                if(elementTd.get(0).html().contains("第") && elementTd.get(0).html().contains("回")) {
                    if(!elementTd.get(2).html().isEmpty()) {
                        String count = elementTd.get(0).html().substring(elementTd.get(0).html().indexOf("第") + 1, elementTd.get(0).html().indexOf("回")).replace("，", "");
                        if(!containMiniKoto(count)) {
                            if (alreadyExist(Integer.parseInt(count), "miniloto")) {
                                return 1;
                            } else {
                                String date = elementTd.get(1).html().replace("<br />", "").trim();

                                // 数字部分
                                String num1 = elementTd.get(2).html().replace("<br />", "").trim();
                                String num2 = elementTd.get(3).html().replace("<br />", "").trim();
                                String num3 = elementTd.get(4).html().replace("<br />", "").trim();
                                String num4 = elementTd.get(5).html().replace("<br />", "").trim();
                                String num5 = elementTd.get(6).html().replace("<br />", "").trim();
                                String numB1 = elementTd.get(7).html().replace("<br />", "").trim();

                                String hit1 = elementTd.get(8).html();
                                String price1 = elementTd.get(9).html();

                                String hit2 = elementTd.get(10).html();
                                String price2 = elementTd.get(11).html();

                                String hit3 = elementTd.get(12).html();
                                String price3 = elementTd.get(13).html();

                                String hit4 = elementTd.get(14).html();
                                String price4 = elementTd.get(15).html();

                                Number number = new Number();
                                number.setNum1(Integer.parseInt(num1));
                                number.setNum2(Integer.parseInt(num2));
                                number.setNum3(Integer.parseInt(num3));
                                number.setNum4(Integer.parseInt(num4));
                                number.setNum5(Integer.parseInt(num5));
                                number.setNumB1(Integer.parseInt(numB1));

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
                                mUpdateResultMiniLoto.add(result);
                                Log.d("HomeActivity", "取得情報 miniloto " + result.getCount());
                            }
                        }
                    }
                }
            }

            return 0;
        }

        /**
         * 更新Bingo5的结果
         */
        private void updateBingo() throws Exception {
            // Adds new bingo draws from web pages on the same plan as updateLoto7: read the newest
            // count from the primary page and stop if it is stored, add it with getBingoHp and
            // stop if the draw before is stored, and on a parse exception try the fallback page
            // with the same test. The backward walk starts from the primary page's count in both
            // cases.
            Document validateDoc = Jsoup.connect("http://www.hpfree.com/bingo5/").get();
            String bingo = validateDoc.getElementsByTag("h3").get(0).getElementsByTag("span").html();
            bingo = bingo.substring(bingo.indexOf("第") + 1, bingo.indexOf("回"));
            if (alreadyExist(Integer.parseInt(bingo), "bingo"))
                return;

            try {
                int result = getBingoHp(validateDoc, bingo);
                if (result == 0 && alreadyExist(Integer.parseInt(bingo)-1, "bingo")) {
                    return;
                }
            } catch (Exception e) {
                Document validateDoc2 = Jsoup.connect("http://www.takarakuji-loto.jp/bingo5/").get();
                //取得最新的进度
                String count = validateDoc2.getElementsByClass("lb").get(0).html();
                count = count.substring(count.indexOf("第") + 1, count.indexOf("回"));

                if (alreadyExist(Integer.parseInt(count), "bingo"))
                    return;

                if (getBingoTop(validateDoc2) == 0 && alreadyExist(Integer.parseInt(count) - 1, "bingo"))
                    return;
            }

            int c = Integer.parseInt(bingo);

            // Page starts are 10n+1: count 345 starts at 341, and 340 is first moved down to 330
            // so that it starts at 331.
            if(c%10 == 0){
                c -= 10;
            }

            // 从最近的 10n+1 回开始，每次往前 10 回
            int num = (c/10)*10 +1;
            // A -1 from getBingoTop throws into the same catch, so both a bad page and a failed
            // fetch step back ten draws; only 1, meaning a stored draw was reached, stops early.
            while(num > 0){
                try {
                    Document validateDoc3 = Jsoup.connect("http://www.takarakuji-loto.jp/bingo5/result" + String.format("%04d",num) + ".html").get();
                    int n = getBingoTop(validateDoc3);
                    if(n == -1)
                        throw  new IOException("error getMiniLoto");
                    else if(n == 1){
                        return;
                    }else {
                        num -= 10;
                    }
                }catch (Exception e){
                    num -= 10;
                }
            }

            return;
        }

        /**
         * 检查购买过的Bingo5
         *
         * @param result 查询结果
         */
        private void purchaseCheckBingo(com.ai.tousenkigan.Result result) {
            // Checks eligible bingo purchases against one draw. Unlike the other games, it does
            // not compare with a saved checked count, so a purchase stays eligible for each new
            // draw until it expires. CheckPrize.getPrizeBingo gives the tier from 1 to 7, and any
            // other value adds no prize. The call is repeated for each comparison, so a ticket
            // with no prize costs seven calls with the same arguments.
            for (com.ai.tousenkigan.Result inResult : mPurchaseListBingo) {
                // 过滤过期数据
                if (!inResult.isAutoCheck() || isExpired(inResult.getExpireDate(), result.getDate())) {
                    continue;
                }
                isCheckPurchase = true;

                // 查询Bingo
                if (CheckPrize.getPrizeBingo(inResult.getNumber(), result.getNumber()) == 1) {
                    Prize prize = new Prize();
                    prize.setNumber(inResult.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(1);
                    prize.setType(SELECTED_BINGO);
                    mPrizeList.add(prize);
                } else if (CheckPrize.getPrizeBingo(inResult.getNumber(), result.getNumber()) == 2) {
                    Prize prize = new Prize();
                    prize.setNumber(inResult.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(2);
                    prize.setType(SELECTED_BINGO);
                    mPrizeList.add(prize);
                } else if (CheckPrize.getPrizeBingo(inResult.getNumber(), result.getNumber()) == 3) {
                    Prize prize = new Prize();
                    prize.setNumber(inResult.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(3);
                    prize.setType(SELECTED_BINGO);
                    mPrizeList.add(prize);
                } else if (CheckPrize.getPrizeBingo(inResult.getNumber(), result.getNumber()) == 4) {
                    Prize prize = new Prize();
                    prize.setNumber(inResult.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(4);
                    prize.setType(SELECTED_BINGO);
                    mPrizeList.add(prize);
                } else if (CheckPrize.getPrizeBingo(inResult.getNumber(), result.getNumber()) == 5) {
                    Prize prize = new Prize();
                    prize.setNumber(inResult.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(5);
                    prize.setType(SELECTED_BINGO);
                    mPrizeList.add(prize);
                } else if (CheckPrize.getPrizeBingo(inResult.getNumber(), result.getNumber()) == 6) {
                    Prize prize = new Prize();
                    prize.setNumber(inResult.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(6);
                    prize.setType(SELECTED_BINGO);
                    mPrizeList.add(prize);
                } else if (CheckPrize.getPrizeBingo(inResult.getNumber(), result.getNumber()) == 7) {
                    Prize prize = new Prize();
                    prize.setNumber(inResult.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(7);
                    prize.setType(SELECTED_BINGO);
                    mPrizeList.add(prize);
                }
            }
        }

        /** 更新着せかえ的结果 */
        private void updateKisekae() throws Exception {

            // If no matching cell is found, number stays 0 and the loop tries draw 0 only.
            int number = 0;
            // Finds the newest fruit-game draw from a td span that names the game and holds 第,
            // then walks back one draw per page, adding each through getKisekae. A stored draw, a
            // page that fails to parse, or the lower limit described below ends the walk.
            Document doc4eg = Jsoup.connect("https://economic-fortune.com/number/kisekae_quu-lottery/").get();
            for(Element ele : doc4eg.getElementsByTag("td")) {
                String content = ele.getElementsByTag("span").html();
                if (content.contains("着せかえ") && content.contains("第")) {
                    number = Integer.parseInt(content.substring(content.indexOf("第") + 1, content.indexOf("回")));
                    break;
                }
            }

            while (true) {

                if(alreadyExist(number,"kisekae")){
                    break;
                }

                Document doc5;
                try {
                    // A page that cannot be fetched is skipped and the draw before it is tried,
                    // down to draw 11.
                    doc5 = Jsoup.connect("https://economic-fortune.com/winning_number/" + number + "-quu/").get();
                }catch (Exception e){
                    if (--number > 10) {
                        continue;
                    }
                    break;
                }

                // 往前查到第10回为止，解析出错时停止
                try {
                    int r = getKisekae(doc5,number);
                    if(r != -1 && r== 1) {
                        break;
                    }
                    // The number is decremented before the compare, so the walk continues until
                    // the next draw would be 10 or lower. An exception from parsing also ends the
                    // walk.
                    if (--number > 10) {
                        continue;
                    }
                }catch (Exception e){
                }
                break;
            }
        }


        /**
         * Reads the Loto7 list CSV, skips rows marked A53, and for each draw until the first
         * stored one fetches that draw's own CSV. In it, row 3 holds the seven numbers in cells 1
         * to 7 and the bonuses in cells 9 and 10, rows 4 to 9 the six tiers' hits and prices, row
         * 10 the carry-over and row 11 the total. A per-draw file that cannot be read comes back
         * empty, so dataD.get(1) throws and the catch ends the whole method, keeping the draws
         * already added.
         */
        private void updateLoto7FromMizuho()
        {
            try {
                String url = "https://www.mizuhobank.co.jp/retail/takarakuji/loto/loto7/csv/loto7.csv";
                List<String[]> data = getCSV(url);

                for (String arr[] : data) {

                    int count = 0;
                    if (arr[0].equals("A53")) continue;
                    count = getIntCountFromString(arr[0]);

                    boolean bExist = alreadyExist(count, "loto7");
                    if (bExist) break;

                    //第XX回（YYYY年 M月D日抽選）のURL
                    String urlD = "https://www.mizuhobank.co.jp/takarakuji/apl/csv/loto7/A103" + String.format("%04d", count) + ".CSV";
                    List<String[]> dataD = getCSV(urlD);

                    com.ai.tousenkigan.Result resultLoto7 = new com.ai.tousenkigan.Result();
                    Number number = new Number();

                    //日付のString解析 
                    String dateStr = dataD.get(1)[2];
                    String strDate = replaceReiwa(dateStr);

                    number.setNum1(Integer.parseInt(dataD.get(3)[1]));
                    number.setNum2(Integer.parseInt(dataD.get(3)[2]));
                    number.setNum3(Integer.parseInt(dataD.get(3)[3]));
                    number.setNum4(Integer.parseInt(dataD.get(3)[4]));
                    number.setNum5(Integer.parseInt(dataD.get(3)[5]));
                    number.setNum6(Integer.parseInt(dataD.get(3)[6]));
                    number.setNum7(Integer.parseInt(dataD.get(3)[7]));
                    number.setNumB1(Integer.parseInt(dataD.get(3)[9]));
                    number.setNumB2(Integer.parseInt(dataD.get(3)[10]));
                    resultLoto7.setNumber(number);
                    resultLoto7.setHit1(dataD.get(4)[1]);
                    resultLoto7.setHit2(dataD.get(5)[1]);
                    resultLoto7.setHit3(dataD.get(6)[1]);
                    resultLoto7.setHit4(dataD.get(7)[1]);
                    resultLoto7.setHit5(dataD.get(8)[1]);
                    resultLoto7.setHit6(dataD.get(9)[1]);
                    resultLoto7.setPrice1(dataD.get(4)[2]);
                    resultLoto7.setPrice2(dataD.get(5)[2]);
                    resultLoto7.setPrice3(dataD.get(6)[2]);
                    resultLoto7.setPrice4(dataD.get(7)[2]);
                    resultLoto7.setPrice5(dataD.get(8)[2]);
                    resultLoto7.setPrice6(dataD.get(9)[2]);
                    resultLoto7.setCarryOver(dataD.get(10)[1]);
                    resultLoto7.setTotalPrice(dataD.get(11)[1]);
                    resultLoto7.setCount(String.valueOf(count));
                    resultLoto7.setDate(strDate);

                    mUpdateResultLoto7.add(resultLoto7);
                }

            } catch (Exception e) {
            }
        }


        // update from numbers4 web site
        private void updateNumbers4() throws Exception {
            // Adds new Numbers4 draws. The count is the four characters after 第 in the primary
            // heading, so a heading with 第6500回 gives 6500. The method returns if that draw is
            // stored or was gathered by the CSV step. It then tries the primary parse, falls back
            // on an exception to the other site's top page, and walks back ten draws per page,
            // stopping on 1, at a start of 0 or less, or once the next start would be below 5610.
            Document docNumbter4 = Jsoup.connect("http://www.hpfree.com/numbers/").get();
            String str = docNumbter4.getElementsByTag("h3").get(0).getElementsByTag("span").html();
            String count = str.substring(str.indexOf("第") + 1, str.indexOf("第") + 5);

            boolean bExist = alreadyExist(Integer.parseInt(count), "numbers4");
            if (bExist == true) return;

            bExist = containNumbers4(count);
            if (bExist) return;

            int ret;
            try {
                ret = getNumbersHp4(docNumbter4, count);

                if (ret == 0) {
                    boolean bBreak = alreadyExist(Integer.parseInt(count) - 1, "numbers4");
                    if (bBreak == true) return; // already 1 back history is exist
                }
            } catch (Exception e) {
                //try to update numbers 4 latest data
                //getting latest numbers4 count from TOP page
                Document docNumber4Top = Jsoup.connect("http://www.ts4-net.com/result01.html").get();
                String strNumber4Top = docNumber4Top.getElementsByTag("tbody").get(0).getElementsByTag("th").html();
                String strIndex = strNumber4Top.substring(strNumber4Top.indexOf("第") + 1, strNumber4Top.indexOf("回"));
                int newId = Integer.parseInt(strIndex);
                bExist = alreadyExist(newId, "numbers4");
                if (bExist == true) return;

                ret = getNumbers4Top(docNumber4Top);
                if (ret == 0) {
                    boolean bBreak = alreadyExist(newId - 1, "numbers4");
                    if (bBreak == true) return; // already 1 back history is exist
                }
            }

            int countRef = Integer.parseInt(count);
            String countStr;
            //遷移先へ作り分けるときに使うカウント
            int countDest = countRef ;
            //reduce 10 count to avoid unexpected start point
            if (countDest % 10 == 0) countDest = countDest - 10;

            //integer devision with devisor 10
            countDest = countDest / 10;
            countDest = countDest * 10;
            //first count of the block
            countDest++;
            boolean isBreak = false;

            // Trace from count 6503: the walk starts at 6501, then 6491, and so on; after 5611 is
            // fetched, the next start, 5601, is below 5610 and the loop stops. A start already
            // below 5610, such as 5001, fetches that one page only.
            while (false == isBreak) {
                if (countDest <= 0) {
                    break;
                }
                countStr = String.format("%04d", countDest);
                String url = "http://www.ts4-net.com/numbers/result" + countStr + ".html";

                try {
                    Document doc = Jsoup.connect(url).get();
                    int ret1 ;
                    // A -1 throws into the empty catch, so a parse failure and a fetch failure
                    // both move on to the previous block.
                    ret1=getNumbers4Top(doc);
                    if(ret1== -1) {
                        throw new IOException("error getMiniLoto");
                    }else if(ret1==1){
                        break;
                    }
                } catch (Exception e) {
                }

                countDest = countDest - 10;
                if(countDest<5610) isBreak = true;
            }

        }

        //update 3 keta history data
        private void updateNumbers3() throws Exception {
            // Same plan as updateNumbers4 for Numbers3: it reads the second h3 heading when the
            // page has one and the first otherwise, and checks the numbers3 table.
            Document docNumbter3 = Jsoup.connect("http://www.hpfree.com/numbers/").get();
            String str;
            try {
                str = docNumbter3.getElementsByTag("h3").get(1).getElementsByTag("span").html();
            }catch(Exception e){
                str = docNumbter3.getElementsByTag("h3").get(0).getElementsByTag("span").html();
            }
            String count = str.substring(str.indexOf("第") + 1, str.indexOf("第") + 5);

            boolean bExist = alreadyExist(Integer.parseInt(count), "numbers3"); // alread latest data is exist
            if (bExist == true) return;

            bExist = containNumbers3(count);
            if (bExist) return;

            int ret;
            try {
                ret = getNumbersHp3(docNumbter3, count);

                if (ret == 0) {
                    boolean bBreak = alreadyExist(Integer.parseInt(count) - 1, "numbers3");
                    if (bBreak == true) return; // already 1 back history is exist
                }
            } catch (Exception e) {
                //try to update numbers 3 latest data
                //getting latest numbers3 count from TOP page
                Document docNumber3Top = Jsoup.connect("http://www.ts4-net.com/result01.html").get();
                String strNumber3Top = docNumber3Top.getElementsByTag("tbody").get(0).getElementsByTag("th").html();
                String strIndex = strNumber3Top.substring(strNumber3Top.indexOf("第") + 1, strNumber3Top.indexOf("回"));
                int newId = Integer.parseInt(strIndex);
                bExist = alreadyExist(newId, "numbers3");
                if (bExist == true) return;

                ret = getNumbers3Top(docNumber3Top);
                if (ret == 0) {
                    boolean bBreak = alreadyExist(newId - 1, "numbers3");
                    if (bBreak == true) return; // already 1 back history is exist
                }
            }

            int countRef = Integer.parseInt(count);
            String countStr;
            //遷移先へ作り分けるときに使うカウント
            int countDest = countRef ;
            //reduce 10 count to avoid unexpected start point
            if (countDest % 10 == 0) countDest = countDest - 10;

            //integer devision with devisor 10
            countDest = countDest / 10;
            countDest = countDest * 10;
            //first count of the block
            countDest++;
            boolean isBreak = false;

            while (false == isBreak) {
                if (countDest <= 0) {
                    break;
                }
                countStr = String.format("%04d", countDest);
                String url = "http://www.ts4-net.com/numbers/result" + countStr + ".html";

                try {
                    Document doc = Jsoup.connect(url).get();
                    int ret1 ;
                    ret1=getNumbers3Top(doc);
                    if(ret1== -1) {
                        throw new IOException("error getMiniLoto");
                    }else if(ret1==1){
                        break;
                    }
                } catch (Exception e) {
                }

                countDest = countDest - 10;
                if(countDest<5610) isBreak = true;
            }
        }

        /**
         * Parses the Numbers4 block of the primary page. The date runs from four characters before
         * 年 to 日 in the heading, and the four digits are the first four characters of the strong
         * text in cell 1. Nine cells from 14 alternate hits and prices for four tiers and end with
         * the total; when cell 14 already holds 円, the block is read from cell 16 instead. It adds
         * the result and returns 0, or returns -1 when key cells are empty or the second tier's
         * hits are 口.
         */
        private int getNumbersHp4(Document docNumbter4, String count)throws Exception {

            Elements tds = docNumbter4.getElementsByTag("td");
            if(tds==null || tds.size()==0)  return -1;

            com.ai.tousenkigan.Result resultStructure4 = new com.ai.tousenkigan.Result();

            //日付のString解析 
            String dateStr = docNumbter4.getElementsByTag("h3").get(0).getElementsByTag("span").html();
            int getYear = dateStr.indexOf("年");
            int getMonth = dateStr.indexOf("日");
            String strDate = docNumbter4.getElementsByTag("h3").get(0).getElementsByTag("span").html()
                    .substring(getYear - 4, getMonth + 1);

            //数値データ解析 
            String num1Data = tds.get(1).getElementsByTag("strong").html();
            String num1 = String.valueOf(num1Data.charAt(0));
            String num2 = String.valueOf(num1Data.charAt(1));
            String num3 = String.valueOf(num1Data.charAt(2));
            String num4 = String.valueOf(num1Data.charAt(3));

            //配当金情報解析
            int i = 14;
            String hit0 = tds.get(i++).getElementsByTag("span").html();
            String hit1 = tds.get(i++).getElementsByTag("span").html();
            String hit2 = tds.get(i++).getElementsByTag("span").html();
            String hit3 = tds.get(i++).getElementsByTag("span").html();
            String hit4 = tds.get(i++).getElementsByTag("span").html();
            String hit5 = tds.get(i++).getElementsByTag("span").html();
            String hit6 = tds.get(i++).getElementsByTag("span").html();
            String hit7 = tds.get(i++).getElementsByTag("span").html();
            String hit8 = tds.get(i++).getElementsByTag("span").html();

            if (hit0.contains("円")) {
                hit0 = tds.get(16).getElementsByTag("span").html();
                hit1 = tds.get(17).getElementsByTag("span").html();
                hit2 = tds.get(18).getElementsByTag("span").html();
                hit3 = tds.get(19).getElementsByTag("span").html();
                hit4 = tds.get(20).getElementsByTag("span").html();
                hit5 = tds.get(21).getElementsByTag("span").html();
                hit6 = tds.get(22).getElementsByTag("span").html();
                hit7 = tds.get(23).getElementsByTag("span").html();
                hit8 = tds.get(24).getElementsByTag("span").html();
            }

            if (!(strDate.equals("") || num1.equals("") || hit2.equals("口") || hit1.equals("") ||
                    hit3.equals("") || hit5.equals("") || hit7.equals("")))
            {

                // The nine cells map by position: hit0, hit2, hit4 and hit6 become the tier hits,
                // hit1, hit3, hit5 and hit7 the prices, and hit8 the total.
                Number number = new Number();
                number.setNum1(Integer.parseInt(num1));
                number.setNum2(Integer.parseInt(num2));
                number.setNum3(Integer.parseInt(num3));
                number.setNum4(Integer.parseInt(num4));
                resultStructure4.setNumber(number);
                resultStructure4.setHit1(hit0);
                resultStructure4.setHit2(hit2);
                resultStructure4.setHit3(hit4);
                resultStructure4.setHit4(hit6);
                resultStructure4.setPrice1(hit1);
                resultStructure4.setPrice2(hit3);
                resultStructure4.setPrice3(hit5);
                resultStructure4.setPrice4(hit7);
                resultStructure4.setCount(count);
                resultStructure4.setDate(strDate);
                resultStructure4.setTotalPrice(hit8);
                mUpdateResultNumbers4.add(resultStructure4);

            } else {
                return -1;
            }

            return 0;
        }

        /**
         * Parses the Numbers3 block, taking the heading from the second h3 when there is one. The
         * three digits are the first characters of the strong text in cell 0, cells 2 to 11
         * alternate hits and prices for five tiers, and cell 12 is the total. Only an empty date
         * or first digit, or 口 in the second tier's hits, returns -1.
         */
        private int getNumbersHp3(Document docNumbter3, String count) throws Exception {

            Elements tds;
            tds = docNumbter3.getElementsByTag("td");

            if(tds==null || tds.size()==0)  return -1;

            com.ai.tousenkigan.Result resultStructure3 = new com.ai.tousenkigan.Result();


            String dateStr;
            try{
                dateStr = docNumbter3.getElementsByTag("h3").get(1).getElementsByTag("span").html();
            }catch(Exception e){
                dateStr = docNumbter3.getElementsByTag("h3").get(0).getElementsByTag("span").html();
            }
            // The 年 and 日 positions come from dateStr and are applied to the same heading text, so
            // both try blocks below cut the same string.
            int getYear = dateStr.indexOf("年");
            int getMonth = dateStr.indexOf("日");
            String strDate;
            try{
                strDate = docNumbter3.getElementsByTag("h3").get(1).getElementsByTag("span").html()
                        .substring(getYear - 4, getMonth + 1);
            }catch (Exception e){
                strDate = docNumbter3.getElementsByTag("h3").get(0).getElementsByTag("span").html()
                        .substring(getYear - 4, getMonth + 1);
            }



            //数値データ解析
            String num1Data = tds.get(0).getElementsByTag("strong").html();
            String num1 = String.valueOf(num1Data.charAt(0));
            String num2 = String.valueOf(num1Data.charAt(1));
            String num3 = String.valueOf(num1Data.charAt(2));

            //配当金情報解析

            String hit1 = tds.get(2).getElementsByTag("span").html();
            String price1 = tds.get(3).getElementsByTag("span").html();
            String hit2 = tds.get(4).getElementsByTag("span").html();
            String price2 = tds.get(5).getElementsByTag("span").html();
            String hit3 = tds.get(6).getElementsByTag("span").html();
            String price3 = tds.get(7).getElementsByTag("span").html();
            String hit4 = tds.get(8).getElementsByTag("span").html();
            String price4 = tds.get(9).getElementsByTag("span").html();
            String hit5 = tds.get(10).getElementsByTag("span").html();
            String price5 = tds.get(11).getElementsByTag("span").html();
            String price6 = tds.get(12).getElementsByTag("span").html();


            if (!(strDate.equals("") || num1.equals("") || hit2.equals("口"))) {
                Number number = new Number();
                number.setNum1(Integer.parseInt(num1));
                number.setNum2(Integer.parseInt(num2));
                number.setNum3(Integer.parseInt(num3));
                resultStructure3.setNumber(number);
                resultStructure3.setHit1(hit1);
                resultStructure3.setHit2(hit2);
                resultStructure3.setHit3(hit3);
                resultStructure3.setHit4(hit4);
                resultStructure3.setHit5(hit5);
                resultStructure3.setPrice1(price1);
                resultStructure3.setPrice2(price2);
                resultStructure3.setPrice3(price3);
                resultStructure3.setPrice4(price4);
                resultStructure3.setPrice5(price5);
                resultStructure3.setCount(count);
                resultStructure3.setDate(strDate);
                resultStructure3.setTotalPrice(price6);
                mUpdateResultNumbers3.add(resultStructure3);
            } else {
                return -1;
            }

            return 0;
        }

        // update miniloto
        private void updateMiniLoto() throws Exception {
            // Adds new MiniLoto draws. The primary page gives the newest count and is parsed by
            // getMiniLotoHp, with the other site's page as fallback on an exception. The walk then
            // reads history pages of fifty draws each, starting at 50n+1: count 1385 starts at
            // 1351, and 1350 starts at 1301.
            int ret;
            Document docMiniLoto = Jsoup.connect("http://www.hpfree.com/nori/").get();
            String str = docMiniLoto.getElementsByTag("h3").get(0).getElementsByTag("span").html();
            String count = str.substring(str.indexOf("第") + 1, str.indexOf("回"));

            boolean bExist = alreadyExist(Integer.parseInt(count), "miniloto");
            if (bExist == true) return;

            bExist = containMiniKoto(count);
            if (bExist) return;

            try {
                ret = getMiniLotoHp(docMiniLoto, count);

                if (ret == 0) {
                    boolean bBreak = alreadyExist(Integer.parseInt(count) - 1, "miniloto");
                    if (bBreak == true) return; // already 1 back history is exist
                }
            } catch (Exception e) {
                //try to update miniloto latest data
                //getting latest miniloto count from TOP page
                Document docMiniLotoTop = Jsoup.connect("http://www.takarakuji-loto.jp/miniloto-e.html").get();
                String strMiniLotoTop = docMiniLotoTop.getElementsByClass("lb").html();
                //第1385，回
                String strIndex = strMiniLotoTop.substring(strMiniLotoTop.indexOf("第") + 1, strMiniLotoTop.indexOf("回")).replace("，", "");
                int newId = Integer.parseInt(strIndex);

                bExist = alreadyExist(newId, "miniloto");
                if (bExist == true) return;

                ret = getMinilotoTopLatest(docMiniLotoTop);
                if (ret == 0) {
                    boolean bBreak = alreadyExist(newId - 1, "miniloto");
                    if (bBreak == true) return; // already 1 back history is exist
                }
            }

            int countRef = Integer.parseInt(count);
            String countStr;
            //遷移先へ作り分けるときに使うカウント
            int countDest = countRef;
            //reduce 50 count to avoid unexpected start point
            if (countDest % 50 == 0) countDest = countDest - 50;
            //integer devision with devisor 50
            countDest = countDest / 50;
            countDest = countDest * 50;
            //first count of the block
            countDest++;

            while (true) {
                if (countDest <= 0) break;
                //update count
                countStr = String.format("%04d", countDest);
                String url = "http://www.takarakuji-loto.jp/loto6-mini/loto" + countStr + ".html";
                Document doc;
                // A page that fails to load is replaced once by the block before it; if that fetch
                // also fails, the exception leaves updateMiniLoto and doInBackground records -1.
                try {
                    doc = Jsoup.connect(url).get();
                } catch (Exception e) {
                    // page not available: retry with the previous block
                    countDest = countDest - 50;
                    countStr = String.format("%04d", countDest);
                    url = "http://www.takarakuji-loto.jp/loto6-mini/loto" + countStr + ".html";
                    doc = Jsoup.connect(url).get();
                }
                ret = getMinilotoTop(doc);
                // Unlike the Loto6 walk, a -1 here is not caught inside the loop, so one bad page
                // ends the whole walk.
                if (ret == -1) throw new IOException("error getMiniLoto");
                else if (ret == 1) break;

                countDest = countDest - 50;
            }
        }

        /**
         * Same plan as updateMiniLoto for Loto6: the primary page first, the other site's page on
         * an exception, then history pages fifty draws apart, such as 1801, 1751 and so on for
         * count 1850, or 1851 first for count 1857.
         */
        private void updateLoto6() throws Exception {
            int ret;
            Document docLoto6 = Jsoup.connect("http://www.hpfree.com/takarakuji/").get();
            String str = docLoto6.getElementsByTag("h3").get(0).getElementsByTag("span").html();
            String count = str.substring(str.indexOf("第") + 1, str.indexOf("回"));

            boolean bExist = alreadyExist(Integer.parseInt(count), "loto6"); // alread latest data is exist
            if (bExist == true) return;

            bExist = containLoto6(count);
            if (bExist) return;

            try {
                ret = getLoto6Hp(docLoto6, count);

                if (ret == 0) {
                    boolean bBreak = alreadyExist(Integer.parseInt(count) - 1, "loto6"); // already 1 back history is exist
                    if (bBreak == true) return;
                }
            } catch (Exception e) {
                //try to update loto6 latest data
                //getting latest loto6 count from TOP page
                Document docLoto6Top = Jsoup.connect("http://www.takarakuji-loto.jp/tousenp.html").get();
                String strLoto6Top = docLoto6Top.getElementsByClass("lb").html();
                String strIndex = strLoto6Top.substring(strLoto6Top.indexOf("第") + 1, strLoto6Top.indexOf("回")).replace(",", "");
                int newId = Integer.parseInt(strIndex);

                bExist = alreadyExist(newId, "loto6");
                if (bExist == true) return;

                ret = getLoto6Top(docLoto6Top);
                if (ret == 0) {
                    boolean bBreak = alreadyExist(newId - 1, "loto6"); // already 1 back history is exist
                    if (bBreak == true) return;
                }
            }


            int countRef = Integer.parseInt(count);
            String countStr;
            //遷移先へ作り分けるときに使うカウント
            int countDest = countRef;
            //reduce 50 count to avoid unexpected start point
            if (countDest % 50 == 0) countDest = countDest - 50;
            //integer devision with devisor 50
            countDest = countDest / 50;
            countDest = countDest * 50;
            //first count of the block
            countDest++;

            while (true) {
                if (countDest <= 0) break;
                //update count
                countStr = String.format("%04d", countDest);
                String url = "http://www.takarakuji-loto.jp/loto6-mini/loto6" + countStr + ".html";
                // Failures inside the loop are logged and the walk steps back fifty draws, so only
                // a stored draw (1) or a start of 0 or less ends it.
                try {
                    Document doc = Jsoup.connect(url).get();
                    ret = getLoto6(doc);
                    if (ret == -1) throw new IOException("error getLoto6");
                    else if (ret == 1) break;

                } catch (Exception e) {
                    // e.getMessage() can be null for some exceptions, which Log.e does not take.
                    Log.e("Home", String.valueOf(e.getMessage()));
                }

                countDest = countDest - 50;

            }
        }

        /**
         * Reads the Loto6 list CSV, skipping rows marked A52, and builds a result from each draw's
         * own CSV until it meets a stored draw. Row 3 gives six numbers in cells 1 to 6 and the
         * bonus in cell 8, rows 4 to 8 the five tiers, row 9 the carry-over and row 10 the total.
         * Any exception ends the method, keeping the draws gathered so far.
         */
        private void updateLoto6FromMizuho() {
            try {
                List<String[]> loto6CSV = getCSV("https://www.mizuhobank.co.jp/retail/takarakuji/loto/loto6/csv/loto6.csv");
                for (String[] oneLineSplitedByComma : loto6CSV) {
                    if (oneLineSplitedByComma[0].equals("A52")) continue;

                    int count = getIntCountFromString(oneLineSplitedByComma[0]);

                    // Stop at the first draw that is already stored
                    if (alreadyExist(count, "loto6")) return;

                    // The per-draw CSV name is the prefix followed by the draw count in four
                    // digits, so count 1500 fetches "A1021500.CSV" and count 999 "A1020999.CSV".
                    String loto6EachUrl = "https://www.mizuhobank.co.jp/retail/takarakuji/loto/loto6/csv/A102" + String.format("%04d", count) + ".CSV";
                    List<String[]> loto6EachCSV = getCSV(loto6EachUrl);

                    Result result = new Result();
                    Number number = new Number();
                    String date = replaceReiwa(loto6EachCSV.get(1)[2]);

                    number.setNum1(Integer.parseInt(loto6EachCSV.get(3)[1]));
                    number.setNum2(Integer.parseInt(loto6EachCSV.get(3)[2]));
                    number.setNum3(Integer.parseInt(loto6EachCSV.get(3)[3]));
                    number.setNum4(Integer.parseInt(loto6EachCSV.get(3)[4]));
                    number.setNum5(Integer.parseInt(loto6EachCSV.get(3)[5]));
                    number.setNum6(Integer.parseInt(loto6EachCSV.get(3)[6]));
                    number.setNumB1(Integer.parseInt(loto6EachCSV.get(3)[8]));

                    result.setNumber(number);
                    result.setHit1(loto6EachCSV.get(4)[1]);
                    result.setHit2(loto6EachCSV.get(5)[1]);
                    result.setHit3(loto6EachCSV.get(6)[1]);
                    result.setHit4(loto6EachCSV.get(7)[1]);
                    result.setHit5(loto6EachCSV.get(8)[1]);
                    result.setPrice1(loto6EachCSV.get(4)[2]);
                    result.setPrice2(loto6EachCSV.get(5)[2]);
                    result.setPrice3(loto6EachCSV.get(6)[2]);
                    result.setPrice4(loto6EachCSV.get(7)[2]);
                    result.setPrice5(loto6EachCSV.get(8)[2]);
                    result.setCarryOver(loto6EachCSV.get(9)[1]);
                    result.setTotalPrice(loto6EachCSV.get(10)[1]);
                    result.setCount(String.valueOf(count));
                    result.setDate(date);

                    mUpdateResultLoto6.add(result);
                }
            } catch (Exception ignore) {
            }
        }

        /**
         * Same walk for MiniLoto with rows marked A51 skipped: row 3 gives five numbers in cells 1
         * to 5 and the bonus in cell 7, rows 4 to 7 the four tiers and row 8 the total. No
         * carry-over is read.
         */
        private void updateMiniLotoFromMizuho() {
            try {
                List<String[]> miniLotoCSV = getCSV("https://www.mizuhobank.co.jp/retail/takarakuji/loto/miniloto/csv/miniloto.csv");
                for (String[] oneLineSplitedByComma : miniLotoCSV) {
                    if (oneLineSplitedByComma[0].equals("A51")) continue;

                    int count = getIntCountFromString(oneLineSplitedByComma[0]);

                    // Stop at the first draw that is already stored
                    if (alreadyExist(count, "miniloto")) return;

                    String miniLotoEachUrl = "https://www.mizuhobank.co.jp/retail/takarakuji/loto/miniloto/csv/A101" + String.format("%04d", count) + ".CSV";
                    List<String[]> miniLotoEachCSV = getCSV(miniLotoEachUrl);

                    Result result = new Result();
                    Number number = new Number();
                    String date = replaceReiwa(miniLotoEachCSV.get(1)[2]);

                    number.setNum1(Integer.parseInt(miniLotoEachCSV.get(3)[1]));
                    number.setNum2(Integer.parseInt(miniLotoEachCSV.get(3)[2]));
                    number.setNum3(Integer.parseInt(miniLotoEachCSV.get(3)[3]));
                    number.setNum4(Integer.parseInt(miniLotoEachCSV.get(3)[4]));
                    number.setNum5(Integer.parseInt(miniLotoEachCSV.get(3)[5]));
                    number.setNumB1(Integer.parseInt(miniLotoEachCSV.get(3)[7]));

                    result.setNumber(number);
                    result.setHit1(miniLotoEachCSV.get(4)[1]);
                    result.setHit2(miniLotoEachCSV.get(5)[1]);
                    result.setHit3(miniLotoEachCSV.get(6)[1]);
                    result.setHit4(miniLotoEachCSV.get(7)[1]);
                    result.setPrice1(miniLotoEachCSV.get(4)[2]);
                    result.setPrice2(miniLotoEachCSV.get(5)[2]);
                    result.setPrice3(miniLotoEachCSV.get(6)[2]);
                    result.setPrice4(miniLotoEachCSV.get(7)[2]);
                    result.setTotalPrice(miniLotoEachCSV.get(8)[1]);
                    result.setCount(String.valueOf(count));
                    result.setDate(date);

                    mUpdateResultMiniLoto.add(result);
                }
            } catch (Exception ignore) {
            }
        }

        /**
         * Reads one CSV per draw that holds both Numbers games, stopping at the first count stored
         * in the numbers3 table; the numbers4 table is not consulted here. Row 3 cell 1 is the
         * three-digit result, rows 4 to 8 its tiers and row 9 the total; row 10 cell 1 is the
         * four-digit result, rows 11 to 14 its tiers and row 15 the total. updateNumbers4 later
         * returns early for counts gathered here.
         */
        private void updateNumbersFromMizuho() {
            try {
                List<String[]> numbersCSV = getCSV("https://www.mizuhobank.co.jp/retail/takarakuji/numbers/csv/numbers.csv");
                for (String[] oneLineSplitedByComma : numbersCSV) {
                    if (oneLineSplitedByComma[0].equals("A50")) continue;

                    int count = getIntCountFromString(oneLineSplitedByComma[0]);

                    // Stop at the first draw that is already stored
                    if (alreadyExist(count, "numbers3")) return;


                    String numbersEachUrl = "https://www.mizuhobank.co.jp/retail/takarakuji/numbers/csv/A100" + String.format("%04d", count) + ".CSV";
                    List<String[]> numbersEachCSV = getCSV(numbersEachUrl);

                    ////*** numbers3
                    Result result = new Result();
                    Number number = new Number();
                    String date = replaceReiwa(numbersEachCSV.get(1)[2]);

                    String numbers3CSV5 = numbersEachCSV.get(3)[1];

                    // 전체 배열에 number1, 2, 3같은 이름으로 저장합니다.
                    // charAt으로 string에서 한 글자 씩 뽑고 int로 형 전환합니다.
                    int firstNum = Character.getNumericValue(numbers3CSV5.charAt(0));
                    int secondNum = Character.getNumericValue(numbers3CSV5.charAt(1));
                    int thirdNum = Character.getNumericValue(numbers3CSV5.charAt(2));
                    number.setNum1(firstNum);
                    number.setNum2(secondNum);
                    number.setNum3(thirdNum);

                    result.setNumber(number);
                    // Rows 4 and 8 for Numbers3, and row 11 for Numbers4, hold their hits and
                    // prices one cell further right than the rows between them.
                    result.setHit1(numbersEachCSV.get(4)[2]);
                    result.setHit2(numbersEachCSV.get(5)[1]);
                    result.setHit3(numbersEachCSV.get(6)[1]);
                    result.setHit4(numbersEachCSV.get(7)[1]);
                    result.setHit5(numbersEachCSV.get(8)[2]);
                    result.setPrice1(numbersEachCSV.get(4)[3]);
                    result.setPrice2(numbersEachCSV.get(5)[2]);
                    result.setPrice3(numbersEachCSV.get(6)[2]);
                    result.setPrice4(numbersEachCSV.get(7)[2]);
                    result.setPrice5(numbersEachCSV.get(8)[3]);
                    result.setTotalPrice(numbersEachCSV.get(9)[1]);
                    result.setCount(String.valueOf(count));
                    result.setDate(date);

                    mUpdateResultNumbers3.add(result);


                    ////*** numbers4
                    Result resultNumbers4 = new Result();
                    Number number4 = new Number();

                    String numbers4CSV5 = numbersEachCSV.get(10)[1];

                    // The same per-character conversion for four digits: the text 0579 gives 0, 5,
                    // 7 and 9.
                    int firstNumber4 = Character.getNumericValue(numbers4CSV5.charAt(0));
                    int secondNumber4 = Character.getNumericValue(numbers4CSV5.charAt(1));
                    int thirdNumber4 = Character.getNumericValue(numbers4CSV5.charAt(2));
                    int fourthNumber4 = Character.getNumericValue(numbers4CSV5.charAt(3));
                    number4.setNum1(firstNumber4);
                    number4.setNum2(secondNumber4);
                    number4.setNum3(thirdNumber4);
                    number4.setNum4(fourthNumber4);

                    resultNumbers4.setNumber(number4);
                    resultNumbers4.setHit1(numbersEachCSV.get(11)[2]);
                    resultNumbers4.setHit2(numbersEachCSV.get(12)[1]);
                    resultNumbers4.setHit3(numbersEachCSV.get(13)[1]);
                    resultNumbers4.setHit4(numbersEachCSV.get(14)[1]);
                    resultNumbers4.setPrice1(numbersEachCSV.get(11)[3]);
                    resultNumbers4.setPrice2(numbersEachCSV.get(12)[2]);
                    resultNumbers4.setPrice3(numbersEachCSV.get(13)[2]);
                    resultNumbers4.setPrice4(numbersEachCSV.get(14)[2]);
                    resultNumbers4.setTotalPrice(numbersEachCSV.get(15)[1]);
                    resultNumbers4.setCount(String.valueOf(count));
                    resultNumbers4.setDate(date);

                    mUpdateResultNumbers4.add(resultNumbers4);

                }
            } catch (Exception ignore) {
            }
        }

        /**
         * Compares eligible Loto7 purchases with one draw and records at most one prize per
         * purchase, testing tiers from 1 down and moving on at the first match. A purchase is
         * eligible when auto-check is on, it has not expired on the draw date, and the draw's
         * count is above the saved checked count, which setResult raises only after this call.
         * Eligibility alone sets isCheckPurchase.
         */
        private void purchaseCheckLoto7(Result result) {
            PreferenceUtils prefUtils = new PreferenceUtils(HomeActivity.this);
            for (Result resultPurchase : mPurchaseListLoto7) {

                if (!resultPurchase.isAutoCheck()) continue; // 자동 체크가 꺼진 구매
                if (isExpired(resultPurchase.getExpireDate(), result.getDate())) continue; // 결과발표날이 만료
                // 미리 체크해버린 경우
                if (prefUtils.getCheckedCountLoto7() >= Integer.parseInt(result.getCount())) continue;

                isCheckPurchase = true;

                // 1등 체크
                if (resultPurchase.getNumber().getNum1() == result.getNumber().getNum1()
                        && resultPurchase.getNumber().getNum2() == result.getNumber().getNum2()
                        && resultPurchase.getNumber().getNum3() == result.getNumber().getNum3()
                        && resultPurchase.getNumber().getNum4() == result.getNumber().getNum4()
                        && resultPurchase.getNumber().getNum5() == result.getNumber().getNum5()
                        && resultPurchase.getNumber().getNum6() == result.getNumber().getNum6()
                        && resultPurchase.getNumber().getNum7() == result.getNumber().getNum7()) {

                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(1);
                    prize.setType(SELECTED_LOTO7);

                    mPrizeList.add(prize);
                    continue;
                }

                // 2등 체크
                if (CheckPrize.is2ndPrizeLoto7(resultPurchase.getNumber(), result.getNumber())) {
                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(2);
                    prize.setType(SELECTED_LOTO7);

                    mPrizeList.add(prize);
                    continue;
                }

                // 3등 체크
                if (CheckPrize.is3rdPrizeLoto7(resultPurchase.getNumber(), result.getNumber())) {
                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(3);
                    prize.setType(SELECTED_LOTO7);

                    mPrizeList.add(prize);
                    continue;
                }

                // 4등 체크
                if (CheckPrize.is4thPrizeLoto7(resultPurchase.getNumber(), result.getNumber())) {
                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(4);
                    prize.setType(SELECTED_LOTO7);

                    mPrizeList.add(prize);
                    continue;
                }

                // 5등 체크
                if (CheckPrize.is5thPrizeLoto7(resultPurchase.getNumber(), result.getNumber())) {
                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(5);
                    prize.setType(SELECTED_LOTO7);

                    mPrizeList.add(prize);
                    continue;
                }

                // 6등 체크
                if (CheckPrize.is6thPrizeLoto7(resultPurchase.getNumber(), result.getNumber())) {
                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(6);
                    prize.setType(SELECTED_LOTO7);

                    mPrizeList.add(prize);
                }
            }



        }

        /**
         * Same flow as purchaseCheckLoto7 for Loto6, with five tiers; the fifth uses
         * CheckPrize.is5thPrize.
         */
        private void purchaseCheckLoto6(Result result) {
            PreferenceUtils prefUtils = new PreferenceUtils(HomeActivity.this);
            for (Result resultPurchase : mPurchaseListLoto6) {

                if (!resultPurchase.isAutoCheck()) continue; // 자동 체크가 꺼진 구매
                if (isExpired(resultPurchase.getExpireDate(), result.getDate())) continue; // 결과발표날이 만료
                // 미리 체크해버린 경우
                if (prefUtils.getCheckedCountLoto6() >= Integer.parseInt(result.getCount())) continue;

                isCheckPurchase = true;

                // 1등 체크
                if (resultPurchase.getNumber().getNum1() == result.getNumber().getNum1()
                        && resultPurchase.getNumber().getNum2() == result.getNumber().getNum2()
                        && resultPurchase.getNumber().getNum3() == result.getNumber().getNum3()
                        && resultPurchase.getNumber().getNum4() == result.getNumber().getNum4()
                        && resultPurchase.getNumber().getNum5() == result.getNumber().getNum5()
                        && resultPurchase.getNumber().getNum6() == result.getNumber().getNum6()) {

                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(1);
                    prize.setType(SELECTED_LOTO6);

                    mPrizeList.add(prize);
                    continue;
                }

                // 2등 체크
                if (CheckPrize.is2ndPrizeLoto6(resultPurchase.getNumber(), result.getNumber())) {
                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(2);
                    prize.setType(SELECTED_LOTO6);

                    mPrizeList.add(prize);
                    continue;
                }

                // 3등 체크
                if (CheckPrize.is3rdPrizeLoto6(resultPurchase.getNumber(), result.getNumber())) {
                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(3);
                    prize.setType(SELECTED_LOTO6);

                    mPrizeList.add(prize);
                    continue;
                }

                // 4등 체크
                if (CheckPrize.is4thPrizeLoto6(resultPurchase.getNumber(), result.getNumber())) {
                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(4);
                    prize.setType(SELECTED_LOTO6);

                    mPrizeList.add(prize);
                    continue;
                }

                // 5등 체크
                if (CheckPrize.is5thPrize(resultPurchase.getNumber(), result.getNumber())) {
                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(5);
                    prize.setType(SELECTED_LOTO6);

                    mPrizeList.add(prize);
                }
            }
        }

        /**
         * Same flow for MiniLoto, with four tiers and a five-number match for the first.
         */
        private void purchaseCheckMiniLoto(Result result) {
            PreferenceUtils prefUtils = new PreferenceUtils(HomeActivity.this);
            for (Result resultPurchase : mPurchaseListMiniLoto) {

                if (!resultPurchase.isAutoCheck()) continue; // 자동 체크가 꺼진 구매
                if (isExpired(resultPurchase.getExpireDate(), result.getDate())) continue; // 결과발표날이 만료
                // 미리 체크해버린 경우
                if (prefUtils.getCheckedCountMiniLoto() >= Integer.parseInt(result.getCount())) continue;

                isCheckPurchase = true;

                // 1등 체크
                if (resultPurchase.getNumber().getNum1() == result.getNumber().getNum1()
                        && resultPurchase.getNumber().getNum2() == result.getNumber().getNum2()
                        && resultPurchase.getNumber().getNum3() == result.getNumber().getNum3()
                        && resultPurchase.getNumber().getNum4() == result.getNumber().getNum4()
                        && resultPurchase.getNumber().getNum5() == result.getNumber().getNum5()) {

                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(1);
                    prize.setType(SELECTED_MINILOTO);

                    mPrizeList.add(prize);
                    continue;
                }

                // 2등 체크
                if (CheckPrize.is2ndPrizeMiniLoto(resultPurchase.getNumber(), result.getNumber())) {
                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(2);
                    prize.setType(SELECTED_MINILOTO);

                    mPrizeList.add(prize);
                    continue;
                }

                // 3등 체크
                if (CheckPrize.is3rdPrizeMiniLoto(resultPurchase.getNumber(), result.getNumber())) {
                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(3);
                    prize.setType(SELECTED_MINILOTO);

                    mPrizeList.add(prize);
                    continue;
                }

                // 4등 체크
                if (CheckPrize.is4thPrizeMiniLoto(resultPurchase.getNumber(), result.getNumber())) {
                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(4);
                    prize.setType(SELECTED_MINILOTO);

                    mPrizeList.add(prize);
                }

            }
        }

        /**
         * Numbers4 has two outcomes: a digit-by-digit match in order is tier 1, shown as straight
         * in the result dialog, and a CheckPrize.is2ndPrizeNumbers4 match is tier 2, shown as box.
         */
        private void purchaseCheckNumbers4(Result result) {
            PreferenceUtils prefUtils = new PreferenceUtils(HomeActivity.this);
            for (Result resultPurchase : mPurchaseListNumbers4) {

                if (!resultPurchase.isAutoCheck()) continue; // 자동 체크가 꺼진 구매
                if (isExpired(resultPurchase.getExpireDate(), result.getDate())) continue; // 결과발표날이 만료
                // 미리 체크해버린 경우
                if (prefUtils.getCheckedCountNumbers4() >= Integer.parseInt(result.getCount())) continue;

                isCheckPurchase = true;

                // 1등 체크
                if (resultPurchase.getNumber().getNum1() == result.getNumber().getNum1()
                        && resultPurchase.getNumber().getNum2() == result.getNumber().getNum2()
                        && resultPurchase.getNumber().getNum3() == result.getNumber().getNum3()
                        && resultPurchase.getNumber().getNum4() == result.getNumber().getNum4()) {

                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(1);
                    prize.setType(SELECTED_NUMBERS4);

                    mPrizeList.add(prize);
                    continue;
                }

                // 2등 체크
                if (CheckPrize.is2ndPrizeNumbers4(resultPurchase.getNumber(), result.getNumber())) {
                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(2);
                    prize.setType(SELECTED_NUMBERS4);

                    mPrizeList.add(prize);
                }
            }
        }

        /**
         * Runs on the main thread before doInBackground and shows the progress dialog under
         * DIALOG_PROGRESS. commitAllowingStateLoss does not throw if the activity has already
         * saved its state.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // ダイアログ表示
            ProgressDialogFragment dialog = new ProgressDialogFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(dialog, DIALOG_PROGRESS);
            fragmentTransaction.commitAllowingStateLoss();
        }

        /**
         * Runs on the main thread after a run that was not cancelled. It cancels the timer first,
         * so a timeout that has not started yet will not run. It then removes the progress dialog,
         * saves results through setResult, marks the first update done, shows the purchase result
         * when any purchase was eligible, and saves today's date and hour. The time is saved even
         * when sources failed.
         */
        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);

            // タイマー停止
            mTimer.cancel();

            // A finishing screen gets no dialogs and no saved results; the gathered draws are
            // dropped with the task.
            if (isFinishing()) {
                return;
            }

            // ダイアログ
            ProgressDialogFragment dialog = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag(DIALOG_PROGRESS);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (dialog != null) {
                fragmentTransaction.remove(dialog);
                fragmentTransaction.commitAllowingStateLoss();
            }

            setResult();

            // 一度でも更新されたのでフラグを変更
            PreferenceUtils preferenceUtils = new PreferenceUtils(HomeActivity.this);
            preferenceUtils.setFirstUpdated();


            // 購入番号確認のチェックが必要な場合、結果ダイアログ表示
            if (isCheckPurchase) {
                isCheckPurchase = false;

                ResultDialogFragment fragment = new ResultDialogFragment();
                // The dialog receives mPrizeList itself and empties it after building its message.
                fragment.setResult(mPrizeList);
                FragmentManager fragmentManager1 = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
                fragmentTransaction1.add(fragment, DIALOG_PURCHASE_RESULT);
                fragmentTransaction1.commitAllowingStateLoss();
            }

            // 更新日を更新する
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            SimpleDateFormat hour = new SimpleDateFormat("HH", Locale.getDefault());
            String today = sdf.format(new Date());
            String currentHour = hour.format(new Date());
            preferenceUtils.setLastUpdate(today);
            preferenceUtils.setLastUpdateHour(currentHour);

            setLatestResultDate(getSelected());
        }

        /**
         * 取得した結果を購入番号と照合し、DBに保存する
         */
        private void setResult() {
            // Bingo and fruit-game results are saved in list order without sorting, and the fruit
            // game has no purchase check at all.
            PreferenceUtils utils = new PreferenceUtils(HomeActivity.this);
            // The sites list the newest draw first. Draws are matched oldest first, so the stored
            // count is not raised past a new draw before that draw is checked.
            Comparator<com.ai.tousenkigan.Result> oldestFirst =
                    (a, b) -> Integer.parseInt(a.getCount()) - Integer.parseInt(b.getCount());

            // Loto7の結果
            if (!mUpdateResultLoto7.isEmpty()) {
                Collections.sort(mUpdateResultLoto7, oldestFirst);
                // Each result is handled in draw order, and every draw is saved to the DB even
                // when no purchase is registered.
                for (com.ai.tousenkigan.Result result : mUpdateResultLoto7) {
                    Log.d("HomeActivity", "更新情報 Loto7 " + result.getCount());

                    // 購入番号との照合
                    if (mPurchaseListLoto7.size() > 0) {
                        // チェック
                        purchaseCheckLoto7(result);
                    }

                    // 最新情報を保存
                    int count = Integer.parseInt(result.getCount());
                    // The checked count only rises, so a draw older than one already checked
                    // leaves it unchanged; on later runs, the purchase checks skip any draw at or
                    // below it.
                    if (utils.getCheckedCountLoto7() < count) {
                        utils.setCheckedCountLoto7(count);
                    }

                    // DB更新
                    setDBLoto7(result);
                }
            }

            // Loto6の結果
            if (!mUpdateResultLoto6.isEmpty()) {
                Collections.sort(mUpdateResultLoto6, oldestFirst);
                for (com.ai.tousenkigan.Result result : mUpdateResultLoto6) {
                    Log.d("HomeActivity", "更新情報 Loto6 " + result.getCount());

                    // 購入番号との照合
                    if (mPurchaseListLoto6.size() > 0) {
                        // チェック
                        purchaseCheckLoto6(result);
                    }

                    // 最新情報を保存
                    int count = Integer.parseInt(result.getCount());
                    if (utils.getCheckedCountLoto6() < count) {
                        utils.setCheckedCountLoto6(count);
                    }

                    // DB更新
                    setDBLoto6(result);
                }
            }

            // MiniLotoの結果
            if (!mUpdateResultMiniLoto.isEmpty()) {
                Collections.sort(mUpdateResultMiniLoto, oldestFirst);
                for (com.ai.tousenkigan.Result result : mUpdateResultMiniLoto) {
                    Log.d("HomeActivity", "更新情報 MiniLoto " + result.getCount());

                    // 購入番号との照合
                    if (mPurchaseListMiniLoto.size() > 0) {
                        // チェック
                        purchaseCheckMiniLoto(result);
                    }

                    // 最新情報を保存
                    int count = Integer.parseInt(result.getCount());
                    if (utils.getCheckedCountMiniLoto() < count) {
                        utils.setCheckedCountMiniLoto(count);
                    }

                    // DB更新
                    setDBMiniLoto(result);
                }
            }

            // Numbers4の結果
            if (!mUpdateResultNumbers4.isEmpty()) {
                Collections.sort(mUpdateResultNumbers4, oldestFirst);
                for (com.ai.tousenkigan.Result result : mUpdateResultNumbers4) {
                    Log.d("HomeActivity", "更新情報 Numbers4 " + result.getCount());

                    // 購入番号との照合
                    if (mPurchaseListNumbers4.size() > 0) {
                        // チェック
                        purchaseCheckNumbers4(result);
                    }

                    // 最新情報を保存
                    int count = Integer.parseInt(result.getCount());
                    if (utils.getCheckedCountNumbers4() < count) {
                        utils.setCheckedCountNumbers4(count);
                    }

                    // DB更新
                    setDBNumbers4(result);
                }
            }

            // Numbers3の結果
            if (!mUpdateResultNumbers3.isEmpty()) {
                Collections.sort(mUpdateResultNumbers3, oldestFirst);
                for (com.ai.tousenkigan.Result result : mUpdateResultNumbers3) {
                    Log.d("HomeActivity", "更新情報 Numbers3 " + result.getCount());

                    // 購入番号との照合
                    if (mPurchaseListNumbers3.size() > 0) {
                        // チェック
                        purchaseCheckNumbers3(result);
                    }

                    // 最新情報を保存
                    int count = Integer.parseInt(result.getCount());
                    if (utils.getCheckedCountNumbers3() < count) {
                        utils.setCheckedCountNumbers3(count);
                    }

                    // DB更新
                    setDBNumbers3(result);
                }
            }

            // ビンゴの結果
            if (!mUpdateResultBingo.isEmpty()) {
                for (com.ai.tousenkigan.Result result : mUpdateResultBingo) {
                    Log.d("HomeActivity", "更新情報 Bingo " + result.getCount());

                    // 購入番号との照合
                    if (mPurchaseListBingo.size() > 0) {
                        // チェック
                        purchaseCheckBingo(result);
                    }

                    // 最新情報を保存
                    int count = Integer.parseInt(result.getCount());
                    if (utils.getCheckedCountBingo() < count) {
                        utils.setCheckedCountBingo(count);
                    }

                    // DB更新
                    setDBBingo(result);
                }
            }


            // きせかえの結果
            if (!mUpdateResultKisekae.isEmpty()) {
                for (com.ai.tousenkigan.Result result : mUpdateResultKisekae) {
                    Log.d("HomeActivity", "更新情報 Kisekae " + result.getCount());

                    // 最新情報を保存
                    int count = Integer.parseInt(result.getCount());
                    if (utils.getCheckedCountKisekae() < count) {
                        utils.setCheckedCountKisekae(count);
                    }

                    // DB更新
                    setDBKisekae(result);
                }
            }
        }

        /**
         * ナンバーズ3の購入番号を抽選結果と照合し、当選分を当選リストに追加する
         *
         * @param result 抽選結果
         */
        private void purchaseCheckNumbers3(com.ai.tousenkigan.Result result) {
            // Same eligibility rules as the other purchase checks; the saved checked count is read
            // again for each purchase.
            PreferenceUtils preferenceUtils = new PreferenceUtils(HomeActivity.this);

            for (com.ai.tousenkigan.Result buy : mPurchaseListNumbers3) {
                if (!buy.isAutoCheck()) {
                    continue;
                }

                // 有効期限切れ
                if (isExpired(buy.getExpireDate(), result.getDate())) {
                    continue;
                }

                // すでにチェックされているものは調べない
                int checkedCount = preferenceUtils.getCheckedCountNumbers3();
                // Example: a saved count of 6500 and a draw of 6501 let the purchase through,
                // while a draw of 6500 is skipped.
                int nowCount = Integer.parseInt(result.getCount());
                if (checkedCount >= nowCount) {
                    continue;
                }

                // 結果ダイアログを表示するフラグを変更
                isCheckPurchase = true;

                // ストレートをチェック
                if ((buy.getNumber().getNum1() == result.getNumber().getNum1()) &&
                        (buy.getNumber().getNum2() == result.getNumber().getNum2()) &&
                        (buy.getNumber().getNum3() == result.getNumber().getNum3())) {
                    // ストレート当選
                    Prize prize = new Prize();
                    prize.setNumber(buy.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(1); // ストレート
                    prize.setType(SELECTED_NUMBERS3);
                    mPrizeList.add(prize);
                    continue;
                }

                // ボックスをチェック
                if (CheckPrize.is2ndPrizeNumbers3(buy.getNumber(), result.getNumber())) {
                    Prize prize = new Prize();
                    prize.setNumber(buy.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(2); // ボックス
                    prize.setType(SELECTED_NUMBERS3);
                    mPrizeList.add(prize);
                }
            }
        }

    }

    /**
     * Routes taps. The tiles start other screens with the saved game as the "selected" extra; the
     * check tile for bingo opens its own screen without the extra. The latest-result tile branches
     * on selectedType, which setButton keeps equal to the saved game. The game buttons call
     * setButton only when the tapped game differs from the saved one.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_latest) {
            if (selectedType != SELECTED_BINGO) {
                Intent intent = new Intent(this, LatestResultActivity.class);
                intent.putExtra("selected", getSelected());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, LatestResultBingoActivity.class);
                intent.putExtra("selected", getSelected());
                startActivity(intent);
            }
        } else if (v.getId() == R.id.layout_check){
            if (getSelected() == SELECTED_BINGO) {
                Intent intent = new Intent(this, CheckActivityBingo.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, CheckActivity.class);
                intent.putExtra("selected", getSelected());
                startActivity(intent);
            }
        } else if (v.getId() == R.id.layout_pick) {
            Intent intent = new Intent(this, SelectPickActivity.class);
            intent.putExtra("selected", getSelected());
            startActivity(intent);
        } else if (v.getId() == R.id.layout_rank) {
            Intent intent = new Intent(this, RankActivity.class);
            intent.putExtra("selected", getSelected());
            startActivity(intent);
        } else if (v.getId() == R.id.layout_purchase) {
            Intent intent = new Intent(this, PurchaseHistoryActivity.class);
            intent.putExtra("selected", getSelected());
            startActivity(intent);
        } else if (v.getId() == R.id.layout_memo) {
            Intent intent = new Intent(this, MemoActivity.class);
            intent.putExtra("selected", getSelected());
            startActivity(intent);
        } else if (v.getId() == R.id.loto7) {
            if (getSelected() != SELECTED_LOTO7) {
                setButton(SELECTED_LOTO7);
            }
        } else if (v.getId() == R.id.loto6) {
            if (getSelected() != SELECTED_LOTO6) {
                setButton(SELECTED_LOTO6);
            }
        } else if (v.getId() == R.id.miniloto) {
            if (getSelected() != SELECTED_MINILOTO) {
                setButton(SELECTED_MINILOTO);
            }
        } else if (v.getId() == R.id.numbers) {
            // setButton saves 4 as 5, so once it has run the saved value is not 4, and this tap
            // switches to Numbers4 even when Numbers3 was chosen.
            if (getSelected() != SELECTED_NUMBERS) {
                setButton(SELECTED_NUMBERS);
            }
        } else if (v.getId() == R.id.numbers4) {
            if (getSelected() != SELECTED_NUMBERS4) {
                selectedType = SELECTED_NUMBERS4;
                setButton(SELECTED_NUMBERS4);
            }
        } else if (v.getId() == R.id.numbers3) {
            if (getSelected() != SELECTED_NUMBERS3) {
                selectedType = SELECTED_NUMBERS3;
                setButton(SELECTED_NUMBERS3);
            }
        } else if (v.getId() == R.id.bingo) {
            if (getSelected() != SELECTED_BINGO) {
                setButton(SELECTED_BINGO);
            }
        } else if (v.getId() == R.id.kisekae) {
            if (getSelected() != SELECTED_KISEKAE) {
                setButton(SELECTED_KISEKAE);
            }
        }
    }

    /**
     * Saves the game and redraws the selector: every game button is dimmed and unframed, the
     * Numbers sub-row hidden, and the check, history and memo tiles shown. Then the chosen game is
     * highlighted and its lucky numbers drawn; the fruit game also hides history and memo. Finally
     * the newest stored draw date is read for the saved game.
     */
    private void setButton(int type) {
        PreferenceUtils pref = new PreferenceUtils(getApplicationContext());
        // the numbers tab opens as Numbers4
        if (type == SELECTED_NUMBERS) {
            type = SELECTED_NUMBERS4;
        }
        // Saved before anything else, so getSelected, used at the end here and by the tiles,
        // returns the new game.
        pref.setLastSelected(type);

        selectedType = type;

        imgLoto7.setAlpha(ALPHA_NOT_SELECTED);
        imgLoto7.setSelected(false);
        imgfLoto7.setVisibility(View.INVISIBLE);
        imgLoto6.setAlpha(ALPHA_NOT_SELECTED);
        imgLoto6.setSelected(false);
        imgfLoto6.setVisibility(View.INVISIBLE);
        imgMiniLoto.setAlpha(ALPHA_NOT_SELECTED);
        imgMiniLoto.setSelected(false);
        imgfMiniLoto.setVisibility(View.INVISIBLE);
        imgNumbers.setAlpha(ALPHA_NOT_SELECTED);
        imgNumbers.setSelected(false);
        imgfNumbers.setVisibility(View.INVISIBLE);
        imgBingo.setAlpha(ALPHA_NOT_SELECTED);
        imgBingo.setSelected(false);
        imgfBingo.setVisibility(View.INVISIBLE);
        imgKisekae.setAlpha(ALPHA_NOT_SELECTED);
        imgKisekae.setSelected(false);
        imgfKisekae.setVisibility(View.INVISIBLE);

        numbers.setVisibility(View.GONE);

        check.setVisibility(View.VISIBLE);
        history.setVisibility(View.VISIBLE);
        memo.setVisibility(View.VISIBLE);

        if (type == SELECTED_LOTO7) {
            imgfLoto7.setVisibility(View.VISIBLE);
            imgLoto7.setAlpha(ALPHA_MAX);
            imgLoto7.setSelected(true);
            displayLackyNumber(SELECTED_LOTO7);
        } else if (type == SELECTED_LOTO6) {
            imgfLoto6.setVisibility(View.VISIBLE);
            imgLoto6.setAlpha(ALPHA_MAX);
            imgLoto6.setSelected(true);
            displayLackyNumber(SELECTED_LOTO6);
        } else if (type == SELECTED_MINILOTO) {
            imgfMiniLoto.setVisibility(View.VISIBLE);
            imgMiniLoto.setAlpha(ALPHA_MAX);
            imgMiniLoto.setSelected(true);
            displayLackyNumber(SELECTED_MINILOTO);
        } else if (type == SELECTED_NUMBERS4) {
            setButtonNumbers4();
        } else if (type == SELECTED_NUMBERS3) {
            setButtonNumbers3();
        } else if (type == SELECTED_BINGO) {
            imgfBingo.setVisibility(View.VISIBLE);
            imgBingo.setAlpha(ALPHA_MAX);
            imgBingo.setSelected(true);
            displayLackyNumber(SELECTED_BINGO);
        } else if (type == SELECTED_KISEKAE) {
            imgfKisekae.setVisibility(View.VISIBLE);
            imgKisekae.setAlpha(ALPHA_MAX);
            imgKisekae.setSelected(true);
            displayLackyNumber(SELECTED_KISEKAE);
            memo.setVisibility(View.GONE);
            history.setVisibility(View.GONE);
        }
        setLatestResultDate(getSelected());
    }
    /**
     * Highlights the Numbers tab together with the Numbers3 sub-button and shows the sub-row.
     * setButton has just set selectedType to Numbers3, so the three-digit lucky numbers are drawn.
     */
    private void setButtonNumbers3() {
        imgfNumbers.setVisibility(View.VISIBLE);
        imgfNumbers3.setVisibility(View.VISIBLE);
        imgfNumbers4.setVisibility(View.INVISIBLE);
        imgNumbers.setAlpha(ALPHA_MAX);
        imgNumbers.setSelected(true);
        imgNumbers3.setAlpha(ALPHA_MAX);
        imgNumbers3.setSelected(true);
        imgNumbers4.setAlpha(ALPHA_NOT_SELECTED);
        imgNumbers4.setSelected(false);

        displayLackyNumber(selectedType);
        numbers.setVisibility(View.VISIBLE);
    }
    /**
     * The Numbers4 counterpart: the tab and the Numbers4 sub-button are highlighted, Numbers3 is
     * dimmed, and the four-digit lucky numbers are drawn.
     */
    private void setButtonNumbers4() {
        imgfNumbers.setVisibility(View.VISIBLE);
        imgfNumbers4.setVisibility(View.VISIBLE);
        imgfNumbers3.setVisibility(View.INVISIBLE);
        imgNumbers.setAlpha(ALPHA_MAX);
        imgNumbers.setSelected(true);
        imgNumbers4.setAlpha(ALPHA_MAX);
        imgNumbers4.setSelected(true);
        imgNumbers3.setAlpha(ALPHA_NOT_SELECTED);
        imgNumbers3.setSelected(false);

        displayLackyNumber(selectedType);
        numbers.setVisibility(View.VISIBLE);
    }


    /**
     * ラッキーナンバーを表示するかをユーザに選択させるダイアログ
     */
    public static class LuckyDialogFragment extends DialogFragment {

        /**
         * Callback run after either button, once the choice has been saved.
         */
        interface DialogListener {
            void onClicked();
        }

        /**
         * Set by the caller before showing. If it is null, the choice is still saved, but the
         * screen is not redrawn until onStart runs.
         */
        DialogListener dialogListener;

        void setListener(DialogListener l) {
            dialogListener = l;
        }

        /**
         * Both buttons write the preference before calling back, so the listener reads the new
         * value when it redraws.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setMessage("ラッキーナンバーを表示しますか？");
            builder.setPositiveButton("表示する", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PreferenceUtils utils = new PreferenceUtils(getContext());
                    utils.setDisplayLuckyNum(true);

                    if (dialogListener != null) {
                        dialogListener.onClicked();
                    }
                }
            });
            builder.setNegativeButton("表示しない", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PreferenceUtils utils = new PreferenceUtils(getContext());
                    utils.setDisplayLuckyNum(false);

                    if (dialogListener != null) {
                        dialogListener.onClicked();
                    }
                }
            });
            return builder.create();
        }
    }


    /**
     * 数字更新失敗を通知するダイアログ
     */
    public static class UpdateErrorDialogFragment extends DialogFragment {
        /**
         * Plain alert that handler shows after the timeout; its OK button only dismisses it.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setTitle("警告");
            builder.setMessage("最新情報取得に失敗しました。\n電波状況のいい場所で設定の更新ボタンを押すか\nアプリを起動しなおしてください。");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            return builder.create();
        }
    }


    /**
     * レビューのお願いをするダイアログ
     */
    public static class ReviewDialogFragment extends DialogFragment {
        /**
         * The positive button opens the store page and sets the start count to -1, which onCreate
         * skips when counting, so the request does not return. The negative button sets it to 0,
         * so the request comes back after nine more launches push the count above 8.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("ありがとうございます!!");
            builder.setMessage("もしよければこのアプリのレビューを書いて頂けないでしょうか?");
            builder.setPositiveButton("書く", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.ai.tousenkigan");
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);

                    // フラグを消す
                    PreferenceUtils preferenceUtils = new PreferenceUtils(getActivity());
                    preferenceUtils.setStartCount(-1);
                }
            });
            builder.setNegativeButton("また後で", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 起動回数を0に
                    PreferenceUtils preferenceUtils = new PreferenceUtils(getActivity());
                    preferenceUtils.setStartCount(0);
                }
            });
            return builder.create();
        }
    }


    /**
     * ナンバーチェックの結果確認ダイアログ
     */
    public static class ResultDialogFragment extends DialogFragment {
        /**
         * This holds the caller's list itself, not a copy. A dialog recreated by the system (e.g.
         * on rotation) gets no list; it shows the message saved in onSaveInstanceState.
         */
        ArrayList<Prize> mPrizeList = new ArrayList<>();

        /** The message shown, kept for a dialog that the system recreates. */
        String mMessage;

        /**
         * This must be called before the dialog is first shown.
         */
        public void setResult(ArrayList<Prize> prizeList) {
            // Stores the reference only; onCreateDialog reverses and clears that same list.
            mPrizeList = prizeList;
        }

        /**
         * Builds the message from the prize list. The list is reversed first, so the last prize
         * added by setResult, the newest draw of the last game checked, is listed first. Lotto and
         * bingo wins show a tier number; Numbers wins show straight for tier 1 and box otherwise.
         * A recreated dialog replaces the text with the saved message, a new one with no prizes
         * shows the no-win text, and otherwise the list is cleared after use.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String message = "";

            // 当選あり
            if (mPrizeList.size() > 0) {
                message = "おめでとうございます！！\n\n";
                Collections.reverse(mPrizeList);
            }

            // 当選分を設定
            for (Prize prize : mPrizeList) {
                if (prize.getType() == SELECTED_LOTO7) {
                    // ロト7
                    message += "ロト7\n第" + prize.getCount() + "回\n" + prize.getPrize() + "等当選\n購入番号\n" + getStringNumber(prize.getNumber()) + "\n\n";
                } else if (prize.getType() == SELECTED_LOTO6) {
                    // ロト6
                    message += "ロト6\n第" + prize.getCount() + "回\n" + prize.getPrize() + "等当選\n購入番号\n" + getStringNumber(prize.getNumber()) + "\n\n";
                } else if (prize.getType() == SELECTED_MINILOTO) {
                    // ミニロト
                    message += "ミニロト\n第" + prize.getCount() + "回\n" + prize.getPrize() + "等当選\n購入番号\n" + getStringNumber(prize.getNumber()) + "\n\n";
                } else if (prize.getType() == SELECTED_NUMBERS4) {
                    // Numbers4
                    String prizeN = "ストレート";
                    if (prize.getPrize() != 1) {
                        prizeN = "ボックス";
                    }

                    message += "ナンバーズ４\n第" + prize.getCount() + "回\n" + prizeN + " 当選\n購入番号\n" + prize.getNumber().getNum1() + " " + prize.getNumber().getNum2()
                            + " " + prize.getNumber().getNum3() + " " + prize.getNumber().getNum4() + "\n\n";
                } else if (prize.getType() == SELECTED_NUMBERS3) {
                    // n3
                    String prizeN = "ストレート";
                    if (prize.getPrize() != 1) {
                        prizeN = "ボックス";
                    }

                    message += "ナンバーズ３\n第" + prize.getCount() + "回\n" + prizeN + " 当選\n購入番号\n" + prize.getNumber().getNum1() + " " + prize.getNumber().getNum2()
                            + " " + prize.getNumber().getNum3() + "\n\n";
                } else if (prize.getType() == SELECTED_BINGO) {
                    // ビンゴ5
                    message += "ビンゴ5\n第" + prize.getCount() + "回\n" + prize.getPrize() + "等当選\n購入番号\n" + getStringNumber(prize.getNumber()) + "\n\n";
                }
            }

            // 当選番号がないときの表記
            if (savedInstanceState != null) {
                // Recreated: the list was already shown and cleared.
                message = savedInstanceState.getString("message");
            } else if (mPrizeList.size() == 0) {
                message = "購入管理に当選した番号はありませんでした。";
            } else {
                mPrizeList.clear();
            }

            mMessage = message;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("購入管理当選結果");
            builder.setMessage(message);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            return builder.create();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putString("message", mMessage);
        }

        /**
         * Joins the purchased numbers with two spaces. The first five are always written and the
         * sixth to eighth only when non-zero, so a ticket whose seventh and eighth values are 0
         * prints six numbers.
         */
        private String getStringNumber(Number num) {
            String string = "";
            string += (num.getNum1() + "  ");
            string += (num.getNum2() + "  ");
            string += (num.getNum3() + "  ");
            string += (num.getNum4() + "  ");
            string += num.getNum5();

            if (num.getNum6() != 0) {
                string += ("  " + num.getNum6());
            }

            if (num.getNum7() != 0) {
                string += ("  " + num.getNum7());
            }

            if (num.getNum8() != 0) {
                string += ("  " + num.getNum8());
            }

            return string;
        }
    }
}
