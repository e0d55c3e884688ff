package com.ai.tousenkigan;

import java.util.Arrays;

/**
 * Prize rules for a purchased ticket against a draw result. The 1st prize (all numbers in
 * place) is checked by the callers themselves. Bonus numbers are the result's numB1 / numB2.
 */
public class CheckPrize {

    /**
     * Returns the first size of num1 to num8 as a new array. size must be 0 to 8 or arraycopy
     * throws.
     */
    private static int[] main(Number n, int size) {
        int[] all = {n.getNum1(), n.getNum2(), n.getNum3(), n.getNum4(), n.getNum5(), n.getNum6(), n.getNum7(), n.getNum8()};
        int[] ret = new int[size];
        System.arraycopy(all, 0, ret, 0, size);
        return ret;
    }

    private static boolean contains(int[] values, int value) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    /** how many of the ticket's numbers are among the result's main numbers */
    private static int countMain(Number buy, Number result, int size) {
        // Order does not matter here. A ticket number typed twice counts once for each time.
        int[] drawn = main(result, size);
        int count = 0;
        for (int v : main(buy, size)) {
            if (contains(drawn, v)) {
                count++;
            }
        }
        return count;
    }

    /** how many of the ticket's numbers are bonus numbers */
    private static int countBonus(Number buy, Number result, int size, int bonusCount) {
        // bonusCount 2 reads numB1 and numB2; any other value reads numB1 only.
        int[] bonus = bonusCount == 2 ? new int[]{result.getNumB1(), result.getNumB2()} : new int[]{result.getNumB1()};
        int count = 0;
        for (int v : main(buy, size)) {
            if (contains(bonus, v)) {
                count++;
            }
        }
        return count;
    }

    // ロト7: 7 numbers, 2 bonus numbers
    public static boolean is2ndPrizeLoto7(Number buy, Number result) {
        // The exact counts keep the tiers apart: six main numbers become 2nd or 3rd by the bonus
        // alone.
        return countMain(buy, result, 7) == 6 && countBonus(buy, result, 7, 2) > 0;
    }

    public static boolean is3rdPrizeLoto7(Number buy, Number result) {
        return countMain(buy, result, 7) == 6 && countBonus(buy, result, 7, 2) == 0;
    }

    public static boolean is4thPrizeLoto7(Number buy, Number result) {
        // The 4th and 5th prizes ignore the bonus numbers.
        return countMain(buy, result, 7) == 5;
    }

    public static boolean is5thPrizeLoto7(Number buy, Number result) {
        return countMain(buy, result, 7) == 4;
    }

    public static boolean is6thPrizeLoto7(Number buy, Number result) {
        // Three main numbers win only together with a bonus number. Without one there is no prize.
        return countMain(buy, result, 7) == 3 && countBonus(buy, result, 7, 2) > 0;
    }

    // ロト6: 6 numbers, 1 bonus number
    public static boolean is2ndPrizeLoto6(Number buy, Number result) {
        return countMain(buy, result, 6) == 5 && countBonus(buy, result, 6, 1) > 0;
    }

    public static boolean is3rdPrizeLoto6(Number buy, Number result) {
        return countMain(buy, result, 6) == 5 && countBonus(buy, result, 6, 1) == 0;
    }

    public static boolean is4thPrizeLoto6(Number buy, Number result) {
        return countMain(buy, result, 6) == 4;
    }

    /** ロト6 5th prize: 3 numbers */
    public static boolean is5thPrize(Number buy, Number result) {
        return countMain(buy, result, 6) == 3;
    }

    // ミニロト: 5 numbers, 1 bonus number
    public static boolean is2ndPrizeMiniLoto(Number buy, Number result) {
        return countMain(buy, result, 5) == 4 && countBonus(buy, result, 5, 1) > 0;
    }

    public static boolean is3rdPrizeMiniLoto(Number buy, Number result) {
        return countMain(buy, result, 5) == 4 && countBonus(buy, result, 5, 1) == 0;
    }

    public static boolean is4thPrizeMiniLoto(Number buy, Number result) {
        return countMain(buy, result, 5) == 3;
    }

    // ナンバーズ: box = the same digits in another order
    private static boolean isBox(Number buy, Number result, int size) {
        int[] a = main(buy, size);
        int[] b = main(result, size);
        // An exact match is a straight, not a box, so it is never counted as both.
        if (Arrays.equals(a, b)) {
            return false;
        }
        // main returns new arrays, so sorting leaves the Numbers unchanged. 1 2 3 4 against 4 3 2
        // 1 is a box.
        Arrays.sort(a);
        Arrays.sort(b);
        return Arrays.equals(a, b);
    }

    public static boolean is2ndPrizeNumbers4(Number buy, Number result) {
        return isBox(buy, result, 4);
    }

    public static boolean is2ndPrizeNumbers3(Number buy, Number result) {
        return isBox(buy, result, 3);
    }

    /**
     * Bingo5: the card is 3x3 with a free centre; num1 to num8 fill it row by row around the
     * centre. Returns the prize tier (1 to 7) by the lines made, 0 for none.
     */
    public static int getPrizeBingo(Number buy, Number result) {
        int[] card = main(buy, 8);
        int[] drawn = main(result, 8);
        boolean[] hit = new boolean[9];
        for (int cell = 0; cell < 9; cell++) {
            // Cell 4 is the free centre. Cells 5 to 8 take card[4] to card[7], so cell 5 is num5.
            hit[cell] = cell == 4 || contains(drawn, card[cell < 4 ? cell : cell - 1]);
        }
        // Three rows, three columns and two diagonals make eight lines in all.
        int[][] lines = {{0, 1, 2}, {3, 4, 5}, {6, 7, 8}, {0, 3, 6}, {1, 4, 7}, {2, 5, 8}, {0, 4, 8}, {2, 4, 6}};
        int made = 0;
        for (int[] line : lines) {
            if (hit[line[0]] && hit[line[1]] && hit[line[2]]) {
                made++;
            }
        }
        // 7 lines cannot happen: every other cell lies on two or three lines, so one miss leaves
        // at most 6.
        switch (made) {
            case 8: return 1;
            case 6: return 2;
            case 5: return 3;
            case 4: return 4;
            case 3: return 5;
            case 2: return 6;
            case 1: return 7;
            default: return 0;
        }
    }
}
