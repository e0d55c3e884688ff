package com.ai.tousenkigan;

public class CheckActivity extends BaseActivity {
}
