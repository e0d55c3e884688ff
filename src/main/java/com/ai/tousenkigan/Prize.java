package com.ai.tousenkigan;

/**
 * One winning purchase: its numbers, the round, the prize tier and the game type.
 */
public class Prize {
    private Number number;
    /**
     * The round is kept as text, not as a number.
     */
    private String count;
    /**
     * prize is the tier number and type is the game.
     */
    private int prize;
    private int type;

    public Number getNumber() {
        return number;
    }

    public void setNumber(Number number) {
        this.number = number;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getPrize() {
        return prize;
    }

    public void setPrize(int prize) {
        this.prize = prize;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
