/*
 * Lists the selected game's purchases from the history DB, newest first, and adds new ones from a
 * form. add checks the typed numbers and the optional expiry date, inserts a row stamped with
 * today's date, and then calls showList again so that the list shows the new row at once.
 */
package com.ai.tousenkigan;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The selected game's purchases (the purchase-history DB the update checks) and a form that
 * adds one: numbers, an optional expiry date, auto-check on or off.
 */
public class PurchaseHistoryActivity extends BaseActivity {

    private EditText editNumbers;
    private EditText editExpire;
    private CheckBox checkAuto;
    private TextView textList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_history);
        setSelectedTitle("購入履歴");

        editNumbers = findViewById(R.id.edit_numbers);
        editNumbers.setHint(SIZES[selectedType] + "個の数字をスペース区切りで入力");
        editExpire = findViewById(R.id.edit_expire);
        checkAuto = findViewById(R.id.check_auto);
        textList = findViewById(R.id.text_list);
        findViewById(R.id.button_add).setOnClickListener(this::add);
        showList();
    }

    private void add(View v) {
        int[] numbers = parseNumbers(editNumbers.getText().toString());
        String expire = editExpire.getText().toString().trim();
        // The optional group lets the expiry be empty; otherwise it must be four, two and two
        // digits with slashes, and the values of month and day are not checked.
        if (numbers == null || !expire.matches("(\\d{4}/\\d{2}/\\d{2})?")) {
            Toast.makeText(this, "数字を" + SIZES[selectedType] + "個、期限はyyyy/MM/ddで入力してください", Toast.LENGTH_LONG).show();
            return;
        }
        ContentValues values = new ContentValues();
        // The purchase date uses the same yyyy/MM/dd shape that is expected for expiry dates.
        values.put("date", new SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN).format(new Date()));
        values.put("expire_date", expire);
        values.put("auto_check", checkAuto.isChecked() ? 1 : 0);
        // Numbers go to num1 onward in the order parseNumbers returns them, which is sorted for
        // the Loto games.
        for (int i = 0; i < numbers.length; i++) {
            values.put("num" + (i + 1), numbers[i]);
        }
        HistoryDatabaseCreater history = new HistoryDatabaseCreater(this);
        history.open();
        // The history tables share their names with the results tables, so TABLES picks the right
        // one.
        history.mDatabase.insert(TABLES[selectedType], null, values);
        history.close();
        // Only the numbers field is cleared; the expiry and the checkbox keep their values for the
        // next entry.
        editNumbers.setText("");
        showList();
    }

    private void showList() {
        StringBuilder sb = new StringBuilder();
        HistoryDatabaseCreater history = new HistoryDatabaseCreater(this);
        history.open();
        // The highest _id is the most recent insert, so the newest purchase is listed first.
        Cursor cursor = history.mDatabase.rawQuery("SELECT * FROM " + TABLES[selectedType] + " ORDER BY _id DESC", null);
        try {
            while (cursor.moveToNext()) {
                // readValues fills 0 for columns the table lacks, and join stops at the game's
                // size, so only real numbers are shown.
                sb.append(cursor.getString(cursor.getColumnIndex("date"))).append("  ")
                        .append(join(readValues(cursor), 0, SIZES[selectedType]))
                        .append("\n  期限: ").append(cursor.getString(cursor.getColumnIndex("expire_date")))
                        .append("  自動チェック: ").append(cursor.getInt(cursor.getColumnIndex("auto_check")) > 0 ? "オン" : "オフ")
                        .append("\n");
            }
        } finally {
            cursor.close();
        }
        history.close();
        // An empty builder means the table has no rows.
        textList.setText(sb.length() > 0 ? sb : "購入履歴はありません");
    }
}
