package com.ai.tousenkigan;

public class SelectPickActivity extends BaseActivity {
}
