package com.ai.tousenkigan;

public class PurchaseHistoryActivity extends BaseActivity {
}
