/*
 * Keeps one free-text memo per game in the private "memo" preferences under the key "memo" plus
 * the game type. It loads the memo when the screen is created and writes it back whenever the
 * screen pauses.
 */
package com.ai.tousenkigan;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;

/**
 * One memo per game, kept in preferences and saved when the screen pauses.
 */
public class MemoActivity extends BaseActivity {

    private EditText editMemo;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memo);
        setSelectedTitle("メモ");

        sp = getSharedPreferences("memo", MODE_PRIVATE);
        editMemo = findViewById(R.id.edit_memo);
        editMemo.setText(sp.getString("memo" + selectedType, ""));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on pause also keeps the text when the user leaves the screen by any route; apply
        // writes it in the background.
        sp.edit().putString("memo" + selectedType, editMemo.getText().toString()).apply();
    }
}
