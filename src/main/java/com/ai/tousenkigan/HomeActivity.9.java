package com.ai.tousenkigan;

import android.os.AsyncTask;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity implements View.OnClickListener {

    private ArrayList<Prize> mPrizeList = new ArrayList<>();
    private ArrayList<Result> mPurchaseListLoto7 = new ArrayList<>();
    private ArrayList<Result> mPurchaseListLoto6 = new ArrayList<>();
    private ArrayList<Result> mPurchaseListMiniLoto = new ArrayList<>();
    private ArrayList<Result> mPurchaseListNumbers4 = new ArrayList<>();
    private boolean isCheckPurchase = false;

    private class UpdateResult extends AsyncTask<String, Void, Integer> {

        private ArrayList<Result> mUpdateResultLoto6 = new ArrayList<>();
        private ArrayList<Result> mUpdateResultMiniLoto = new ArrayList<>();
        private ArrayList<Result> mUpdateResultNumbers4 = new ArrayList<>();
        private ArrayList<Result> mUpdateResultNumbers3 = new ArrayList<>();

        private void updateLoto6FromMizuho() {
            try {
                List<String[]> loto6CSV = getCSV("https://www.mizuhobank.co.jp/retail/takarakuji/loto/loto6/csv/loto6.csv");
                for (String[] oneLineSplitedByComma : loto6CSV) {
                    // Rows whose first field is this token are skipped; every other row is read as
                    // one draw and its count parsed from the first field.
                    if (oneLineSplitedByComma[0].equals("A52")) continue;

                    int count = getIntCountFromString(oneLineSplitedByComma[0]);

                    // Stop at the first draw that is already stored
                    if (alreadyExist(count, "loto6")) return;

                    // The per-draw CSV name is the prefix followed by the draw count, so count
                    // 1500 fetches "A1021500.CSV".
                    String loto6EachUrl = "https://www.mizuhobank.co.jp/retail/takarakuji/loto/loto6/csv/A102" + count + ".CSV";
                    List<String[]> loto6EachCSV = getCSV(loto6EachUrl);

                    Result result = new Result();
                    Number number = new Number();
                    String date = replaceReiwa(loto6EachCSV.get(1)[2]);

                    // Row 3 holds the main numbers in columns 1 to 6 and the bonus number in
                    // column 8; column 7 is not read.
                    number.setNum1(Integer.parseInt(loto6EachCSV.get(3)[1]));
                    number.setNum2(Integer.parseInt(loto6EachCSV.get(3)[2]));
                    number.setNum3(Integer.parseInt(loto6EachCSV.get(3)[3]));
                    number.setNum4(Integer.parseInt(loto6EachCSV.get(3)[4]));
                    number.setNum5(Integer.parseInt(loto6EachCSV.get(3)[5]));
                    number.setNum6(Integer.parseInt(loto6EachCSV.get(3)[6]));
                    number.setNumB1(Integer.parseInt(loto6EachCSV.get(3)[8]));

                    result.setNumber(number);
                    // Rows 4 to 8 are prize tiers 1 to 5, with the winner count in column 1 and
                    // the payout in column 2; row 9 is the carry-over and row 10 the total.
                    result.setHit1(loto6EachCSV.get(4)[1]);
                    result.setHit2(loto6EachCSV.get(5)[1]);
                    result.setHit3(loto6EachCSV.get(6)[1]);
                    result.setHit4(loto6EachCSV.get(7)[1]);
                    result.setHit5(loto6EachCSV.get(8)[1]);
                    result.setPrice1(loto6EachCSV.get(4)[2]);
                    result.setPrice2(loto6EachCSV.get(5)[2]);
                    result.setPrice3(loto6EachCSV.get(6)[2]);
                    result.setPrice4(loto6EachCSV.get(7)[2]);
                    result.setPrice5(loto6EachCSV.get(8)[2]);
                    result.setCarryOver(loto6EachCSV.get(9)[1]);
                    result.setTotalPrice(loto6EachCSV.get(10)[1]);
                    // The count is stored back as text, so readers must parse it to compare draws
                    // numerically.
                    result.setCount(String.valueOf(count));
                    result.setDate(date);

                    mUpdateResultLoto6.add(result);
                }
            } catch (Exception ignore) {
            }
        }

        private void updateMiniLotoFromMizuho() {
            try {
                List<String[]> miniLotoCSV = getCSV("https://www.mizuhobank.co.jp/retail/takarakuji/loto/miniloto/csv/miniloto.csv");
                for (String[] oneLineSplitedByComma : miniLotoCSV) {
                    // Rows whose first field is this token are skipped in the same way as in the
                    // loto6 feed.
                    if (oneLineSplitedByComma[0].equals("A51")) continue;

                    int count = getIntCountFromString(oneLineSplitedByComma[0]);

                    // Stop at the first draw that is already stored
                    if (alreadyExist(count, "miniloto")) return;

                    String miniLotoEachUrl = "https://www.mizuhobank.co.jp/retail/takarakuji/loto/miniloto/csv/A101" + count + ".CSV";
                    List<String[]> miniLotoEachCSV = getCSV(miniLotoEachUrl);

                    Result result = new Result();
                    Number number = new Number();
                    String date = replaceReiwa(miniLotoEachCSV.get(1)[2]);

                    number.setNum1(Integer.parseInt(miniLotoEachCSV.get(3)[1]));
                    number.setNum2(Integer.parseInt(miniLotoEachCSV.get(3)[2]));
                    number.setNum3(Integer.parseInt(miniLotoEachCSV.get(3)[3]));
                    number.setNum4(Integer.parseInt(miniLotoEachCSV.get(3)[4]));
                    number.setNum5(Integer.parseInt(miniLotoEachCSV.get(3)[5]));
                    // Five main numbers sit in columns 1 to 5 and the single bonus number in
                    // column 7; column 6 is not read.
                    number.setNumB1(Integer.parseInt(miniLotoEachCSV.get(3)[7]));

                    result.setNumber(number);
                    // Only four prize tiers exist here, in rows 4 to 7, and row 8 holds the total,
                    // with no carry-over row.
                    result.setHit1(miniLotoEachCSV.get(4)[1]);
                    result.setHit2(miniLotoEachCSV.get(5)[1]);
                    result.setHit3(miniLotoEachCSV.get(6)[1]);
                    result.setHit4(miniLotoEachCSV.get(7)[1]);
                    result.setPrice1(miniLotoEachCSV.get(4)[2]);
                    result.setPrice2(miniLotoEachCSV.get(5)[2]);
                    result.setPrice3(miniLotoEachCSV.get(6)[2]);
                    result.setPrice4(miniLotoEachCSV.get(7)[2]);
                    result.setTotalPrice(miniLotoEachCSV.get(8)[1]);
                    result.setCount(String.valueOf(count));
                    result.setDate(date);

                    mUpdateResultMiniLoto.add(result);
                }
            } catch (Exception ignore) {
            }
        }

        private void updateNumbersFromMizuho() {
            try {
                List<String[]> numbersCSV = getCSV("https://www.mizuhobank.co.jp/retail/takarakuji/numbers/csv/numbers.csv");
                for (String[] oneLineSplitedByComma : numbersCSV) {
                    // Rows whose first field is this token are skipped, as in the other feeds.
                    if (oneLineSplitedByComma[0].equals("A50")) continue;

                    int count = getIntCountFromString(oneLineSplitedByComma[0]);

                    // Stop at the first draw that is already stored
                    if (alreadyExist(count, "numbers3")) return;


                    // One per-draw file carries both the Numbers3 section in rows 3 to 9 and the
                    // Numbers4 section in rows 10 to 15.
                    String numbersEachUrl = "https://www.mizuhobank.co.jp/retail/takarakuji/numbers/csv/A100" + count + ".CSV";
                    List<String[]> numbersEachCSV = getCSV(numbersEachUrl);

                    ////*** numbers3
                    Result result = new Result();
                    Number number = new Number();
                    String date = replaceReiwa(numbersEachCSV.get(1)[2]);

                    // The winning Numbers3 result is one digit string, for example "407", which is
                    // split into 4, 0 and 7 below.
                    String numbers3CSV5 = numbersEachCSV.get(3)[1];

                    // 전체 배열에 number1, 2, 3같은 이름으로 저장합니다.
                    // charAt으로 string에서 한 글자 씩 뽑고 int로 형 전환합니다.
                    int firstNum = Character.getNumericValue(numbers3CSV5.charAt(0));
                    int secondNum = Character.getNumericValue(numbers3CSV5.charAt(1));
                    int thirdNum = Character.getNumericValue(numbers3CSV5.charAt(2));
                    number.setNum1(firstNum);
                    number.setNum2(secondNum);
                    number.setNum3(thirdNum);

                    result.setNumber(number);
                    // Tier rows 4 and 8 have an extra leading column, so their count and payout
                    // are read one column to the right (columns 2 and 3) of those in rows 5 to 7.
                    result.setHit1(numbersEachCSV.get(4)[2]);
                    result.setHit2(numbersEachCSV.get(5)[1]);
                    result.setHit3(numbersEachCSV.get(6)[1]);
                    result.setHit4(numbersEachCSV.get(7)[1]);
                    result.setHit5(numbersEachCSV.get(8)[2]);
                    result.setPrice1(numbersEachCSV.get(4)[3]);
                    result.setPrice2(numbersEachCSV.get(5)[2]);
                    result.setPrice3(numbersEachCSV.get(6)[2]);
                    result.setPrice4(numbersEachCSV.get(7)[2]);
                    result.setPrice5(numbersEachCSV.get(8)[3]);
                    result.setTotalPrice(numbersEachCSV.get(9)[1]);
                    result.setCount(String.valueOf(count));
                    result.setDate(date);

                    mUpdateResultNumbers3.add(result);


                    ////*** numbers4
                    Result resultNumbers4 = new Result();
                    Number number4 = new Number();

                    // The Numbers4 digits come from row 10 column 1, so "0815" gives 0, 8, 1 and
                    // 5; a shorter string throws and ends the whole update.
                    String numbers4CSV5 = numbersEachCSV.get(10)[1];

                    int firstNumber4 = Character.getNumericValue(numbers4CSV5.charAt(0));
                    int secondNumber4 = Character.getNumericValue(numbers4CSV5.charAt(1));
                    int thirdNumber4 = Character.getNumericValue(numbers4CSV5.charAt(2));
                    int fourthNumber4 = Character.getNumericValue(numbers4CSV5.charAt(3));
                    number4.setNum1(firstNumber4);
                    number4.setNum2(secondNumber4);
                    number4.setNum3(thirdNumber4);
                    number4.setNum4(fourthNumber4);

                    resultNumbers4.setNumber(number4);
                    // Row 11 is shifted one column right like row 4, while rows 12 to 14 use
                    // columns 1 and 2.
                    resultNumbers4.setHit1(numbersEachCSV.get(11)[2]);
                    resultNumbers4.setHit2(numbersEachCSV.get(12)[1]);
                    resultNumbers4.setHit3(numbersEachCSV.get(13)[1]);
                    resultNumbers4.setHit4(numbersEachCSV.get(14)[1]);
                    resultNumbers4.setPrice1(numbersEachCSV.get(11)[3]);
                    resultNumbers4.setPrice2(numbersEachCSV.get(12)[2]);
                    resultNumbers4.setPrice3(numbersEachCSV.get(13)[2]);
                    resultNumbers4.setPrice4(numbersEachCSV.get(14)[2]);
                    resultNumbers4.setTotalPrice(numbersEachCSV.get(15)[1]);
                    // Numbers3 and Numbers4 share the count and date taken from the same file.
                    resultNumbers4.setCount(String.valueOf(count));
                    resultNumbers4.setDate(date);

                    mUpdateResultNumbers4.add(resultNumbers4);

                }
            } catch (Exception ignore) {
            }
        }

        /**
         * Builds Prize entries for Loto7 purchases against one drawn result, giving at most one
         * prize per purchase because each match continues to the next purchase.
         */
        private void purchaseCheckLoto7(Result result) {
            PreferenceUtils prefUtils = new PreferenceUtils(HomeActivity.this);
            for (Result resultPurchase : mPurchaseListLoto7) {

                // Purchases are skipped when auto-check is off, when they expired before the draw
                // date, or when the stored checked count already reaches this draw.
                if (!resultPurchase.isAutoCheck()) continue; // 자동 체크가 꺼진 구매
                if (isExpired(resultPurchase.getExpireDate(), result.getDate())) continue; // 결과발표날이 만료
                // 미리 체크해버린 경우
                if (prefUtils.getCheckedCountLoto7() >= Integer.parseInt(result.getCount())) continue;

                // This flag is set for every purchase that passes the filters, even if it wins
                // nothing.
                isCheckPurchase = true;

                // 1등 체크
                if (resultPurchase.getNumber().getNum1() == result.getNumber().getNum1()
                        && resultPurchase.getNumber().getNum2() == result.getNumber().getNum2()
                        && resultPurchase.getNumber().getNum3() == result.getNumber().getNum3()
                        && resultPurchase.getNumber().getNum4() == result.getNumber().getNum4()
                        && resultPurchase.getNumber().getNum5() == result.getNumber().getNum5()
                        && resultPurchase.getNumber().getNum6() == result.getNumber().getNum6()
                        && resultPurchase.getNumber().getNum7() == result.getNumber().getNum7()) {

                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    // Prize tiers run from 1 to 6 here, and type 1 marks Loto7.
                    prize.setPrize(1);
                    prize.setType(1);

                    mPrizeList.add(prize);
                    continue;
                }

                // 2등 체크
                if (CheckPrize.is2ndPrizeLoto7(resultPurchase.getNumber(), result.getNumber())) {
                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(2);
                    prize.setType(1);

                    mPrizeList.add(prize);
                    continue;
                }

                // 3등 체크
                if (CheckPrize.is3rdPrizeLoto7(resultPurchase.getNumber(), result.getNumber())) {
                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(3);
                    prize.setType(1);

                    mPrizeList.add(prize);
                    continue;
                }

                // 4등 체크
                if (CheckPrize.is4thPrizeLoto7(resultPurchase.getNumber(), result.getNumber())) {
                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(4);
                    prize.setType(1);

                    mPrizeList.add(prize);
                    continue;
                }

                // 5등 체크
                if (CheckPrize.is5thPrizeLoto7(resultPurchase.getNumber(), result.getNumber())) {
                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(5);
                    prize.setType(1);

                    mPrizeList.add(prize);
                    continue;
                }

                // 6등 체크
                if (CheckPrize.is6thPrizeLoto7(resultPurchase.getNumber(), result.getNumber())) {
                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(6);
                    prize.setType(1);

                    mPrizeList.add(prize);
                }
            }



        }

        /**
         * Same flow as Loto7 with six main numbers, five tiers, and type 2.
         */
        private void purchaseCheckLoto6(Result result) {
            PreferenceUtils prefUtils = new PreferenceUtils(HomeActivity.this);
            for (Result resultPurchase : mPurchaseListLoto6) {

                if (!resultPurchase.isAutoCheck()) continue; // 자동 체크가 꺼진 구매
                if (isExpired(resultPurchase.getExpireDate(), result.getDate())) continue; // 결과발표날이 만료
                // 미리 체크해버린 경우
                if (prefUtils.getCheckedCountLoto6() >= Integer.parseInt(result.getCount())) continue;

                isCheckPurchase = true;

                // 1등 체크
                if (resultPurchase.getNumber().getNum1() == result.getNumber().getNum1()
                        && resultPurchase.getNumber().getNum2() == result.getNumber().getNum2()
                        && resultPurchase.getNumber().getNum3() == result.getNumber().getNum3()
                        && resultPurchase.getNumber().getNum4() == result.getNumber().getNum4()
                        && resultPurchase.getNumber().getNum5() == result.getNumber().getNum5()
                        && resultPurchase.getNumber().getNum6() == result.getNumber().getNum6()) {

                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(1);
                    prize.setType(2);

                    mPrizeList.add(prize);
                    continue;
                }

                // 2등 체크
                if (CheckPrize.is2ndPrizeLoto6(resultPurchase.getNumber(), result.getNumber())) {
                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(2);
                    prize.setType(2);

                    mPrizeList.add(prize);
                    continue;
                }

                // 3등 체크
                if (CheckPrize.is3rdPrizeLoto6(resultPurchase.getNumber(), result.getNumber())) {
                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(3);
                    prize.setType(2);

                    mPrizeList.add(prize);
                    continue;
                }

                // 4등 체크
                if (CheckPrize.is4thPrizeLoto6(resultPurchase.getNumber(), result.getNumber())) {
                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(4);
                    prize.setType(2);

                    mPrizeList.add(prize);
                    continue;
                }

                // 5등 체크
                if (CheckPrize.is5thPrize(resultPurchase.getNumber(), result.getNumber())) {
                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(5);
                    prize.setType(2);

                    mPrizeList.add(prize);
                }
            }
        }

        /**
         * Same flow with five main numbers, four tiers, and type 3.
         */
        private void purchaseCheckMiniLoto(Result result) {
            PreferenceUtils prefUtils = new PreferenceUtils(HomeActivity.this);
            for (Result resultPurchase : mPurchaseListMiniLoto) {

                if (!resultPurchase.isAutoCheck()) continue; // 자동 체크가 꺼진 구매
                if (isExpired(resultPurchase.getExpireDate(), result.getDate())) continue; // 결과발표날이 만료
                // 미리 체크해버린 경우
                if (prefUtils.getCheckedCountMiniLoto() >= Integer.parseInt(result.getCount())) continue;

                isCheckPurchase = true;

                // 1등 체크
                if (resultPurchase.getNumber().getNum1() == result.getNumber().getNum1()
                        && resultPurchase.getNumber().getNum2() == result.getNumber().getNum2()
                        && resultPurchase.getNumber().getNum3() == result.getNumber().getNum3()
                        && resultPurchase.getNumber().getNum4() == result.getNumber().getNum4()
                        && resultPurchase.getNumber().getNum5() == result.getNumber().getNum5()) {

                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(1);
                    prize.setType(3);

                    mPrizeList.add(prize);
                    continue;
                }

                // 2등 체크
                if (CheckPrize.is2ndPrizeMiniLoto(resultPurchase.getNumber(), result.getNumber())) {
                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(2);
                    prize.setType(3);

                    mPrizeList.add(prize);
                    continue;
                }

                // 3등 체크
                if (CheckPrize.is3rdPrizeMiniLoto(resultPurchase.getNumber(), result.getNumber())) {
                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(3);
                    prize.setType(3);

                    mPrizeList.add(prize);
                    continue;
                }

                // 4등 체크
                if (CheckPrize.is4thPrizeMiniLoto(resultPurchase.getNumber(), result.getNumber())) {
                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(4);
                    prize.setType(3);

                    mPrizeList.add(prize);
                }

            }
        }

        /**
         * Same flow with four digits and two tiers; type 5 marks Numbers4, and type 4 is not
         * assigned in these methods.
         */
        private void purchaseCheckNumbers4(Result result) {
            PreferenceUtils prefUtils = new PreferenceUtils(HomeActivity.this);
            for (Result resultPurchase : mPurchaseListNumbers4) {

                if (!resultPurchase.isAutoCheck()) continue; // 자동 체크가 꺼진 구매
                if (isExpired(resultPurchase.getExpireDate(), result.getDate())) continue; // 결과발표날이 만료
                // 미리 체크해버린 경우
                if (prefUtils.getCheckedCountNumbers4() >= Integer.parseInt(result.getCount())) continue;

                isCheckPurchase = true;

                // 1등 체크
                if (resultPurchase.getNumber().getNum1() == result.getNumber().getNum1()
                        && resultPurchase.getNumber().getNum2() == result.getNumber().getNum2()
                        && resultPurchase.getNumber().getNum3() == result.getNumber().getNum3()
                        && resultPurchase.getNumber().getNum4() == result.getNumber().getNum4()) {

                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(1);
                    prize.setType(5);

                    mPrizeList.add(prize);
                    continue;
                }

                // 2등 체크
                if (CheckPrize.is2ndPrizeNumbers4(resultPurchase.getNumber(), result.getNumber())) {
                    Prize prize = new Prize();
                    prize.setNumber(resultPurchase.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(2);
                    prize.setType(5);

                    mPrizeList.add(prize);
                }
            }
        }

    }

}
