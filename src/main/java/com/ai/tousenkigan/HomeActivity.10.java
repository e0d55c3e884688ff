package com.ai.tousenkigan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

public class HomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These tags are how the progress and result dialogs are found again across transactions.
     */
    public static String DIALOG_PROGRESS = "dialog_progress";
    public static String DIALOG_PURCHASE_RESULT = "dialog_purchase_result";

    private Timer mTimer;
    private ArrayList<Prize> mPrizeList = new ArrayList<>(); // 当選ナンバー
    private ArrayList<com.ai.tousenkigan.Result> mPurchaseListLoto7 = new ArrayList<>();     // 購入リスト
    private ArrayList<com.ai.tousenkigan.Result> mPurchaseListLoto6 = new ArrayList<>();     // 購入リスト
    private ArrayList<com.ai.tousenkigan.Result> mPurchaseListMiniLoto = new ArrayList<>();     // 購入リスト
    private ArrayList<com.ai.tousenkigan.Result> mPurchaseListNumbers4 = new ArrayList<>();     // 購入リスト
    private ArrayList<com.ai.tousenkigan.Result> mPurchaseListNumbers3 = new ArrayList<>();     // 購入リスト
    private ArrayList<com.ai.tousenkigan.Result> mPurchaseListBingo = new ArrayList<>();     // 購入リスト
    /**
     * This is raised during matching and cleared when the result dialog is shown, so a dialog
     * appears at most once per update.
     */
    private boolean isCheckPurchase = false; // 購入番号をチェックする必要があるか？


    /**
     * 非同期で当選番号を更新する
     */
    private class UpdateResult extends AsyncTask<String, Void, Integer> {

        /**
         * The per-game result buffers are read by setResult on the UI thread in onPostExecute.
         */
        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultLoto7 = new ArrayList<>();
        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultLoto6 = new ArrayList<>();
        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultMiniLoto = new ArrayList<>();
        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultNumbers4 = new ArrayList<>();
        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultNumbers3 = new ArrayList<>();
        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultBingo = new ArrayList<>();
        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultKisekae = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // ダイアログ表示
            ProgressDialogFragment dialog = new ProgressDialogFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(dialog, DIALOG_PROGRESS);
            // commitAllowingStateLoss avoids an IllegalStateException if the task starts after the
            // activity saved its state. The dialog may then be lost on recreation.
            fragmentTransaction.commitAllowingStateLoss();
        }

        @Override
        protected Integer doInBackground(String... strings) {
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);

            // タイマー停止
            mTimer.cancel();

            // Once the activity is finishing, no fragment transactions or preference writes are
            // done.
            if (isFinishing()) {
                return;
            }

            // ダイアログ
            ProgressDialogFragment dialog = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag(DIALOG_PROGRESS);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (dialog != null) {
                fragmentTransaction.remove(dialog);
                // The dialog is looked up by tag rather than by held reference, because the
                // instance added in onPreExecute may have been recreated.
                fragmentTransaction.commitAllowingStateLoss();
            }

            // Matching must run while the purchase lists and checked counts are still at their old
            // values; setResult relies on that, so keep it before the preference updates below.
            setResult();

            // 一度でも更新されたのでフラグを変更
            PreferenceUtils preferenceUtils = new PreferenceUtils(HomeActivity.this);
            // After this, ProgressDialogFragment no longer shows the longer first-update message.
            preferenceUtils.setFirstUpdated();


            // 購入番号確認のチェックが必要な場合、結果ダイアログ表示
            if (isCheckPurchase) {
                isCheckPurchase = false;

                ResultDialogFragment fragment = new ResultDialogFragment();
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

            // The shown latest date is refreshed for the game currently selected, after the stored
            // results are saved.
            setLatestResultDate(getSelected());
        }

        /**
         * 取得した結果を購入番号と照合し、DBに保存する
         */
        private void setResult() {
            PreferenceUtils utils = new PreferenceUtils(HomeActivity.this);

            // Loto7の結果
            if (!mUpdateResultLoto7.isEmpty()) {
                // Each result is handled in list order, and every draw is saved to the DB even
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
                    // The stored count only moves forward, so results arriving out of order never
                    // lower it.
                    if (utils.getCheckedCountLoto7() < count) {
                        utils.setCheckedCountLoto7(count);
                    }

                    // DB更新
                    setDBLoto7(result);
                }
            }

            // Loto6の結果
            if (!mUpdateResultLoto6.isEmpty()) {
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
            PreferenceUtils preferenceUtils = new PreferenceUtils(HomeActivity.this);

            for (com.ai.tousenkigan.Result buy : mPurchaseListNumbers3) {
                // Only purchases with auto-check enabled are matched.
                if (!buy.isAutoCheck()) {
                    continue;
                }

                // 有効期限切れ
                if (isExpired(buy.getExpireDate(), result.getDate())) {
                    continue;
                }

                // すでにチェックされているものは調べない
                int checkedCount = preferenceUtils.getCheckedCountNumbers3();
                int nowCount = Integer.parseInt(result.getCount());
                // A draw whose number is at or below the stored checked count was already
                // reported, so it is skipped. For example, stored 120 and draw 120 is skipped,
                // while draw 121 is checked. This only works because setResult calls this method
                // before it raises the stored count for the same draw.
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
                    // Type 6 is what ResultDialogFragment reads as Numbers3. Prize 1 shows as
                    // straight and any other value as box.
                    prize.setType(6);
                    mPrizeList.add(prize);
                    // A straight match skips the box test, so one ticket never yields both a
                    // straight and a box prize for the same draw.
                    continue;
                }

                // ボックスをチェック
                if (CheckPrize.is2ndPrizeNumbers3(buy.getNumber(), result.getNumber())) {
                    Prize prize = new Prize();
                    prize.setNumber(buy.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(2); // ボックス
                    prize.setType(6);
                    mPrizeList.add(prize);
                }
            }
        }
    }


    /////////////////////////////////// ↓↓↓ 以下 DIALOG ↓↓↓ ////////////////////////////////

    /**
     * プログレスダイアログ
     */
    public static class ProgressDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // 初回アップデートの場合はアナウンス変更
            PreferenceUtils preferenceUtils = new PreferenceUtils(getActivity());
            String message = "データ更新中...";
            // The longer message appears only until onPostExecute records the first update.
            if (preferenceUtils.getFirstUpdate()) {
                message = "データ更新中...\n初回更新時は時間がかかる場合があります。";
            }

            ProgressDialog progressDialog = new ProgressDialog(getActivity());
            // Neither touch outside nor back dismisses it, so only onPostExecute removes the
            // dialog.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            return progressDialog;
        }
    }


    /**
     * ラッキーナンバーを表示するかをユーザに選択させるダイアログ
     */
    public static class LuckyDialogFragment extends DialogFragment {

        interface DialogListener {
            void onClicked();
        }

        DialogListener dialogListener;

        void setListener(DialogListener l) {
            dialogListener = l;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setMessage("ラッキーナンバーを表示しますか？");
            builder.setPositiveButton("表示する", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PreferenceUtils utils = new PreferenceUtils(getContext());
                    utils.setDisplayLuckyNum(true);

                    // The preference is saved whether or not a listener is attached. The listener
                    // only reacts after the choice is stored.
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
            Dialog dialog = builder.create();
            return dialog;
        }
    }


    /**
     * 数字更新失敗を通知するダイアログ
     */
    public static class UpdateErrorDialogFragment extends DialogFragment {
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
            Dialog dialog = builder.create();
            return dialog;
        }
    }


    /**
     * レビューのお願いをするダイアログ
     */
    public static class ReviewDialogFragment extends DialogFragment {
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
                    // Writing -1 rather than 0 marks that a review was opened. Declining writes 0,
                    // which restarts the launch counter.
                    preferenceUtils.setStartCount(-1);
                }
            });
            builder.setNegativeButton("また後で", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 起動回数を0に
                    PreferenceUtils preferenceUtils = new PreferenceUtils(getActivity());
                    // Resetting to 0 lets the launch count build up again before the request is
                    // repeated.
                    preferenceUtils.setStartCount(0);
                }
            });
            Dialog dialog = builder.create();
            return dialog;
        }
    }


    /**
     * ナンバーチェックの結果確認ダイアログ
     */
    public static class ResultDialogFragment extends DialogFragment {
        /**
         * This holds the caller's list itself, not a copy.
         */
        ArrayList<Prize> mPrizeList;

        /**
         * This must be called before the dialog is shown, because onCreateDialog reads mPrizeList
         * without a null check.
         */
        public void setResult(ArrayList<Prize> prizeList) {
            mPrizeList = prizeList;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String message = "";

            // 当選あり
            if (mPrizeList.size() > 0) {
                message = "おめでとうございます！！\n\n";
                // This reverses the list passed in by reference, which is the activity's own
                // mPrizeList, so the caller's order changes too.
                Collections.reverse(mPrizeList);
            }

            // 当選分を設定
            for (Prize prize : mPrizeList) {
                // The type codes are 1 for Loto7, 2 for Loto6, 3 for MiniLoto, 5 for Numbers4, 6
                // for Numbers3 and 7 for Bingo5. Any other type adds nothing to the message.
                if (prize.getType() == 1) {
                    // ロト7
                    message += "ロト7\n第" + prize.getCount() + "回\n" + prize.getPrize() + "等当選\n購入番号\n" + getStringNumber(prize.getNumber()) + "\n\n";
                } else if (prize.getType() == 2) {
                    // ロト6
                    message += "ロト6\n第" + prize.getCount() + "回\n" + prize.getPrize() + "等当選\n購入番号\n" + getStringNumber(prize.getNumber()) + "\n\n";
                } else if (prize.getType() == 3) {
                    // ミニロト
                    message += "ミニロト\n第" + prize.getCount() + "回\n" + prize.getPrize() + "等当選\n購入番号\n" + getStringNumber(prize.getNumber()) + "\n\n";
                } else if (prize.getType() == 5) {
                    // Numbers4
                    String prizeN = "ストレート";
                    if (prize.getPrize() != 1) {
                        prizeN = "ボックス";
                    }

                    // Numbers games list their digits one by one instead of using getStringNumber,
                    // which always prints five values.
                    message += "ナンバーズ４\n第" + prize.getCount() + "回\n" + prizeN + " 当選\n購入番号\n" + prize.getNumber().getNum1() + " " + prize.getNumber().getNum2()
                            + " " + prize.getNumber().getNum3() + " " + prize.getNumber().getNum4() + "\n\n";
                } else if (prize.getType() == 6) {
                    // n3
                    String prizeN = "ストレート";
                    if (prize.getPrize() != 1) {
                        prizeN = "ボックス";
                    }

                    message += "ナンバーズ３\n第" + prize.getCount() + "回\n" + prizeN + " 当選\n購入番号\n" + prize.getNumber().getNum1() + " " + prize.getNumber().getNum2()
                            + " " + prize.getNumber().getNum3() + "\n\n";
                } else if (prize.getType() == 7) {
                    // ビンゴ5
                    message += "ビンゴ5\n第" + prize.getCount() + "回\n" + prize.getPrize() + "等当選\n購入番号\n" + getStringNumber(prize.getNumber()) + "\n\n";
                }
            }

            // 当選番号がないときの表記
            if (mPrizeList.size() == 0) {
                // Reached when isCheckPurchase was set but no purchase matched.
                message = "購入管理に当選した番号はありませんでした。";
            } else {
                // Clearing also empties the activity's mPrizeList, since it is the same list. Each
                // win is therefore shown only once, and the next update starts from an empty list.
                mPrizeList.clear();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("購入管理当選結果");
            builder.setMessage(message);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            Dialog dialog = builder.create();
            return dialog;
        }

        private String getStringNumber(Number num) {
            String string = "";
            string += (num.getNum1() + "  ");
            string += (num.getNum2() + "  ");
            string += (num.getNum3() + "  ");
            string += (num.getNum4() + "  ");
            string += num.getNum5();

            // The first five numbers are always printed. Numbers 6 to 8 are printed only when
            // non-zero, so 0 means the game has no such slot. For example, 1,2,3,4,5,6,0,0 prints
            // six numbers.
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
