package com.ai.tousenkigan;

import android.content.Context;

/** Writes draws into the results DB through the app's own DatabaseAdapter. */
final class TestRows {
    private TestRows() {
    }

    /** num1 to num8, then the bonus numbers */
    static Number number(int... n) {
        // Uses the app's own conversion, so the slots follow the layout CheckActivity uses.
        return CheckActivity.toNumber(n);
    }

    static Result result(int count, String date, Number number) {
        Result result = new Result();
        result.setCount(String.valueOf(count));
        result.setDate(date);
        result.setNumber(number);
        result.setCarryOver("0");
        return result;
    }

    /** type 2 = Loto6, 3 = MiniLoto, 1 = Loto7 */
    static void put(Context context, int type, Result result) {
        DatabaseAdapter adapter = new DatabaseAdapter(context);
        adapter.open();
        // Any type other than 1 or 2, bingo included, is written to the MiniLoto table.
        if (type == 1) {
            adapter.putResultLoto7(result);
        } else if (type == 2) {
            adapter.putResultLoto6(result);
        } else {
            adapter.putResultMiniLoto(result);
        }
        adapter.close();
    }
}
