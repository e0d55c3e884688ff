package com.ai.tousenkigan;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HomeActivity extends BaseActivity implements View.OnClickListener  {
    // 中奖结果列表
    private ArrayList<Prize> mPrizeList = new ArrayList<>();
    private ArrayList<com.ai.tousenkigan.Result> mPurchaseListBingo = new ArrayList<>();
    private boolean isCheckPurchase = false;

    /**
     * 更新获奖结果
     */
    private class UpdateResult extends AsyncTask<String, Void, Integer> {
        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultLoto7 = new ArrayList<>();
        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultMiniLoto = new ArrayList<>();

        /**
         * 解析LOTO7的结果页，返回1表示已存在，-1表示解析失败
         */
        private int getLoto7(Document validateDoc) throws IOException {
            Elements elements = validateDoc.getElementsByClass("bg");
            if(elements != null && elements.size() != 0){
                // Rows are walked from the last matched element back to the first. The scan stops
                // at the first draw that is already stored, so every draw after that one in this
                // order is skipped.
                for (int i = elements.size() - 1; i >= 0; --i) {
                    com.ai.tousenkigan.Result result = new com.ai.tousenkigan.Result();

                    Element element = elements.get(i);

                    // A block whose "lb" title has no 第…回 draw number ends the scan. It is not
                    // skipped like a single row.
                    String title = element.getElementsByClass("lb").html();
                    if (title.contains("第") && title.contains("回")) {
                        // The draw number is the text between 第 and 回, without either marker.
                        String count = title.substring(title.indexOf("第")+1, title.indexOf("回"));
                        // Draws already collected in this run are passed over. A draw already
                        // saved ends the whole parse with 1.
                        if(!containLoto7(count)) {
                            if (alreadyExist(Integer.parseInt(count), "loto7")) {
                                return  1;
                            }

                            String date;
                            // The date is read from between the first full-width space and "．"
                            // plus a full-width space. The current calendar year is put in front,
                            // not a year read from the page.
                            try{
                                date = title.substring(title.indexOf("\u3000")+1, title.indexOf("．\u3000"));
                                try{
                                    // This assumes a two-digit month at offsets 4–5 and a
                                    // two-digit day at 7–8. If that parse fails, the next attempt
                                    // reads one-digit month and day at 4 and 6.
                                    date = Calendar.getInstance().get(Calendar.YEAR) + "年" + Integer.parseInt(date.substring(4,6))
                                            + "月" + Integer.parseInt(date.substring(7,9)) + "日";
                                }catch (Exception e){
                                    date = Calendar.getInstance().get(Calendar.YEAR) + "年" + Integer.parseInt(date.substring(4,5))
                                            + "月" + Integer.parseInt(date.substring(6,7)) + "日";
                                }
                            }catch (Exception e){
                                // If both positional parses fail, the raw text from after the
                                // full-width space up to and including 日 is kept as the date.
                                date = title.substring(title.indexOf("\u3000")+1, title.indexOf("日")+1);
                            }

                            // 数字部分
                            Elements elementsTd = element.getElementsByTag("tbody").get(0).getElementsByTag("td");
                            Elements elementsTdNumB = element.getElementsByTag("tbody").get(1).getElementsByTag("td");

                            Elements elements8Tr = element.getElementsByTag("tbody").get(2).getElementsByTag("tr");

                            // Each number is taken from the alt text of the image in its cell, not
                            // from the cell text.
                            String num1 = elementsTd.get(0).getElementsByTag("img").attr("alt");
                            String num2 = elementsTd.get(1).getElementsByTag("img").attr("alt");
                            String num3 = elementsTd.get(2).getElementsByTag("img").attr("alt");
                            String num4 = elementsTd.get(3).getElementsByTag("img").attr("alt");
                            String num5 = elementsTd.get(4).getElementsByTag("img").attr("alt");
                            String num6 = elementsTd.get(5).getElementsByTag("img").attr("alt");
                            String num7 = elementsTd.get(6).getElementsByTag("img").attr("alt");
                            String numB1 = elementsTdNumB.get(0).getElementsByTag("img").attr("alt");
                            String numB2 = elementsTdNumB.get(1).getElementsByTag("img").attr("alt");

                            // Prize rows 1–6 map to grades 1–6. Column 1 is the hit count and
                            // column 2 is the amount. When the cell wraps its value in a span,
                            // only the first span's inner HTML is kept.
                            String hit1 = elements8Tr.get(1).getElementsByTag("td").get(1).html();
                            if (hit1.contains("span")) hit1 = elements8Tr.get(1).getElementsByTag("td").get(1).getElementsByTag("span").get(0).html();
                            String price1 = elements8Tr.get(1).getElementsByTag("td").get(2).html();
                            if (price1.contains("span")) price1 = elements8Tr.get(1).getElementsByTag("td").get(2).getElementsByTag("span").get(0).html();

                            String hit2 = elements8Tr.get(2).getElementsByTag("td").get(1).html();
                            if (hit2.contains("span")) hit2 = elements8Tr.get(2).getElementsByTag("td").get(1).getElementsByTag("span").get(0).html();
                            String price2 = elements8Tr.get(2).getElementsByTag("td").get(2).html();
                            if (price2.contains("span")) price2 = elements8Tr.get(2).getElementsByTag("td").get(2).getElementsByTag("span").get(0).html();

                            String hit3 = elements8Tr.get(3).getElementsByTag("td").get(1).html();
                            if (hit3.contains("span")) hit3 = elements8Tr.get(3).getElementsByTag("td").get(1).getElementsByTag("span").get(0).html();
                            String price3 = elements8Tr.get(3).getElementsByTag("td").get(2).html();
                            if (price3.contains("span")) price3 = elements8Tr.get(3).getElementsByTag("td").get(2).getElementsByTag("span").get(0).html();

                            String hit4 = elements8Tr.get(4).getElementsByTag("td").get(1).html();
                            if (hit4.contains("span")) hit4 = elements8Tr.get(4).getElementsByTag("td").get(1).getElementsByTag("span").get(0).html();
                            String price4 = elements8Tr.get(4).getElementsByTag("td").get(2).html();
                            if (price4.contains("span")) price4 = elements8Tr.get(4).getElementsByTag("td").get(2).getElementsByTag("span").get(0).html();

                            String hit5 = elements8Tr.get(5).getElementsByTag("td").get(1).html();
                            if (hit5.contains("span")) hit5 = elements8Tr.get(5).getElementsByTag("td").get(1).getElementsByTag("span").get(0).html();
                            String price5 = elements8Tr.get(5).getElementsByTag("td").get(2).html();
                            if (price5.contains("span")) price5 = elements8Tr.get(5).getElementsByTag("td").get(2).getElementsByTag("span").get(0).html();

                            String hit6 = elements8Tr.get(6).getElementsByTag("td").get(1).html();
                            if (hit6.contains("span")) hit6 = elements8Tr.get(6).getElementsByTag("td").get(1).getElementsByTag("span").get(0).html();
                            String price6 = elements8Tr.get(6).getElementsByTag("td").get(2).html();
                            if (price6.contains("span")) price6 = elements8Tr.get(6).getElementsByTag("td").get(2).getElementsByTag("span").get(0).html();

                            // 结转金额和销售额
                            String carryOver = elements8Tr.get(7).getElementsByTag("td").get(1).getElementsByClass("al_right").html();
                            String totalPrice = elements8Tr.get(8).getElementsByTag("td").get(1).getElementsByClass("al_right").html();

                            String set = elements8Tr.get(8).getElementsByTag("td").get(2).getElementsByTag("td").html();

                            // This keeps the text between "球（" and the last "）". The +2 skips both
                            // characters of "球（", so "…球（A）" gives "A".
                            set = set.substring(set.indexOf("球（") + 2, set.lastIndexOf("）"));
                            // If any field is null, the parse stops with -1 and none of the later
                            // blocks are read.
                            if(count != null && date != null
                                    && num1 != null && num2 != null && num3 != null && num4 != null && num5 != null && num6 != null && num7 != null
                                    && numB1 != null && numB2 != null
                                    && hit1 != null && hit2 != null && hit3 != null && hit4 != null && hit5 != null && hit6 != null
                                    && price1 != null && price2 != null && price3 != null && price4 != null && price5 != null && price6 != null
                                    && totalPrice != null && carryOver != null){
                                // 获奖数字
                                Number number = new Number();
                                // parseInt throws on a non-numeric alt text. The exception leaves
                                // this method, and results already added for this run stay in the
                                // list.
                                number.setNum1(Integer.parseInt(num1));
                                number.setNum2(Integer.parseInt(num2));
                                number.setNum3(Integer.parseInt(num3));
                                number.setNum4(Integer.parseInt(num4));
                                number.setNum5(Integer.parseInt(num5));
                                number.setNum6(Integer.parseInt(num6));
                                number.setNum7(Integer.parseInt(num7));
                                number.setNumB1(Integer.parseInt(numB1));
                                number.setNumB2(Integer.parseInt(numB2));

                                result.setNumber(number);

                                // 中奖注数
                                result.setHit1(hit1);
                                result.setHit2(hit2);
                                result.setHit3(hit3);
                                result.setHit4(hit4);
                                result.setHit5(hit5);
                                result.setHit6(hit6);

                                // 中奖金额
                                result.setPrice1(price1);
                                result.setPrice2(price2);
                                result.setPrice3(price3);
                                result.setPrice4(price4);
                                result.setPrice5(price5);
                                result.setPrice6(price6);

                                result.setCount(count);
                                result.setDate(date);
                                result.setTotalPrice(totalPrice);
                                result.setCarryOver((carryOver));
                                result.setSet(set);

                                mUpdateResultLoto7.add(result);
                                Log.d("HomeActivity", "取得情報 loto7 " + result.getCount());
                            }else{
                                return -1;
                            }
                        }
                    }else{
                        break;
                    }
                }
            }else{
                return -1;
            }

            return 0;
        }

        /**
         * 解析MINI-LOTO的结果页，返回1表示已存在，-1表示没有数据
         */
        private int getMinilotoTop(Document validateDoc) throws Exception {
            // Every tr on the page is a candidate. Header and layout rows are filtered out by the
            // cell-count and 第…回 checks below.
            Elements elementsTbody = validateDoc.getElementsByTag("tr");
            if(elementsTbody == null || elementsTbody.size() == 0) {
                return -1;
            }
            for (int i = elementsTbody.size() - 1; i >= 0; --i) {
                com.ai.tousenkigan.Result result = new com.ai.tousenkigan.Result();
                Elements elementTd = elementsTbody.get(i).getElementsByTag("td");

                // A result row needs 16 cells: draw, date, five numbers, one bonus number, then
                // four hit-count/amount pairs.
                if(elementTd.size() < 16){
                    continue;
                }

                if(elementTd.get(0).html().contains("第") && elementTd.get(0).html().contains("回")) {
                    // A row with an empty first-number cell is skipped without stopping the scan.
                    if(!elementTd.get(2).html().isEmpty()) {
                        // The full-width comma is removed so a grouped number such as "1，234"
                        // parses as 1234.
                        String count = elementTd.get(0).html().substring(elementTd.get(0).html().indexOf("第") + 1, elementTd.get(0).html().indexOf("回")).replace("，", "");
                        if(!containMiniKoto(count)) {
                            if (alreadyExist(Integer.parseInt(count), "miniloto")) {
                                return 1;
                            } else {
                                // The line-break tag is removed so the date and numbers are plain
                                // text. parseInt still needs the trimmed cells to be digits only.
                                String date = elementTd.get(1).html().replace("<br />", "").trim();

                                // 数字部分
                                String num1 = elementTd.get(2).html().replace("<br />", "").trim();
                                String num2 = elementTd.get(3).html().replace("<br />", "").trim();
                                String num3 = elementTd.get(4).html().replace("<br />", "").trim();
                                String num4 = elementTd.get(5).html().replace("<br />", "").trim();
                                String num5 = elementTd.get(6).html().replace("<br />", "").trim();
                                String numB1 = elementTd.get(7).html().replace("<br />", "").trim();

                                String hit1 = elementTd.get(8).html();
                                String price1 = elementTd.get(9).html();

                                String hit2 = elementTd.get(10).html();
                                String price2 = elementTd.get(11).html();

                                String hit3 = elementTd.get(12).html();
                                String price3 = elementTd.get(13).html();

                                String hit4 = elementTd.get(14).html();
                                String price4 = elementTd.get(15).html();

                                Number number = new Number();
                                number.setNum1(Integer.parseInt(num1));
                                number.setNum2(Integer.parseInt(num2));
                                number.setNum3(Integer.parseInt(num3));
                                number.setNum4(Integer.parseInt(num4));
                                number.setNum5(Integer.parseInt(num5));
                                number.setNumB1(Integer.parseInt(numB1));

                                result.setNumber(number);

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
                                mUpdateResultMiniLoto.add(result);
                                Log.d("HomeActivity", "取得情報 miniloto " + result.getCount());
                            }
                        }
                    }
                }
            }

            return 0;
        }

        /**
         * 更新Bingo5的结果
         */
        private void updateBingo() throws Exception {
            // The draw number shown on this page is checked first. If it is already stored,
            // nothing is fetched.
            Document validateDoc = Jsoup.connect("http://www.hpfree.com/bingo5/").get();
            String bingo = validateDoc.getElementsByTag("h3").get(0).getElementsByTag("span").html();
            bingo = bingo.substring(bingo.indexOf("第") + 1, bingo.indexOf("回"));
            if (alreadyExist(Integer.parseInt(bingo), "bingo"))
                return;

            try {
                // This path stops when the page parsed with 0 and the draw before it is stored,
                // which leaves no gap to fill. Any exception switches to the second site's summary
                // page instead.
                int result = getBingoHp(validateDoc, bingo);
                if (result == 0 && alreadyExist(Integer.parseInt(bingo)-1, "bingo")) {
                    return;
                }
            } catch (Exception e) {
                Document validateDoc2 = Jsoup.connect("http://www.takarakuji-loto.jp/bingo5/").get();
                //取得最新的进度
                String count = validateDoc2.getElementsByClass("lb").get(0).html();
                count = count.substring(count.indexOf("第") + 1, count.indexOf("回"));

                if (alreadyExist(Integer.parseInt(count), "bingo"))
                    return;

                // The same gap check is applied to the second site's latest draw.
                if (getBingoTop(validateDoc2) == 0 && alreadyExist(Integer.parseInt(count) - 1, "bingo"))
                    return;
            }

            // The backfill below always starts from the draw number read from the first page, even
            // when the second page was used.
            int c = Integer.parseInt(bingo);

            // A multiple of ten is stepped back by one page. For example, 130 and 123 both start
            // at 121.
            if(c%10 == 0){
                c -= 10;
            }

            // 从最近的 10n+1 回开始，每次往前 10 回
            int num = ((int)(c/10))*10 +1;
            while(num > 0){
                try {
                    Document validateDoc3 = Jsoup.connect("http://www.takarakuji-loto.jp/bingo5/result" + String.format("%04d",num) + ".html").get();
                    int n = getBingoTop(validateDoc3);
                    // A -1 result is turned into an exception, so an unparsable page is skipped
                    // the same way as a failed download.
                    if(n == -1)
                        throw  new IOException("error getMiniLoto");
                    else if(n == 1){
                        return;
                    }else {
                        num -= 10;
                    }
                }catch (Exception e){
                    num -= 10;
                }
            }

            return;
        }

        /**
         * 检查购买过的Bingo5
         *
         * @param result 查询结果
         */
        private void purchaseCheckBingo(com.ai.tousenkigan.Result result) {
            for (com.ai.tousenkigan.Result inResult : mPurchaseListBingo) {
                // 过滤过期数据
                if (!inResult.isAutoCheck() || isExpired(inResult.getExpireDate(), result.getDate())) {
                    continue;
                }
                // This is set once any entry is compared, whether or not it wins.
                isCheckPurchase = true;

                // 查询Bingo
                if (CheckPrize.getPrizeBingo(inResult.getNumber(), result.getNumber()) == 0) {
                    Prize prize = new Prize();
                    prize.setNumber(inResult.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(1);
                    // Type 7 marks the prize as coming from this game.
                    prize.setType(7);
                    mPrizeList.add(prize);
                } else if (CheckPrize.getPrizeBingo(inResult.getNumber(), result.getNumber()) == 2) {
                    Prize prize = new Prize();
                    prize.setNumber(inResult.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(2);
                    prize.setType(7);
                    mPrizeList.add(prize);
                } else if (CheckPrize.getPrizeBingo(inResult.getNumber(), result.getNumber()) == 3) {
                    Prize prize = new Prize();
                    prize.setNumber(inResult.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(3);
                    prize.setType(7);
                    mPrizeList.add(prize);
                } else if (CheckPrize.getPrizeBingo(inResult.getNumber(), result.getNumber()) == 4) {
                    Prize prize = new Prize();
                    prize.setNumber(inResult.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(4);
                    prize.setType(7);
                    mPrizeList.add(prize);
                } else if (CheckPrize.getPrizeBingo(inResult.getNumber(), result.getNumber()) == 5) {
                    Prize prize = new Prize();
                    prize.setNumber(inResult.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(5);
                    prize.setType(7);
                    mPrizeList.add(prize);
                } else if (CheckPrize.getPrizeBingo(inResult.getNumber(), result.getNumber()) == 6) {
                    Prize prize = new Prize();
                    prize.setNumber(inResult.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(6);
                    prize.setType(7);
                    mPrizeList.add(prize);
                } else if (CheckPrize.getPrizeBingo(inResult.getNumber(), result.getNumber()) == 7) {
                    Prize prize = new Prize();
                    prize.setNumber(inResult.getNumber());
                    prize.setCount(result.getCount());
                    prize.setPrize(7);
                    prize.setType(7);
                    mPrizeList.add(prize);
                }
            }
        }

        /** 更新着せかえ的结果 */
        private void updateKisekae() throws Exception {

            // If no matching cell is found, number stays 0 and the loop starts from draw 0.
            int number = 0;
            Document doc4eg = Jsoup.connect("https://economic-fortune.com/number/kisekae_quu-lottery/").get();
            // The first td span that has both 着せかえ and 第 gives the latest draw number. Later
            // matches are ignored.
            for(Element ele : doc4eg.getElementsByTag("td")) {
                String content = ele.getElementsByTag("span").html();
                if (content.contains("着せかえ") && content.contains("第")) {
                    number = Integer.parseInt(content.substring(content.indexOf("第") + 1, content.indexOf("回")));
                    break;
                }
            }

            while (true) {

                // The loop walks back one draw at a time and stops at the first draw already
                // stored.
                if(alreadyExist(number,"kisekae")){
                    break;
                }

                Document doc5;
                try {
                    // A page that cannot be fetched is skipped and the draw before it is tried.
                    doc5 = Jsoup.connect("https://economic-fortune.com/winning_number/" + number + "-quu/").get();
                }catch (Exception e){
                    number --;
                    continue;
                }

                // 往前查到第10回为止，解析出错时停止
                try {
                    int r = getKisekae(doc5,number);
                    // 1 means a stored draw was reached while parsing, so the walk ends.
                    if(r != -1 && r== 1) {
                        break;
                    }
                    // The number is decremented before the compare, so the walk continues until
                    // the next draw would be 10. An exception from parsing also ends the walk.
                    if (--number != 10) {
                        continue;
                    }
                }catch (Exception e){
                }
                break;
            }
        }
    }
}
