/*
 * Holds one set of drawn or bought numbers for CheckPrize to compare. Unused slots stay 0: a Loto6
 * ticket fills num1 to num6 only, and CheckPrize reads only the first size main fields.
 */
package com.ai.tousenkigan;

/**
 * The numbers of one draw or one ticket: up to eight main numbers and two bonus numbers (0 = unused).
 */
public class Number {
    /**
     * Main numbers in ticket or draw order; Bingo5 stores its eight card cells row by row, so
     * their order matters there.
     */
    private int num1;
    private int num2;
    private int num3;
    private int num4;
    private int num5;
    private int num6;
    private int num7;
    private int num8;
    /**
     * Bonus numbers; only the result's are read, one for Loto6 and MiniLoto and two for Loto7.
     */
    private int numB1;
    private int numB2;

    public int getNum1() {
        return num1;
    }

    public void setNum1(int num1) {
        this.num1 = num1;
    }

    public int getNum2() {
        return num2;
    }

    public void setNum2(int num2) {
        this.num2 = num2;
    }

    public int getNum3() {
        return num3;
    }

    public void setNum3(int num3) {
        this.num3 = num3;
    }

    public int getNum4() {
        return num4;
    }

    public void setNum4(int num4) {
        this.num4 = num4;
    }

    public int getNum5() {
        return num5;
    }

    public void setNum5(int num5) {
        this.num5 = num5;
    }

    public int getNum6() {
        return num6;
    }

    public void setNum6(int num6) {
        this.num6 = num6;
    }

    public int getNum7() {
        return num7;
    }

    public void setNum7(int num7) {
        this.num7 = num7;
    }

    public int getNum8() {
        return num8;
    }

    public void setNum8(int num8) {
        this.num8 = num8;
    }

    public int getNumB1() {
        return numB1;
    }

    public void setNumB1(int numB1) {
        this.numB1 = numB1;
    }

    public int getNumB2() {
        return numB2;
    }

    public void setNumB2(int numB2) {
        this.numB2 = numB2;
    }
}
