package com.ai.tousenkigan;

import android.os.Bundle;
import android.widget.TextView;

/**
 * A random pick for the selected game, drawn by HomeActivity's rules; the button picks again.
 */
public class SelectPickActivity extends BaseActivity {

    private TextView textNumbers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pick);
        setSelectedTitle("番号ピック");

        textNumbers = findViewById(R.id.text_numbers);
        findViewById(R.id.button_pick).setOnClickListener(v -> pick());
        pick();
    }

    private void pick() {
        // nanoTime as the seed gives a different pick on each press rather than repeating one
        // sequence.
        Number n = HomeActivity.getRandomNum(System.nanoTime(), selectedType);
        int[] values = {n.getNum1(), n.getNum2(), n.getNum3(), n.getNum4(), n.getNum5(), n.getNum6(), n.getNum7(), n.getNum8()};
        if (selectedType == 8) {
            // getRandomNum gives pictures as 0 to 4, the results DB as 1 to 5
            for (int i = 0; i < values.length; i++) {
                values[i]++;
            }
        }
        // Only the first SIZES[selectedType] of the eight values are shown; the rest are ignored.
        textNumbers.setText(join(values, 0, SIZES[selectedType]));
    }
}
