/*
 * Plain data holder for one draw result or one bought ticket: the drawn numbers sit in a Number,
 * while the round, dates, winner counts, per-tier prizes, total and carry-over are kept as display
 * strings. Each field has a getter and setter pair that stores and returns the value as given,
 * with no checks or conversion, so callers own both the format and any nulls. Unset string fields
 * are null, except set, which starts empty.
 */
package com.ai.tousenkigan;

/**
 * One draw result (or one purchased ticket): round, date, numbers, winners and prizes per tier.
 * The setball starts empty; DatabaseAdapter.notExistCount finds draws without one by that value.
 */
public class Result {
    /**
     * Main and bonus numbers; CheckPrize compares a ticket's Number against a draw's, and in the
     * tests the slots a game does not use hold 0.
     */
    private Number number;
    /**
     * Round number as text; the DB orders rows by it, and DatabaseAdapter.notExistCount hands it
     * back in this same string form, such as 601.
     */
    private String count;
    /**
     * Draw date as the DB stores it, with year, month and day marked by 年, 月 and 日; HomeActivity
     * shows only the month and day, without a leading zero.
     */
    private String date;
    private String expireDate;
    private boolean autoCheck;
    /**
     * Winner counts per tier, hit1 being the top tier; values read back from the DB carry the 口
     * suffix, for example 1口, and stay null where a page gave no count.
     */
    private String hit1;
    private String hit2;
    private String hit3;
    private String hit4;
    private String hit5;
    private String hit6;
    private String hit7;
    /**
     * Prize per tier, in the same order as the hit fields, held with the 円 suffix; for example, a
     * round paying 10 in tier one reads 10円.
     */
    private String price1;
    private String price2;
    private String price3;
    private String price4;
    private String price5;
    private String price6;
    private String price7;
    /**
     * Total amount, with 円; of the two trailing values on a page line, the later one ends up here,
     * so 700 then 800 gives 800円.
     */
    private String totalPrice;
    /**
     * Carry-over, also with 円; it takes the earlier of the two trailing values on a page line,
     * 700円 in that same example.
     */
    private String carryOver;
    /**
     * A row whose value is not empty, such as A, is skipped by notExistCount, which returns the
     * highest round whose value is still empty.
     */
    private String set = "";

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public boolean isAutoCheck() {
        return autoCheck;
    }

    public void setAutoCheck(boolean autoCheck) {
        this.autoCheck = autoCheck;
    }

    public String getHit1() {
        return hit1;
    }

    public void setHit1(String hit1) {
        this.hit1 = hit1;
    }

    public String getHit2() {
        return hit2;
    }

    public void setHit2(String hit2) {
        this.hit2 = hit2;
    }

    public String getHit3() {
        return hit3;
    }

    public void setHit3(String hit3) {
        this.hit3 = hit3;
    }

    public String getHit4() {
        return hit4;
    }

    public void setHit4(String hit4) {
        this.hit4 = hit4;
    }

    public String getHit5() {
        return hit5;
    }

    public void setHit5(String hit5) {
        this.hit5 = hit5;
    }

    public String getHit6() {
        return hit6;
    }

    public void setHit6(String hit6) {
        this.hit6 = hit6;
    }

    public String getHit7() {
        return hit7;
    }

    public void setHit7(String hit7) {
        this.hit7 = hit7;
    }

    public String getPrice1() {
        return price1;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }

    public String getPrice2() {
        return price2;
    }

    public void setPrice2(String price2) {
        this.price2 = price2;
    }

    public String getPrice3() {
        return price3;
    }

    public void setPrice3(String price3) {
        this.price3 = price3;
    }

    public String getPrice4() {
        return price4;
    }

    public void setPrice4(String price4) {
        this.price4 = price4;
    }

    public String getPrice5() {
        return price5;
    }

    public void setPrice5(String price5) {
        this.price5 = price5;
    }

    public String getPrice6() {
        return price6;
    }

    public void setPrice6(String price6) {
        this.price6 = price6;
    }

    public String getPrice7() {
        return price7;
    }

    public void setPrice7(String price7) {
        this.price7 = price7;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCarryOver() {
        return carryOver;
    }

    public void setCarryOver(String carryOver) {
        this.carryOver = carryOver;
    }

    public String getSet() {
        return set;
    }

    /**
     * Storing a non-empty value takes this draw out of notExistCount's results;
     * DatabaseAdapter.updateSetLoto7 does the same for a stored loto7 row.
     */
    public void setSet(String set) {
        this.set = set;
    }
}
