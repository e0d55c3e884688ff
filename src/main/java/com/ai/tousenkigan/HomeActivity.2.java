package com.ai.tousenkigan;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class HomeActivity extends BaseActivity implements View.OnClickListener {

    public static String DIALOG_LUCKY = "dialog_lucky";
    public static String DIALOG_TERMS = "dialog_terms";
    public static String DIALOG_POLICY = "dialog_policy";
    public static String DIALOG_SEND_MAIL = "dialog_send_mail";
    public static String DIALOG_REVIEW = "dialog_review";

    private UpdateResult update;

    ConstraintLayout numbers;
    ConstraintLayout check;
    ConstraintLayout history;
    ConstraintLayout memo;

    private ImageView imgLoto7;
    private ImageView imgfLoto7;
    private ImageView imgLoto6;
    private ImageView imgfLoto6;
    private ImageView imgMiniLoto;
    private ImageView imgfMiniLoto;
    private ImageView imgNumbers;
    private ImageView imgfNumbers;
    private ImageView imgNumbers3;
    private ImageView imgfNumbers3;
    private ImageView imgNumbers4;
    private ImageView imgfNumbers4;
    private ImageView imgBingo;
    private ImageView imgfBingo;
    private ImageView imgKisekae;
    private ImageView imgfKisekae;

    /**
     * Shows today's lucky numbers for the given type. The seed joins the app UUID, the current
     * date as yyyyMMdd and the type, so the same device sees the same numbers for a type all day
     * and new ones the next day. The result is then mapped onto up to eight number views and four
     * image views.
     */
    private void displayLackyNumber(int type) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String strDate = sdf.format(new Date());
        String s = AppUUID.get(getApplicationContext()) + strDate + type;
        // String.hashCode is fixed by the Java spec, so the seed is stable across runs and devices
        // for the same input string; it may be negative, which Random accepts.
        int hashcode = s.hashCode();
        com.ai.tousenkigan.Number num = getRandomNum(hashcode, type);
        com.ai.tousenkigan.Result latest = new com.ai.tousenkigan.Result();

        latest.setNumber(num);
        TextView tvLuckyNum1 = findViewById(R.id.luckyNum1);
        TextView tvLuckyNum2 = findViewById(R.id.luckyNum2);
        TextView tvLuckyNum3 = findViewById(R.id.luckyNum3);
        TextView tvLuckyNum4 = findViewById(R.id.luckyNum4);
        // Types 5 and 6 are single digits and are shown unpadded, while the other types use two
        // digits, so 7 shows as "07".
        if (type == 6 || type == 5) {
            tvLuckyNum1.setText(String.valueOf(num.getNum1()));
            tvLuckyNum2.setText(String.valueOf(num.getNum2()));
            tvLuckyNum3.setText(String.valueOf(num.getNum3()));
        } else {
            tvLuckyNum1.setText(String.format("%02d", num.getNum1()));
            tvLuckyNum2.setText(String.format("%02d", num.getNum2()));
            tvLuckyNum3.setText(String.format("%02d", num.getNum3()));
        }
        if (type == 6) {
            tvLuckyNum4.setVisibility(View.GONE);
        } else {
            if (type == 5) {
                tvLuckyNum4.setText(String.valueOf(num.getNum4()));
            } else {
                tvLuckyNum4.setText(String.format("%02d", num.getNum4()));
            }
            tvLuckyNum4.setVisibility(View.VISIBLE);
        }
        TextView tvLuckyNum5 = findViewById(R.id.luckyNum5);
        if (type == 5 || type == 6 || type == 8) {
            tvLuckyNum5.setVisibility(View.GONE);
        } else {
            tvLuckyNum5.setText(String.format("%02d", num.getNum5()));
            tvLuckyNum5.setVisibility(View.VISIBLE);
        }
        TextView tvLuckyNum6 = findViewById(R.id.luckyNum6);
        tvLuckyNum6.setText(String.format("%02d", num.getNum6()));
        // Slot 6 is hidden for types with at most five values. When it stays visible, the padded
        // text set just above is replaced by the unpadded value.
        if (type == 5 || type == 6 || type == 3 || type == 8) {
            tvLuckyNum6.setVisibility(View.GONE);
        } else {
            tvLuckyNum6.setText(String.valueOf(num.getNum6()));
            tvLuckyNum6.setVisibility(View.VISIBLE);
        }
        TextView tvLuckyNum7 = findViewById(R.id.luckyNum7);
        tvLuckyNum7.setText(String.format("%02d", num.getNum7()));
        // Slot 7 is only used by types 1 and 7. As with slot 6, the padded text is overwritten by
        // an unpadded value when the slot is shown.
        if (type == 5 || type == 6 || type == 3 || type == 2 || type == 8) {
            tvLuckyNum7.setVisibility(View.GONE);
        } else {
            tvLuckyNum7.setText(String.valueOf(num.getNum7()));
            tvLuckyNum7.setVisibility(View.VISIBLE);
        }
        TextView tvLuckyNum8 = findViewById(R.id.luckyNum8);
        tvLuckyNum8.setText(String.format("%02d", num.getNum8()));
        // Only type 7 fills all eight values.
        if (type != 7) {
            tvLuckyNum8.setVisibility(View.GONE);
        } else {
            tvLuckyNum8.setText(String.valueOf(num.getNum8()));
            tvLuckyNum8.setVisibility(View.VISIBLE);
        }
        PreferenceUtils pref = new PreferenceUtils(this);
        ImageView imgHand = findViewById(R.id.image_lucky);
        // This preference overrides the visibility set above. When the option is on, only slots 1
        // to 3 are forced visible, so slots 4 to 8 keep the visibility chosen by type.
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
        // Type 8 shows pictures instead of digits. The text views become INVISIBLE rather than
        // GONE, so they still hold their layout space.
        if (type == 8) {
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
     * Maps 0 to 4 to a fruit drawable. Any other value returns 0, which is not a valid resource
     * id.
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
     * Builds a Number from a seeded Random, so the same seed and type always give the same result.
     * The table sets how many values to draw and the exclusive upper bound for each draw. For
     * example, type 2 draws 6 distinct values from 0 to 42 and stores them as 1 to 43. Any type
     * not listed, including 1 and 7, uses 7 values below 37.
     */
    private Number getRandomNum(long seed, int type) {
        int ARRAY_SIZE;
        int additional;
        if (type == 5) {
            ARRAY_SIZE = 4;
            additional = 10;
        } else if (type == 6) {
            ARRAY_SIZE = 3;
            additional = 10;
        } else if (type == 2) {
            ARRAY_SIZE = 6;
            additional = 43;
        } else if (type == 3) {
            ARRAY_SIZE = 5;
            additional = 31;
        } else if (type == 8) {
            ARRAY_SIZE = 4;
            additional = 5;
        } else {
            ARRAY_SIZE = 7;
            additional = 37;
        }
        Number ret = new Number();

        List<Integer> listNumber = new ArrayList<>();
        Random r = new Random(seed);
        // Types 5, 6 and 8 allow repeated values, such as a four-digit pick of 3,3,0,9. Every draw
        // is kept, so this loop always runs exactly ARRAY_SIZE - 1 more times.
        if (type == 5 || type == 6 || type == 8) {
            listNumber.add(r.nextInt(additional));
            do {
                int rndnum = r.nextInt(additional);
                listNumber.add(rndnum);
            } while (listNumber.size() != ARRAY_SIZE);
        } else if (type == 7) {
            // Each value of type 7 comes from its own band of five: 1 to 5 goes to Num1, 6 to 10
            // to Num2, and so on, with 36 to 39 going to Num8. A value of 0 means the slot is
            // still empty, and a draw of 0 is skipped. The loop ends once every slot is filled,
            // and later draws in a band replace earlier ones.
            while (ret.getNum1() == 0 || ret.getNum2() == 0 || ret.getNum3() == 0 || ret.getNum4() == 0 || ret.getNum5() == 0
                    || ret.getNum6() == 0 || ret.getNum7() == 0 || ret.getNum8() == 0) {
                int rndnum = r.nextInt(40);
                // A draw of 0 matches no band, which keeps 0 free to act as the empty marker.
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
            // Draws distinct values by rejection. This ends only because ARRAY_SIZE is no greater
            // than additional for each type routed here.
            listNumber.add(r.nextInt(additional));
            do {
                int rndnum = r.nextInt(additional);
                if (!listNumber.contains(rndnum)) {
                    listNumber.add(rndnum);
                }
            } while (listNumber.size() != ARRAY_SIZE);
        }
        // Values for types 5, 6 and 8 are copied in draw order with no sorting or offset, so they
        // stay in the range 0 to additional - 1. This keeps them valid for getImageId.
        if (type == 8) {
            ret.setNum1(listNumber.get(0));
            ret.setNum2(listNumber.get(1));
            ret.setNum3(listNumber.get(2));
            ret.setNum4(listNumber.get(3));
        } else if (type == 5 || type == 6) {
            ret.setNum1(listNumber.get(0));
            ret.setNum2(listNumber.get(1));
            ret.setNum3(listNumber.get(2));
            if (type == 5) {
                ret.setNum4(listNumber.get(3));
            }
        } else if (type == 7) {
            // bingo numbers are already set while drawing
        } else {
            // Lottery draws are sorted and then shifted by one from the 0-based range. For
            // example, a draw of 0 becomes 1 and a draw of 36 becomes 37.
            Collections.sort(listNumber);
            ret.setNum1(listNumber.get(0) + 1);
            ret.setNum2(listNumber.get(1) + 1);
            ret.setNum3(listNumber.get(2) + 1);
            ret.setNum4(listNumber.get(3) + 1);
            ret.setNum5(listNumber.get(4) + 1);

            // Type 3 stops at five values, type 2 uses six and type 1 uses seven, matching the
            // ARRAY_SIZE chosen above.
            if (type == 2 || type == 1) {
                ret.setNum6(listNumber.get(5) + 1);
                if (type == 1) {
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
            // When the dialog reports a click, onStart is called again so the screen refreshes.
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

    @Override
    public void onBackPressed() {
        PreferenceUtils pref = new PreferenceUtils(this);
        int startCount = pref.getStartCount();
        // After more than 8 recorded starts, back shows the review dialog and does not finish the
        // activity.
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

    private class UpdateResult extends AsyncTask<String, Void, Integer> {
        private static final int RETURN_UPDATE_SUCCESS = 0;
        private static final int RETURN_ERROR_FAILED_GET_DATA = -1;

        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultLoto7 = new ArrayList<>();
        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultLoto6 = new ArrayList<>();
        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultMiniLoto = new ArrayList<>();
        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultNumbers4 = new ArrayList<>();
        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultNumbers3 = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_latest) {
            // This branch tests the selectedType field, while the others call getSelected(). After
            // setButton, both hold the same value.
            if (selectedType != 7) {
                Intent intent = new Intent(this, LatestResultActivity.class);
                intent.putExtra("selected", getSelected());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, LatestResultBingoActivity.class);
                intent.putExtra("selected", getSelected());
                startActivity(intent);
            }
        } else if (v.getId() == R.id.layout_check){
            // The bingo check screen is started without the "selected" extra.
            if (getSelected() == 7) {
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
            if (getSelected() == 4) {
                int num = selectedType;
            }
            intent.putExtra("selected", getSelected());
            startActivity(intent);
        } else if (v.getId() == R.id.layout_memo) {
            Intent intent = new Intent(this, MemoActivity.class);
            intent.putExtra("selected", getSelected());
            startActivity(intent);
        } else if (v.getId() == R.id.loto7) {
            if (getSelected() != 1) {
                setButton(1);
            }
        } else if (v.getId() == R.id.loto6) {
            if (getSelected() != 2) {
                setButton(2);
            }
        } else if (v.getId() == R.id.miniloto) {
            if (getSelected() != 3) {
                setButton(3);
            }
        } else if (v.getId() == R.id.numbers) {
            if (getSelected() != 4) {
                setButton(4);
            }
        } else if (v.getId() == R.id.numbers4) {
            // Numbers4 and Numbers3 set selectedType before calling setButton. setButton assigns
            // it again, and setButtonNumbers3 and setButtonNumbers4 read it.
            if (getSelected() != 5) {
                selectedType = 5;
                setButton(5);
            }
        } else if (v.getId() == R.id.numbers3) {
            if (getSelected() != 6) {
                selectedType = 6;
                setButton(6);
            }
        } else if (v.getId() == R.id.bingo) {
            if (getSelected() != 7) {
                setButton(7);
            }
        } else if (v.getId() == R.id.kisekae) {
            if (getSelected() != 8) {
                setButton(8);
            }
        }
    }

    /**
     * Sets the visual selection for a type and saves it as the last selection. First it resets
     * every tab to unselected, with alpha 0x64 and the highlight frame invisible, then highlights
     * the chosen one. This order matters, because the reset would undo the highlight if it ran
     * second.
     */
    private void setButton(int type) {
        PreferenceUtils pref = new PreferenceUtils(getApplicationContext());
        // the numbers tab opens as Numbers4
        if (type == 4) {
            // The type is remapped before it is saved and before selectedType is set, so 4 is
            // never stored as a selection.
            type = 5;
        }
        pref.setLastSelected(type);

        selectedType = type;

        // The Numbers3 and Numbers4 sub-buttons are not reset here; setButtonNumbers3 and
        // setButtonNumbers4 set them directly. If the selected type is anything other than 5 or 6,
        // they keep their previous state inside the hidden numbers layout.
        imgLoto7.setAlpha(0x64);
        imgLoto7.setSelected(false);
        imgfLoto7.setVisibility(View.INVISIBLE);
        imgLoto6.setAlpha(0x64);
        imgLoto6.setSelected(false);
        imgfLoto6.setVisibility(View.INVISIBLE);
        imgMiniLoto.setAlpha(0x64);
        imgMiniLoto.setSelected(false);
        imgfMiniLoto.setVisibility(View.INVISIBLE);
        imgNumbers.setAlpha(0x64);
        imgNumbers.setSelected(false);
        imgfNumbers.setVisibility(View.INVISIBLE);
        imgBingo.setAlpha(0x64);
        imgBingo.setSelected(false);
        imgfBingo.setVisibility(View.INVISIBLE);
        imgKisekae.setAlpha(0x64);
        imgKisekae.setSelected(false);
        imgfKisekae.setVisibility(View.INVISIBLE);

        // The numbers sub-row is shown again only by the Numbers3 and Numbers4 branches.
        numbers.setVisibility(View.GONE);

        check.setVisibility(View.VISIBLE);
        history.setVisibility(View.VISIBLE);
        memo.setVisibility(View.VISIBLE);

        if (type == 1) {
            imgfLoto7.setVisibility(View.VISIBLE);
            imgLoto7.setAlpha(0xff);
            imgLoto7.setSelected(true);
            displayLackyNumber(1);
        } else if (type == 2) {
            imgfLoto6.setVisibility(View.VISIBLE);
            imgLoto6.setAlpha(0xff);
            imgLoto6.setSelected(true);
            displayLackyNumber(2);
        } else if (type == 3) {
            imgfMiniLoto.setVisibility(View.VISIBLE);
            imgMiniLoto.setAlpha(0xff);
            imgMiniLoto.setSelected(true);
            displayLackyNumber(3);
        } else if (type == 5) {
            setButtonNumbers4();
        } else if (type == 6) {
            setButtonNumbers3();
        } else if (type == 7) {
            imgfBingo.setVisibility(View.VISIBLE);
            imgBingo.setAlpha(0xff);
            imgBingo.setSelected(true);
            displayLackyNumber(7);
        } else if (type == 8) {
            imgfKisekae.setVisibility(View.VISIBLE);
            imgKisekae.setAlpha(0xff);
            imgKisekae.setSelected(true);
            displayLackyNumber(8);
            // Types with no purchase history or memo hide those two entries. They were made
            // visible just above, so every other type shows them.
            memo.setVisibility(View.GONE);
            history.setVisibility(View.GONE);
        }
        // This must run last, after selectedType has been set, so the date matches the newly
        // selected type.
        setLatestResultDate(getSelected());
    }
    private void setButtonNumbers3() {
        imgfNumbers.setVisibility(View.VISIBLE);
        imgfNumbers3.setVisibility(View.VISIBLE);
        imgfNumbers4.setVisibility(View.INVISIBLE);
        imgNumbers.setAlpha(0xff);
        imgNumbers.setSelected(true);
        imgNumbers3.setAlpha(0xff);
        imgNumbers3.setSelected(true);
        imgNumbers4.setAlpha(0x64);
        imgNumbers4.setSelected(false);

        // Relies on selectedType already being set by setButton.
        displayLackyNumber(selectedType);
        numbers.setVisibility(View.VISIBLE);
    }
    private void setButtonNumbers4() {
        imgfNumbers.setVisibility(View.VISIBLE);
        imgfNumbers4.setVisibility(View.VISIBLE);
        imgfNumbers3.setVisibility(View.INVISIBLE);
        imgNumbers.setAlpha(0xff);
        imgNumbers.setSelected(true);
        imgNumbers4.setAlpha(0xff);
        imgNumbers4.setSelected(true);
        imgNumbers3.setAlpha(0x64);
        imgNumbers3.setSelected(false);

        displayLackyNumber(selectedType);
        numbers.setVisibility(View.VISIBLE);
    }
}
