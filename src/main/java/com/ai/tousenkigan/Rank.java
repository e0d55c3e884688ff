package com.ai.tousenkigan;

/**
 * How often a number (or a pair / a digit) came up in the counted draws.
 */
public class Rank {
    private final int number1;
    private final int number2;
    private int number3;
    private int number4;
    private int count;

    /**
     * number2 stays 0, which the adapter reads as a single number rather than a pair.
     */
    public Rank(int number1) {
        this(number1, 0);
    }

    public Rank(int number1, int number2) {
        this.number1 = number1;
        this.number2 = number2;
    }

    /**
     * Called once per appearance; count starts at 0.
     */
    public void addCount() {
        count++;
    }

    public int getCount() {
        return count;
    }

    public int getNumber1() {
        return number1;
    }

    public int getNumber2() {
        return number2;
    }

    public int getNumber3() {
        return number3;
    }

    public int getNumber4() {
        return number4;
    }
}
