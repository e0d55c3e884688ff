package com.ai.tousenkigan;

import android.os.Bundle;
import android.view.View;

/**
 * Chooses the character of the home screen: miko = 1, nushi = 2, neko = 3, none = 4 (the tag of
 * each button).
 */
public class CharaSelectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chara_select);
    }

    /**
     * Each button's tag must be the text "1" to "4", or parseInt throws. The screen closes after
     * saving.
     */
    public void onSelect(View v) {
        new PreferenceUtils(this).setDisplayCharaType(Integer.parseInt((String) v.getTag()));
        finish();
    }
}
