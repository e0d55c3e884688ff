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

/**
 * Main screen: ad banners, game selection buttons, character display
 * and the result update check with its timeout.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    private static final int ALPHA_NOT_SELECTED = 100;

    private static final int ALPHA_MAX = 255;

    /********************************
     * Properties
     ********************************/

    public static String DIALOG_UPDATE_ERROR = "dialog_update_error";

    public static String DIALOG_PROGRESS = "dialog_progress";

    public static String DIALOG_CONFIRM_FINISH = "dialog_confirm_finish";

    public static String DIALOG_LUCKY = "dialog_lucky";

    public static String DIALOG_POLICY = "dialog_policy";

    public static String DIALOG_PURCHASE_RESULT = "dialog_purchase_result";

    public static String DIALOG_REVIEW = "dialog_review";

    public static String DIALOG_SEND_MAIL = "dialog_send_mail";

    public static String DIALOG_TERMS = "dialog_terms";


    private static final int RETRUN_FINISH_UPDATE = 1;

    private static final int RETRUN_CONTINUE_UPDATE = 0;

    private static final int RETRUN_ERROR_UNKNOWN =-1;

    private static final int SELECTED_LOTO7 = 1;
    private static final int SELECTED_LOTO6 = 2;
    private static final int SELECTED_MINILOTO = 3;
    private static final int SELECTED_NUMBERS = 4;
    private static final int SELECTED_NUMBERS4 = 5;
    private static final int SELECTED_NUMBERS3 = 6;

    private static final int SELECTED_BINGO = 7;

    private static final int SELECTED_KISEKAE = 8;

    /** 更新を一度だけにするためのフラグ */
    private static boolean isUpdated = false;

    /** タイムアウトとなった場合はエラーダイアログを表示する */
    private Handler handler;
    /** アップデートが長くかかる場合のタイムアウト処理 */
    private Timer mTimer;
    private UpdateResult update;

    private ArrayList<Prize> mPrizeList = new ArrayList<>();

    private DatabaseAdapter mDatabaseAdapter;

    private ArrayList<com.ai.tousenkigan.Result> mPurchaseListLoto7 = new ArrayList<>();
    private ArrayList<com.ai.tousenkigan.Result> mPurchaseListLoto6 = new ArrayList<>();
    private ArrayList<com.ai.tousenkigan.Result> mPurchaseListMiniLoto = new ArrayList<>();
    private ArrayList<com.ai.tousenkigan.Result> mPurchaseListNumbers4 = new ArrayList<>();
    private ArrayList<com.ai.tousenkigan.Result> mPurchaseListNumbers3 = new ArrayList<>();
    private ArrayList<com.ai.tousenkigan.Result> mPurchaseListBingo = new ArrayList<>();
    private ArrayList<com.ai.tousenkigan.Result> mPurchaseListKisekae = new ArrayList<>();

    private boolean isCheckPurchase = false;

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

    ConstraintLayout latest,check,pick,rank,history,numbers,memo;
    TextView carryover;

    private ImageView imgNumbers4, imgNumbers3, imgfNumbers4, imgfNumbers3;

    private ImageView imageChara;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        FrameLayout adTopLayout = (FrameLayout) findViewById(R.id.adtop);
        AdView adViewTop = new AdView(this);

        adTopLayout.addView(adViewTop);
        adViewTop.setAdUnitId("YOUR_TOP_AD_UNIT_ID");
        loadBanner(adViewTop);

        FrameLayout adBottomLayout = (FrameLayout) findViewById(R.id.adbottom);
        AdView adViewBottom = new AdView(this);

        adBottomLayout.addView(adViewBottom);
        adViewBottom.setAdUnitId("YOUR_BOTTOM_AD_UNIT_ID");
        loadBanner(adViewBottom);


        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) actionBar.setDisplayHomeAsUpEnabled(false);
        mDatabaseAdapter = new DatabaseAdapter(this);

        initButton();

        latest = (ConstraintLayout) findViewById(R.id.layout_latest);
        latest.setOnClickListener(this);
        check = (ConstraintLayout) findViewById(R.id.layout_check);
        check.setOnClickListener(this);
        pick = (ConstraintLayout) findViewById(R.id.layout_pick);
        pick.setOnClickListener(this);
        rank = (ConstraintLayout) findViewById(R.id.layout_rank);
        rank.setOnClickListener(this);
        history = (ConstraintLayout) findViewById(R.id.layout_purchase);
        history.setOnClickListener(this);
        numbers = (ConstraintLayout) findViewById(R.id.layout_numbers);
        memo = (ConstraintLayout) findViewById(R.id.layout_memo);
        memo.setOnClickListener(this);

        carryover = findViewById(R.id.text_carry);

        imgNumbers4 = (ImageView) findViewById(R.id.numbers4);
        imgNumbers4.setOnClickListener(this);
        imgNumbers3 = (ImageView) findViewById(R.id.numbers3);
        imgNumbers3.setOnClickListener(this);

        setButton(getSelected());
        displayLackyNumber(getSelected());


        PreferenceUtils utils = new PreferenceUtils(this);

        // A start count of -1 is left as is and never incremented.
        if(utils.getStartCount() != -1){
            utils.setStartCount(utils.getStartCount() + 1);
        }

        String savedLastUpdate = utils.getLastUpdate();
        String savedLastUpdateHour = utils.getLastUpdateHour();

        // An empty saved date means no update has been recorded yet, so an update is always
        // attempted.
        if(savedLastUpdate.equals("") || isNeedCheck(savedLastUpdate, savedLastUpdateHour)){
            // This flag is static, so it lives as long as the process. Recreating the activity
            // (for example on rotation) does not start a second update. A later update only
            // happens after the process is restarted.
            if(!isUpdated){
                isUpdated = true;
                updateFromSite();
            }
        }

        // This handler must be assigned before the timeout task can fire. It is set after
        // updateFromSite() is called, and the task only runs after a delay of at least 120
        // seconds.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg){
                // Message 0 is only sent by the timeout task in updateFromSite(). It runs on the
                // thread that created this handler, so fragment transactions are allowed here.
                if(msg.what == 0){
                    // タイマーを削除
                    mTimer.cancel();
                    // ProgressDialogを削除
                    if(isFinishing()) return;
                    ProgressDialogFragment progress = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag(DIALOG_PROGRESS);
                    FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
                    if(progress != null){
                        transaction1.remove(progress);
                        // Allowing state loss lets the dialog be swapped even after the activity
                        // has saved its state. Without it, the commit would throw in that case.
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

        // A character type of 0 means no character has been chosen yet, so the selection screen is
        // opened on top of this one.
        if(new PreferenceUtils(this).getDisplayCharaType() == 0){
            Intent intent = new Intent(this, CharaSelectActivity.class);
            startActivity(intent);
        }


    }

    private boolean isNeedCheck(String lastUpdate, String lastUpdateHour){
        SimpleDateFormat iDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        SimpleDateFormat iHourFormat = new SimpleDateFormat("HH", Locale.getDefault());
        String currentDate = iDateFormat.format(new Date());
        String currentHour = iHourFormat.format(new Date());
        // The dates are compared as strings, which matches date order only because "yyyy/MM/dd" is
        // zero-padded. A last update on an earlier day always triggers a check.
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
    }

    @Override
    protected void onStart(){
        super.onStart();
        PreferenceUtils utils = new PreferenceUtils(this);
        switch(utils.getDisplayCharaType()){
            // Type 0 shows the same image as type 1. Type 4 hides the character, and other values
            // leave the current image.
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
     * This must run before onStart(), because onStart() uses imageChara. Loto6 starts selected,
     * and the other buttons start faded until setButton() applies the saved choice.
     */
    private void initButton(){
        imageChara = (ImageView) findViewById(R.id.imagemiko);
        imgLoto7 = (ImageView) findViewById(R.id.loto7);
        imgLoto7.setAlpha(80);
        imgLoto7.setSelected(false);
        imgLoto7.setOnClickListener(this);
        imgfLoto7 = (ImageView) findViewById(R.id.loto7frame);
        imgLoto6 = (ImageView) findViewById(R.id.loto6);
        imgLoto6.setSelected(true);
        imgLoto6.setOnClickListener(this);
        imgfLoto6 = (ImageView) findViewById(R.id.loto6frame);
        imgMiniLoto = (ImageView) findViewById(R.id.miniloto);
        imgMiniLoto.setAlpha(80);
        imgMiniLoto.setSelected(false);
        imgMiniLoto.setOnClickListener(this);
        imgfMiniLoto = (ImageView) findViewById(R.id.minilotoframe);
        imgNumbers = (ImageView) findViewById(R.id.numbers);
        imgNumbers.setAlpha(80);
        imgNumbers.setSelected(false);
        imgNumbers.setOnClickListener(this);
        imgfNumbers = (ImageView) findViewById(R.id.numbersframe);

        imgfNumbers4 = (ImageView) findViewById(R.id.numbers4f);
        imgfNumbers3 = (ImageView) findViewById(R.id.numbers3f);

        imgBingo = (ImageView) findViewById(R.id.bingo);
        imgBingo.setAlpha(80);
        imgBingo.setSelected(false);
        imgBingo.setOnClickListener(this);
        imgfBingo = (ImageView) findViewById(R.id.bingoframe);

        imgKisekae = (ImageView) findViewById(R.id.kisekae);
        imgKisekae.setAlpha(80);
        imgKisekae.setSelected(false);
        imgKisekae.setOnClickListener(this);
        imgfKisekae = (ImageView) findViewById(R.id.kisekaeframe);

    }

    /**
     * This reads the last selected game from preferences on every call, so it reflects any changes
     * made in other screens.
     */
    private int getSelected(){
        return new PreferenceUtils(getApplicationContext()).getLastSelected();
    }

    private void updateFromSite(){
        // タイムアウトのための処理
        TimerTask task = new TimerTask() {
            // This runs on the timer thread. It cancels the update task and then hands the UI work
            // to the handler, instead of touching views here.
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
        // The first update gets 500 seconds before timing out, and later updates get 120 seconds.
        // The first-update flag also selects the longer progress message.
        if(utils.getFirstUpdate()){
            mTimer.schedule(task, 500000);
        }else{
            mTimer.schedule(task, 120000);
        }
        // The timer is scheduled before the task starts, so a task that hangs still reaches the
        // timeout.
        update = new UpdateResult();
        update.execute();
    }

    private String replaceReiwa(String date){
        // Takes the digits between "和" and "年" as the era year and adds 2018. For example,
        // "令和5年6月1日" becomes "2023年6月1日". It throws if either character is missing or the digits
        // do not parse.
        int reiwaYear = Integer.parseInt(date.substring(date.indexOf("和") + 1, date.indexOf("年")));
        int heiseiYear = 2018 + reiwaYear;
        return heiseiYear + date.substring(date.indexOf("年"), date.length());
    }

    private int getIntCountFromString(String str){
        // Returns the number between "第" and "回". For example, "第1234回" gives 1234. It throws
        // NumberFormatException or StringIndexOutOfBoundsException if the text has no such number.
        return Integer.parseInt(str.substring(str.indexOf("第") + 1, str.indexOf("回")));
    }

    private List<String[]> getCSV(String url){
        List<String[]> csvData = new ArrayList<>();
        try {
            URL urlObj = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();
            InputStream is = connection.getInputStream();
            // Any non-200 response, or any exception, gives an empty or partial list. It is never
            // null.
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK){
                BufferedReader br = new BufferedReader(
                        new InputStreamReader(is, "SHIFT_JIS")
                );

                String line = "";
                while((line = br.readLine()) != null){
                    // This is a plain comma split with no quote handling. Fields that contain
                    // commas would be split apart.
                    String[] line_value = line.split(",");
                    csvData.add(line_value);
                }
            }
        } catch (Exception ignored) {
        }
        return csvData;
    }

    /**
     * Unknown labels map to 0.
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

    private String trimString(String str){
        // Every dot, space and "<br/>" is removed, not only those at the ends.
        if(str.contains(".")) str = str.replace(".", "");
        if(str.contains(" ")) str = str.replace(" ", "");
        if(str.contains("<br/>")) str = str.replace("<br/>", "");
        return str;
    }

    /**
     * Returns true when strDate (yyyy/MM/dd) is strictly before strDateTarget (yyyy年MM月dd日). A
     * null date, an empty date, or one that cannot be parsed counts as not expired.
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
     * Returns true if a row with this round count exists. The database is opened and closed on
     * each call, so callers must not hold it open.
     */
    private boolean alreadyExist(int count, String tableName){
        mDatabaseAdapter.open();
        String query = "SELECT * FROM " + tableName + " WHERE count = '" + count + "'";
        Cursor cursor = mDatabaseAdapter.mDatabase.rawQuery(query, null);
        try{
            // The cursor is closed in finally before close() runs on the adapter, on both return
            // paths.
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
     * Each setDB method opens and closes the database around a single insert.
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

            // Any unknown selection falls back to the loto7 table.
            default:
                tableName = "loto7";
                break;
        }
        // Casting count to INTEGER sorts rounds numerically. A text sort would put "999" above
        // "1000".
        String query = "SELECT * FROM " + tableName + " ORDER BY CAST(count AS INTEGER) DESC";
        mDatabaseAdapter.open();
        Cursor cursor = mDatabaseAdapter.mDatabase.rawQuery(query, null);
        try{
            if(cursor.moveToFirst()){
                do{
                    TextView date = (TextView) findViewById(R.id.text_date);
                    String strDate = cursor.getString(cursor.getColumnIndex("date"));
                    try{
                        if(type == SELECTED_LOTO6){
                            int count = cursor.getInt(cursor.getColumnIndex("count"));
                            // For loto6, rows whose count is above 3000 are skipped. The first row
                            // with a count that is not skipped is the one shown.
                            if(count > 3000){
                                continue;
                            }
                        }
                        if(type == SELECTED_NUMBERS3 || type == SELECTED_NUMBERS4){
                            int count = cursor.getInt(cursor.getColumnIndex("count"));
                            // For numbers3 and numbers4, rows whose count is above 8000 are
                            // skipped in the same way.
                            if(count > 8000){
                                continue;
                            }
                        }
                        // Turns "2023年06月01日" into "6月1日". Leading zeros are removed from the
                        // month and the day.
                        strDate = strDate.substring(strDate.indexOf("年") + 1, strDate.length());
                        String strMonth = strDate.substring(0, strDate.indexOf("月"));
                        // Only one leading zero is dropped, and only from a two-character value.
                        // For example, "06" becomes "6", while "10" is kept as is.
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
                    // Only the newest row that is not skipped is used. Leaving the loop here stops
                    // older rounds from overwriting the label.
                    break;
                }while(cursor.moveToNext());
            }
        }finally{
            cursor.close();
        }
        mDatabaseAdapter.close();
    }

    public static class ProgressDialogFragment extends DialogFragment{

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String message;
            PreferenceUtils utils = new PreferenceUtils(getActivity());
            // A static nested class is needed so the fragment can be recreated by the system. It
            // reads its message from preferences rather than from fields.
            if(utils.getFirstUpdate()){
                message = "データ更新中...\n初回更新時は時間がかかる場合があります。";
            }else{
                message = "データ更新中...";
            }

            ProgressDialog dialog = new ProgressDialog(getActivity());
            // The dialog cannot be dismissed by touch or the back key. Only the update finishing
            // or the timeout removes it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage(message);
            dialog.setCancelable(false);
            return dialog;
        }
    }
}
