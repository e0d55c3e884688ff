package com.ai.tousenkigan;

public class LatestResultBingoActivity extends BaseActivity {
}
