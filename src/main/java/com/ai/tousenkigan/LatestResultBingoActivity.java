package com.ai.tousenkigan;

/** The newest Bingo5 draw. */
public class LatestResultBingoActivity extends LatestResultActivity {

    /**
     * Always Bingo5; the intent's extra is not read.
     */
    @Override
    protected int readSelected() {
        return 7;
    }
}
