package com.ai.tousenkigan;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class HomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Background task that scrapes draw results into four per-game lists. Each parser appends at
     * most one Result per call, and parsers skip draw numbers already in their list.
     */
    private class UpdateResult extends AsyncTask<String, Void, Integer> {
        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultLoto7 = new ArrayList<>();
        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultLoto6 = new ArrayList<>();
        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultMiniLoto = new ArrayList<>();
        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultKisekae = new ArrayList<>();

        /**
         * Fetches the newest loto7 draw from the first site, or from the second site if that
         * fails, then walks the second site's archive pages backwards.
         */
        private void updateLoto7() throws IOException {
            String topLoto7 = "http://www.hpfree.com/takarakuji/loto7.html";
            Document docTopLoto7 = Jsoup.connect(topLoto7).get();
            // The draw number sits between "第" and "回" in the first h3 span. If either marker is
            // missing, indexOf gives -1 and substring or parseInt throws, which aborts the whole
            // update.
            String count7All = docTopLoto7.getElementsByTag("h3").get(0).getElementsByTag("span").html();
            int countStart7 = count7All.indexOf("第");
            int countEnd7 = count7All.indexOf("回");
            String count7 = count7All.substring(countStart7 + 1, countEnd7);
            int countNum7 = Integer.parseInt(count7);
            // Stop early when the newest draw is already stored or already collected in this run,
            // so no further network requests are made.
            if (HomeActivity.this.alreadyExist(countNum7, "loto7") || containLoto7(count7)) return;

            try {
                ////////// from HP
                if (getLoto7Hp(docTopLoto7, count7) == 0) {
                    // A return of 0 means either a new result was added or the draw was already in
                    // the list. If the previous draw is also stored, only the newest draw was
                    // missing, so the archive walk is skipped.
                    if (HomeActivity.this.alreadyExist(countNum7 - 1, "loto7")) {
                        return;
                    }
                }
            } catch (Exception e) {
                //////////// from takarakuji-loto
                String topLoto7Large = "http://www.takarakuji-loto.jp/loto7_tousenp.html";
                // Any exception from the first site lands here, including layout mismatches that
                // surface as index or number format errors, so this second site works as a
                // fallback parser.
                Document docTopLoto7Large = Jsoup.connect(topLoto7Large).get();
                String count7Large = docTopLoto7Large.getElementsByClass("lb").html();
                int countStart7Large = count7Large.indexOf("第");
                int countEnd7Large = count7Large.indexOf("回");
                int countNum7Large = Integer.parseInt(count7Large.substring(countStart7Large + 1, countEnd7Large));
                // This uses the draw number read from this page, not count7, for the stored check.
                if (HomeActivity.this.alreadyExist(countNum7Large, "loto7")) return;
                try {
                    if (getLoto7Top(docTopLoto7Large) == 0) {
                        if (HomeActivity.this.alreadyExist(countNum7Large - 1, "loto7")) {
                            return;
                        }
                    }
                } catch (Exception e2) {

                    // A failure here is only logged. Execution still falls through to the archive
                    // walk below.
                    e2.printStackTrace();
                }
            }

            // result pages start every ten draws; walk back from the newest page
            int count = Integer.parseInt(count7);
            // Archive pages begin at draw 1, 11, 21, and so on. upper is the start of the page
            // that holds the newest draw. For example, count 123 gives 121. Count 120 gives
            // (120-10)/10*10+1 = 111, because draw 120 is the last entry on the page starting at
            // 111.
            int upper;
            if (count % 10 == 0) {
                upper = (count - 10) / 10 * 10 + 1;
            } else {
                upper = count / 10 * 10 + 1;
            }

            // The walk visits upper, upper-10, down to 1. For example, i = 121 requests
            // result0121.html.
            for (int i = upper; i > 0; i -= 10) {
                try {
                    // "%04d" zero-pads the page start to four digits, so 1 becomes "0001".
                    int resultGetLoto7 = getLoto7(Jsoup.connect("http://www.takarakuji-loto.jp/loto7/result" + String.format("%04d", i) + ".html").get());
                    // A return of -1 is turned into an exception that the empty catch below
                    // swallows, so a bad page is skipped and the walk goes on to older pages.
                    if (resultGetLoto7 == -1) {
                        throw new IOException("error getLoto7");
                    } else if (resultGetLoto7 == 1) {
                        // A return of 1 ends the walk, so no older pages are requested.
                        break;
                    }
                } catch (Exception e) {

                }
            }
        }

        /**
         * Parses the first site's loto7 page into one Result. It returns -1 when the page has no
         * td cells or the values look like placeholders, and 0 on success or when count7 is
         * already collected. Layout mismatches throw instead of returning.
         */
        private int getLoto7Hp(Document doc, String count7) throws Exception {
            // loto7
            String date = "";
            String num1 = "";
            String num2 = "";
            String num3 = "";
            String num4 = "";
            String num5 = "";
            String num6 = "";
            String num7 = "";
            String numb1 = "";
            String numb2 = "";
            String hit1 = "";
            String hit2 = "";
            String hit3 = "";
            String hit4 = "";
            String hit5 = "";
            String hit6 = "";
            String price1 = "";
            String price2 = "";
            String price3 = "";
            String price4 = "";
            String price5 = "";
            String price6 = "";
            String carryOver = "";
            String totalPrice = "";
            String htmlString = "";
            String set = "";

            Elements tdtags = doc.getElementsByTag("td");
            if (tdtags == null || tdtags.size() == 0) {
                return -1;
            }
            // データオブジェクト
            com.ai.tousenkigan.Result result = new com.ai.tousenkigan.Result();

            // The duplicate check runs before any parsing, so a repeated draw never touches the
            // page cells.
            for (com.ai.tousenkigan.Result r : mUpdateResultLoto7) {
                if (r.getCount().equals(count7)) {
                    return 0;
                }
            }

            int setStart = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().indexOf("セット");
            int start = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().indexOf("年");
            int end = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().indexOf("日");
            // The date is taken as the four characters before "年" through "日", which assumes a
            // four-digit year. If "年" is absent, the start index becomes -5 and substring throws.
            date = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().substring(start - 4, end + 1);
            // set is the single character just before "セット". If that marker is absent, setStart is
            // -1 and substring throws.
            set = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().substring(setStart - 1, setStart);
            // Cells 0 to 8 hold the seven main numbers and the two bonus numbers, in that order.
            htmlString = tdtags.get(0).getElementsByTag("span").html();
            num1 = htmlString;
            htmlString = tdtags.get(1).getElementsByTag("span").html();
            num2 = htmlString;
            htmlString = tdtags.get(2).getElementsByTag("span").html();
            num3 = htmlString;
            htmlString = tdtags.get(3).getElementsByTag("span").html();
            num4 = htmlString;
            htmlString = tdtags.get(4).getElementsByTag("span").html();
            num5 = htmlString;
            htmlString = tdtags.get(5).getElementsByTag("span").html();
            num6 = htmlString;
            htmlString = tdtags.get(6).getElementsByTag("span").html();
            num7 = htmlString;
            htmlString = tdtags.get(7).getElementsByTag("span").html();
            numb1 = htmlString;
            htmlString = tdtags.get(8).getElementsByTag("span").html();
            numb2 = htmlString;

            // Prize rows are three cells wide starting at cell 9: winner count, then prize, then a
            // third cell. So the hit cells are 9, 12, ..., 24 and the price cells are one index
            // higher.
            htmlString = tdtags.get(9).getElementsByTag("span").html();
            hit1 = htmlString;
            htmlString = tdtags.get(12).getElementsByTag("span").html();
            hit2 = htmlString;
            htmlString = tdtags.get(15).getElementsByTag("span").html();
            hit3 = htmlString;
            htmlString = tdtags.get(18).getElementsByTag("span").html();
            hit4 = htmlString;
            htmlString = tdtags.get(21).getElementsByTag("span").html();
            hit5 = htmlString;
            htmlString = tdtags.get(24).getElementsByTag("span").html();
            hit6 = htmlString;

            htmlString = tdtags.get(10).getElementsByTag("span").html();
            // When the first prize span contains an "a", the text is taken from the link element
            // instead of the span.
            if (htmlString.contains("a")) htmlString = tdtags.get(10).getElementsByTag("a").html();
            price1 = htmlString;
            htmlString = tdtags.get(13).getElementsByTag("span").html();
            price2 = htmlString;
            htmlString = tdtags.get(16).getElementsByTag("span").html();
            price3 = htmlString;
            htmlString = tdtags.get(19).getElementsByTag("span").html();
            price4 = htmlString;
            htmlString = tdtags.get(22).getElementsByTag("span").html();
            price5 = htmlString;
            htmlString = tdtags.get(25).getElementsByTag("span").html();
            price6 = htmlString;

            // Cells 27 and 28 follow the six prize rows and hold the carry-over and the total.
            htmlString = tdtags.get(27).getElementsByTag("span").html();
            try {
                if (htmlString.contains("<") && htmlString.contains(">")) {
                    // This keeps only the text between the first ">" and the last "<", stripping
                    // one wrapping tag. If that slice is invalid, the exception is ignored and the
                    // raw HTML is kept.
                    htmlString = htmlString.substring(htmlString.indexOf(">") + 1, htmlString.lastIndexOf("<"));
                }
            } catch (Exception e) {
            }
            carryOver = htmlString;

            htmlString = tdtags.get(28).getElementsByTag("span").html();
            totalPrice = htmlString;

            // 得られたHTML要素が普通じゃないときの判定
            if (date.equals("") || num1.equals("") || num1.equals("XX") || num1.equals("0") || num1.equals("00")
                    || num2.equals("XX") || num2.equals("0") || num2.equals("00") || num2.equals("") || num3.equals("")
                    || num4.equals("") || num5.equals("") || numb1.equals("") || hit1.equals("")
                    || hit2.equals("口") || hit3.equals("口") || hit4.equals("口")) {
                return -1;
            }

            // 数字　データオブジェクトへセット
            Number number = new Number();
            number.setNum1(Integer.parseInt(num1));
            number.setNum2(Integer.parseInt(num2));
            number.setNum3(Integer.parseInt(num3));
            number.setNum4(Integer.parseInt(num4));
            number.setNum5(Integer.parseInt(num5));
            number.setNum6(Integer.parseInt(num6));
            number.setNum7(Integer.parseInt(num7));
            number.setNumB1(Integer.parseInt(numb1));
            number.setNumB2(Integer.parseInt(numb2));
            result.setNumber(number);

            // その他　データオブジェクトへセット
            result.setHit1(hit1);
            result.setHit2(hit2);
            result.setHit3(hit3);
            result.setHit4(hit4);
            result.setHit5(hit5);
            result.setHit6(hit6);
            result.setPrice1(price1);
            result.setPrice2(price2);
            result.setPrice3(price3);
            result.setPrice4(price4);
            result.setPrice5(price5);
            result.setPrice6(price6);
            result.setCount(count7);
            result.setDate(date);
            result.setTotalPrice(totalPrice);
            result.setCarryOver(carryOver);
            result.setSet(set);

            // マルチ・リスト --> 最下部へ
            mUpdateResultLoto7.add(result);
            Log.d("HomeActivity", "取得情報 loto7 " + result.getCount());
            return 0;
        }

        // loto6
        private int getLoto6Hp(Document doc, String count) throws Exception {
            // loto6
            String date = "";
            String num1 = "";
            String num2 = "";
            String num3 = "";
            String num4 = "";
            String num5 = "";
            String num6 = "";
            String numb1 = "";
            String hit1 = "";
            String hit2 = "";
            String hit3 = "";
            String hit4 = "";
            String hit5 = "";
            String price1 = "";
            String price2 = "";
            String price3 = "";
            String price4 = "";
            String price5 = "";
            String carryOver = "";
            String totalPrice = "";
            String htmlString = "";
            String set = "";

            Elements tdtags = doc.getElementsByTag("td");
            if (tdtags == null || tdtags.size() == 0) {
                return -1;
            }
            // データオブジェクト
            com.ai.tousenkigan.Result result = new com.ai.tousenkigan.Result();

            for (com.ai.tousenkigan.Result r : mUpdateResultLoto6) {
                if (r.getCount().equals(count)) {
                    return 0;
                }
            }

            int setStart = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().indexOf("セット");
            int start = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().indexOf("年");
            int end = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().indexOf("日");
            date = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().substring(start - 4, end + 1);
            set = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().substring(setStart - 1, setStart);
            htmlString = tdtags.get(0).getElementsByTag("span").html();
            num1 = htmlString;
            htmlString = tdtags.get(1).getElementsByTag("span").html();
            num2 = htmlString;
            htmlString = tdtags.get(2).getElementsByTag("span").html();
            num3 = htmlString;
            htmlString = tdtags.get(3).getElementsByTag("span").html();
            num4 = htmlString;
            htmlString = tdtags.get(4).getElementsByTag("span").html();
            num5 = htmlString;
            htmlString = tdtags.get(5).getElementsByTag("span").html();
            num6 = htmlString;
            htmlString = tdtags.get(6).getElementsByTag("span").html();
            numb1 = htmlString;

            // Prize rows start at cell 7 in steps of three: hit cells are 7 to 19 and price cells
            // are 8 to 20.
            htmlString = tdtags.get(7).getElementsByTag("span").html();
            hit1 = htmlString;
            htmlString = tdtags.get(10).getElementsByTag("span").html();
            hit2 = htmlString;
            htmlString = tdtags.get(13).getElementsByTag("span").html();
            hit3 = htmlString;
            htmlString = tdtags.get(16).getElementsByTag("span").html();
            hit4 = htmlString;
            htmlString = tdtags.get(19).getElementsByTag("span").html();
            hit5 = htmlString;

            htmlString = tdtags.get(8).getElementsByTag("span").html();
            price1 = htmlString;
            htmlString = tdtags.get(11).getElementsByTag("span").html();
            price2 = htmlString;
            htmlString = tdtags.get(14).getElementsByTag("span").html();
            price3 = htmlString;
            htmlString = tdtags.get(17).getElementsByTag("span").html();
            price4 = htmlString;
            htmlString = tdtags.get(20).getElementsByTag("span").html();
            price5 = htmlString;

            // Cells 22 and 23 hold the carry-over and the total for this layout.
            htmlString = tdtags.get(22).getElementsByTag("span").html();
            try {
                if (htmlString.contains("<") && htmlString.contains(">")) {
                    htmlString = htmlString.substring(htmlString.indexOf(">") + 1, htmlString.lastIndexOf("<"));
                }
            } catch (Exception e) {
            }
            carryOver = htmlString;

            htmlString = tdtags.get(23).getElementsByTag("span").html();
            totalPrice = htmlString;

            // 得られたHTML要素が普通じゃないときの判定
            if (date.equals("") || num1.equals("") || num1.equals("XX") || num1.equals("0") || num1.equals("00")
                    || num2.equals("XX") || num2.equals("0") || num2.equals("00") || num2.equals("") || num3.equals("")
                    || num4.equals("") || num5.equals("") || numb1.equals("") || hit1.equals("")
                    || hit2.equals("口") || hit3.equals("口") || hit4.equals("口")) {
                return -1;
            }

            // 数字　データオブジェクトへセット
            Number number = new Number();
            number.setNum1(Integer.parseInt(num1));
            number.setNum2(Integer.parseInt(num2));
            number.setNum3(Integer.parseInt(num3));
            number.setNum4(Integer.parseInt(num4));
            number.setNum5(Integer.parseInt(num5));
            number.setNum6(Integer.parseInt(num6));
            number.setNumB1(Integer.parseInt(numb1));
            result.setNumber(number);

            // その他　データオブジェクトへセット
            result.setHit1(hit1);
            result.setHit2(hit2);
            result.setHit3(hit3);
            result.setHit4(hit4);
            result.setHit5(hit5);
            result.setPrice1(price1);
            result.setPrice2(price2);
            result.setPrice3(price3);
            result.setPrice4(price4);
            result.setPrice5(price5);
            result.setCount(count);
            result.setDate(date);
            result.setTotalPrice(totalPrice);
            result.setCarryOver(carryOver);
            result.setSet(set);

            // マルチ・リスト --> 最下部へ
            mUpdateResultLoto6.add(result);
            return 0;
        }

        // mini-loto
        private int getMiniLotoHp(Document doc, String count) throws Exception {
            // mini-loto
            String date = "";
            String num1 = "";
            String num2 = "";
            String num3 = "";
            String num4 = "";
            String num5 = "";
            String numb1 = "";
            String hit1 = "";
            String hit2 = "";
            String hit3 = "";
            String hit4 = "";
            String price1 = "";
            String price2 = "";
            String price3 = "";
            String price4 = "";
            String totalPrice = "";
            String htmlString = "";
            String set = "";

            Elements tdtags = doc.getElementsByTag("td");
            if (tdtags == null || tdtags.size() == 0) {
                return -1;
            }
            // データオブジェクト
            com.ai.tousenkigan.Result result = new com.ai.tousenkigan.Result();

            for (com.ai.tousenkigan.Result r : mUpdateResultMiniLoto) {
                if (r.getCount().equals(count)) {
                    return 0;
                }
            }

            int setStart = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().indexOf("セット");
            int start = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().indexOf("年");
            int end = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().indexOf("日");
            date = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().substring(start - 4, end + 1);
            set = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().substring(setStart - 1, setStart);
            htmlString = tdtags.get(0).getElementsByTag("span").html();
            num1 = htmlString;
            htmlString = tdtags.get(1).getElementsByTag("span").html();
            num2 = htmlString;
            htmlString = tdtags.get(2).getElementsByTag("span").html();
            num3 = htmlString;
            htmlString = tdtags.get(3).getElementsByTag("span").html();
            num4 = htmlString;
            htmlString = tdtags.get(4).getElementsByTag("span").html();
            num5 = htmlString;
            htmlString = tdtags.get(5).getElementsByTag("span").html();
            numb1 = htmlString;

            // Prize rows start at cell 6 in steps of three: hit cells are 6 to 15 and price cells
            // are 7 to 16. The total is in cell 18.
            htmlString = tdtags.get(6).getElementsByTag("span").html();
            hit1 = htmlString;
            htmlString = tdtags.get(9).getElementsByTag("span").html();
            hit2 = htmlString;
            htmlString = tdtags.get(12).getElementsByTag("span").html();
            hit3 = htmlString;
            htmlString = tdtags.get(15).getElementsByTag("span").html();
            hit4 = htmlString;

            htmlString = tdtags.get(7).getElementsByTag("span").html();
            price1 = htmlString;
            htmlString = tdtags.get(10).getElementsByTag("span").html();
            price2 = htmlString;
            htmlString = tdtags.get(13).getElementsByTag("span").html();
            price3 = htmlString;
            htmlString = tdtags.get(16).getElementsByTag("span").html();
            price4 = htmlString;

            htmlString = tdtags.get(18).getElementsByTag("span").html();
            totalPrice = htmlString;

            // 得られたHTML要素が普通じゃないときの判定
            if (date.equals("") || num1.equals("") || num1.equals("XX") || num1.equals("0") || num1.equals("00")
                    || num2.equals("XX") || num2.equals("0") || num2.equals("00") || num2.equals("") || num3.equals("")
                    || num4.equals("") || num5.equals("") || numb1.equals("") || hit1.equals("")
                    || hit2.equals("口") || hit3.equals("口") || hit4.equals("口")) {
                return -1;
            }

            // 数字　データオブジェクトへセット
            Number number = new Number();
            number.setNum1(Integer.parseInt(num1));
            number.setNum2(Integer.parseInt(num2));
            number.setNum3(Integer.parseInt(num3));
            number.setNum4(Integer.parseInt(num4));
            number.setNum5(Integer.parseInt(num5));
            number.setNumB1(Integer.parseInt(numb1));
            result.setNumber(number);

            // その他　データオブジェクトへセット
            result.setHit1(hit1);
            result.setHit2(hit2);
            result.setHit3(hit3);
            result.setHit4(hit4);
            result.setPrice1(price1);
            result.setPrice2(price2);
            result.setPrice3(price3);
            result.setPrice4(price4);
            result.setCount(count);
            result.setDate(date);
            result.setTotalPrice(totalPrice);
            result.setSet(set);

            // マルチ・リスト --> 最下部へ
            mUpdateResultMiniLoto.add(result);
            return 0;
        }

        /**
         * Overwrites the set value of collected mini-loto results using a per-draw page from
         * another site.
         */
        private void updateSetMiniLoto() throws IOException {
            try {
                // With no collected results, no network request is made.
                if (mUpdateResultMiniLoto.size() == 0) return;

                for (com.ai.tousenkigan.Result r : mUpdateResultMiniLoto) {
                    // 該当するHPからHTMLを洗い出す
                    Document doc = Jsoup.connect("https://miniloto.jp.net/databases/resultsearch/" + r.getCount()).get();
                    // 回号取得
                    String countAll = doc.getElementsByTag("caption").html();
                    int countStart = countAll.indexOf("第");
                    int countEnd = countAll.indexOf("回");
                    // The page's own draw number is compared with the requested one, so a
                    // mismatching page leaves the Result unchanged.
                    String count = countAll.substring(countStart + 1, countEnd);
                    // セット
                    String set = doc.getElementsByTag("td").get(6).html();

                    if (r.getCount().equals(count)) {
                        r.setSet(set);
                        // This returns after the first match, so at most one Result is updated per
                        // call.
                        return;
                    }
                }
            } catch (Exception e) {
                // Any network or parse failure ends the update silently, and results not yet
                // reached keep their original set value.
                Log.d("", "");
            }
            return;
        }

        // 数字選択
        private int getKisekae(Document doc, int i) throws Exception {
            // 回号
            int count = 0;
            // その他
            String date = "";
            int num1 = 0;
            int num2 = 0;
            int num3 = 0;
            int num4 = 0;
            String hit1 = "";
            String hit2 = "";
            String hit3 = "";
            String price1 = "";
            String price2 = "";
            String price3 = "";
            String totalPrice = "";

            Elements tdtags = doc.getElementsByTag("td");
            if (tdtags == null || tdtags.size() == 0) {
                return -1;
            }
            // データオブジェクト
            com.ai.tousenkigan.Result result = new com.ai.tousenkigan.Result();
            count = i;

            date = doc.getElementsByTag("time").html();
            // A value of 0 from changeInt is later treated as a missing number, so a genuine 0
            // digit would make the page rejected.
            num1 = HomeActivity.this.changeInt(tdtags.get(0).getElementsByTag("strong").html());
            num2 = HomeActivity.this.changeInt(tdtags.get(1).getElementsByTag("strong").html());
            num3 = HomeActivity.this.changeInt(tdtags.get(2).getElementsByTag("strong").html());
            num4 = HomeActivity.this.changeInt(tdtags.get(3).getElementsByTag("strong").html());

            // Prize rows here start at cell 8: hits are 8, 11, 14 and prices are 9, 12, 15. The
            // total is in cell 17.
            hit1 = tdtags.get(8).getElementsByTag("span").html();
            hit2 = tdtags.get(11).getElementsByTag("span").html();
            hit3 = tdtags.get(14).getElementsByTag("span").html();

            price1 = tdtags.get(9).getElementsByTag("span").html();
            price2 = tdtags.get(12).getElementsByTag("span").html();
            price3 = tdtags.get(15).getElementsByTag("span").html();

            totalPrice = tdtags.get(17).getElementsByTag("span").html();

            // 得られたHTML要素が普通じゃないときの判定
            if (date.equals("") || num1 == 0 || num2 == 0 || num3 == 0 || num4 == 0 || hit1.equals("") || hit1.equals("XX")) {
                return -1;
            }

            // 数字　データオブジェクトへセット
            Number number = new Number();
            number.setNum1(num1);
            number.setNum2(num2);
            number.setNum3(num3);
            number.setNum4(num4);
            result.setNumber(number);

            // その他　データオブジェクトへセット
            result.setHit1(hit1);
            result.setHit2(hit2);
            result.setHit3(hit3);
            result.setPrice1(price1);
            result.setPrice2(price2);
            result.setPrice3(price3);
            // The count is stored as the decimal string of i, with no zero padding.
            result.setCount(String.valueOf(count));
            result.setDate(date);
            result.setTotalPrice(totalPrice);

            // マルチ・リスト --> 最下部へ
            mUpdateResultKisekae.add(result);
            return 0;
        }
    }

}
