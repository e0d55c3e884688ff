package com.ai.tousenkigan;

public class CheckActivityBingo extends BaseActivity {
}
