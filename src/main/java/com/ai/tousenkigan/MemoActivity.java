package com.ai.tousenkigan;

public class MemoActivity extends BaseActivity {
}
