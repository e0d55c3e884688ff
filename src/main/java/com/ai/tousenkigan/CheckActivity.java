/*
 * Checks numbers the user types for the selected game against the highest-numbered round in the
 * results DB. parseNumbers turns the text into values, and readValues reads the newest row.
 * getResult then picks a rule by game: position matches for Kisekae, the line count for Bingo5, an
 * exact match for the 1st prize, and otherwise the CheckPrize tests turned into a tier. Subclasses
 * fix the game by overriding readSelected.
 */
package com.ai.tousenkigan;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Checks the numbers the user types against the newest draw of the selected game, with the same
 * rules as the purchase check of the update.
 */
public class CheckActivity extends BaseActivity {

    private EditText editNumbers;
    private TextView textResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);
        setSelectedTitle("当選チェック");

        editNumbers = findViewById(R.id.edit_numbers);
        editNumbers.setHint(SIZES[selectedType] + "個の数字をスペース区切りで入力"
                + (selectedType == 8 ? "\n1:リンゴ 2:ミカン 3:メロン 4:ブドウ 5:モモ" : ""));
        textResult = findViewById(R.id.text_result);
        findViewById(R.id.button_check).setOnClickListener(this::check);
    }

    private void check(View v) {
        // parseNumbers returns null for a wrong count or a part that is not a number, and it sorts
        // the values for the Loto games.
        int[] buy = parseNumbers(editNumbers.getText().toString());
        if (buy == null) {
            textResult.setText("数字を" + SIZES[selectedType] + "個入力してください");
            return;
        }
        DatabaseAdapter databaseAdapter = new DatabaseAdapter(this);
        databaseAdapter.open();
        // CAST makes the round compare as a number, so round 100 sorts above 99 and the first row
        // is the newest round.
        Cursor cursor = databaseAdapter.mDatabase.rawQuery("SELECT * FROM " + TABLES[selectedType] + " ORDER BY CAST(count AS INTEGER) DESC", null);
        try {
            if (cursor.moveToFirst()) {
                int[] drawn = readValues(cursor);
                textResult.setText("第" + cursor.getString(cursor.getColumnIndex("count")) + "回: " + getResult(buy, drawn));
            } else {
                textResult.setText("まだデータがありません");
            }
        } finally {
            cursor.close();
        }
        databaseAdapter.close();
    }

    private String getResult(int[] buy, int[] drawn) {
        int size = SIZES[selectedType];
        // Loto draws are sorted so that the exact-match test lines up with the sorted ticket; the
        // other games keep their drawn order because position matters there.
        if (selectedType <= 3) {
            Arrays.sort(drawn, 0, size);
        }
        if (selectedType == 8) {
            int count = 0;
            for (int i = 0; i < size; i++) {
                // Counts the positions where ticket and draw hold the same fruit, e.g. 1 2 3 4
                // against 1 5 3 2 gives 2個一致.
                count += buy[i] == drawn[i] ? 1 : 0;
            }
            return count + "個一致";
        }
        Number b = toNumber(buy);
        Number d = toNumber(drawn);
        int prize;
        if (selectedType == 7) {
            prize = CheckPrize.getPrizeBingo(b, d);
        } else if (Arrays.equals(buy, Arrays.copyOf(drawn, size))) {
            prize = 1;
        } else if (selectedType == 1) {
            prize = tier(CheckPrize.is2ndPrizeLoto7(b, d), CheckPrize.is3rdPrizeLoto7(b, d), CheckPrize.is4thPrizeLoto7(b, d),
                    CheckPrize.is5thPrizeLoto7(b, d), CheckPrize.is6thPrizeLoto7(b, d));
        } else if (selectedType == 2) {
            prize = tier(CheckPrize.is2ndPrizeLoto6(b, d), CheckPrize.is3rdPrizeLoto6(b, d), CheckPrize.is4thPrizeLoto6(b, d),
                    CheckPrize.is5thPrize(b, d));
        } else if (selectedType == 3) {
            prize = tier(CheckPrize.is2ndPrizeMiniLoto(b, d), CheckPrize.is3rdPrizeMiniLoto(b, d), CheckPrize.is4thPrizeMiniLoto(b, d));
        } else {
            prize = tier(selectedType == 5 ? CheckPrize.is2ndPrizeNumbers4(b, d) : CheckPrize.is2ndPrizeNumbers3(b, d));
        }
        if (prize == 0) {
            return "はずれ";
        }
        if (selectedType == 5 || selectedType == 6) {
            return prize == 1 ? "ストレート当選" : "ボックス当選";
        }
        return prize + "等当選";
    }

    /** the 2nd prize for the first true, the 3rd for the second and so on; 0 if none */
    private static int tier(boolean... wins) {
        // Example: a Loto6 ticket with 4 numbers matched fails the 2nd and 3rd tests and passes
        // the 4th, so index 2 returns prize 4.
        for (int i = 0; i < wins.length; i++) {
            if (wins[i]) {
                return i + 2;
            }
        }
        return 0;
    }

    /** num1 to num8, then the bonus numbers */
    static Number toNumber(int[] values) {
        // Pads with zeros to ten entries, so a shorter ticket leaves its unused main and bonus
        // fields at 0.
        int[] v = Arrays.copyOf(values, 10);
        Number number = new Number();
        number.setNum1(v[0]);
        number.setNum2(v[1]);
        number.setNum3(v[2]);
        number.setNum4(v[3]);
        number.setNum5(v[4]);
        number.setNum6(v[5]);
        number.setNum7(v[6]);
        number.setNum8(v[7]);
        number.setNumB1(v[8]);
        number.setNumB2(v[9]);
        return number;
    }
}
