package com.ai.tousenkigan;

public class LatestResultActivity extends BaseActivity {
}
