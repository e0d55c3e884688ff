package com.ai.tousenkigan;

import android.content.Context;

/** Writes draws into the results DB through the app's own DatabaseAdapter. */
final class TestRows {
    private TestRows() {
    }

    static Number number(int... n) {
        Number number = new Number();
        int[] v = new int[10];
        System.arraycopy(n, 0, v, 0, n.length);
        number.setNum1(v[0]);
        number.setNum2(v[1]);
        number.setNum3(v[2]);
        number.setNum4(v[3]);
        number.setNum5(v[4]);
        number.setNum6(v[5]);
        number.setNum7(v[6]);
        number.setNum8(v[7]);
        number.setNumB1(v[8]);
        number.setNumB2(v[9]);
        return number;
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
