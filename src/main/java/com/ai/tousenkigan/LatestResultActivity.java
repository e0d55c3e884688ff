/*
 * Shows the newest round of the selected game from the results DB as one block of text. The common
 * values come from readValues and join. Other fields are added only when the game's table has that
 * column, so each game shows just the fields it stores.
 */
package com.ai.tousenkigan;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The newest draw of the selected game: round, date, numbers, bonus numbers, setball and
 * carry-over where the table has them, winners and prize per tier, total sales.
 */
public class LatestResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_result);
        setSelectedTitle("最新の当選番号");

        StringBuilder sb = new StringBuilder();
        DatabaseAdapter databaseAdapter = new DatabaseAdapter(this);
        databaseAdapter.open();
        // Rounds are cast to integers so that the first row is the highest round number.
        Cursor cursor = databaseAdapter.mDatabase.rawQuery("SELECT * FROM " + TABLES[selectedType] + " ORDER BY CAST(count AS INTEGER) DESC", null);
        try {
            if (cursor.moveToFirst()) {
                int[] values = readValues(cursor);
                sb.append("第").append(cursor.getString(cursor.getColumnIndex("count"))).append("回  ")
                        .append(cursor.getString(cursor.getColumnIndex("date")))
                        .append("\n当選番号: ").append(join(values, 0, SIZES[selectedType]));
                // readValues gives 0 for a missing or empty bonus column, so a nonzero numb1 shows
                // the bonus line; Loto7, with two bonus numbers, joins slots 8 and 9.
                if (values[8] != 0) {
                    sb.append("\nボーナス数字: ").append(join(values, 8, values[9] != 0 ? 10 : 9));
                }
                appendColumn(sb, cursor, "setball", "セット球");
                appendColumn(sb, cursor, "carryover", "キャリーオーバー");
                // Asks for hit1 to price7 for every game; appendColumn drops the tiers that a
                // game's table lacks.
                for (int i = 1; i <= 7; i++) {
                    appendColumn(sb, cursor, "hit" + i, i + "等 当選口数");
                    appendColumn(sb, cursor, "price" + i, i + "等 当選金額");
                }
                appendColumn(sb, cursor, "totalprice", "販売実績額");
            } else {
                sb.append("まだデータがありません");
            }
        } finally {
            cursor.close();
        }
        databaseAdapter.close();
        ((TextView) findViewById(R.id.text_result)).setText(sb);
    }

    private static void appendColumn(StringBuilder sb, Cursor cursor, String column, String label) {
        // getColumnIndex returns -1 for an absent column, and the line is then skipped.
        int index = cursor.getColumnIndex(column);
        if (index >= 0) {
            sb.append("\n").append(label).append(": ").append(cursor.getString(index));
        }
    }
}
