package com.ai.tousenkigan;

/** Checks a Bingo5 card; HomeActivity starts it without the "selected" extra. */
public class CheckActivityBingo extends CheckActivity {

    /**
     * Always Bingo5, whatever extra the intent carries.
     */
    @Override
    protected int readSelected() {
        return 7;
    }
}
