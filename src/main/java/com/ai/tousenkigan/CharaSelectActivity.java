package com.ai.tousenkigan;

public class CharaSelectActivity extends BaseActivity {
}
