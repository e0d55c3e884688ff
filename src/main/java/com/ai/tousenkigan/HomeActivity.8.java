package com.ai.tousenkigan;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class HomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Background task that scrapes draw results into per-game lists; the lists start empty for
     * each task instance and are only appended to.
     */
    private class UpdateResult extends AsyncTask<String, Void, Integer> {
        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultLoto7 = new ArrayList<>();
        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultNumbers4 = new ArrayList<>();
        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultNumbers3 = new ArrayList<>();


        /**
         * Walks the Loto7 index CSV and fetches one detail CSV per draw, stopping at the first
         * draw already stored, so rows must come newest first for only missing draws to be
         * fetched. Any exception, including a short detail CSV, ends the walk silently and keeps
         * what was already collected.
         */
        private void updateLoto7FromMizuho()
        {
            try {
                String url = "https://www.mizuhobank.co.jp/retail/takarakuji/loto/loto7/csv/loto7.csv";
                List<String[]> data = getCSV(url);

                for (String arr[] : data) {

                    int count = 0;
                    // The row whose first cell is "A53" is skipped because it carries no draw
                    // number that getIntCountFromString could use.
                    if (arr[0].equals("A53")) continue;
                    count = getIntCountFromString(arr[0]);

                    boolean bExist = alreadyExist(count, "loto7");
                    // break rather than continue: every later row is assumed to be older and
                    // therefore already stored.
                    if (bExist) break;

                    //第XX回（YYYY年 M月D日抽選）のURL
                    String urlD = "https://www.mizuhobank.co.jp/takarakuji/apl/csv/loto7/A1030" + count + ".CSV";
                    List<String[]> dataD = getCSV(urlD);

                    com.ai.tousenkigan.Result resultLoto7 = new com.ai.tousenkigan.Result();
                    Number number = new Number();

                    //日付のString解析 
                    String dateStr = dataD.get(1)[2];
                    String strDate = replaceReiwa(dateStr);

                    number.setNum1(Integer.parseInt(dataD.get(3)[1]));
                    number.setNum2(Integer.parseInt(dataD.get(3)[2]));
                    number.setNum3(Integer.parseInt(dataD.get(3)[3]));
                    number.setNum4(Integer.parseInt(dataD.get(3)[4]));
                    number.setNum5(Integer.parseInt(dataD.get(3)[5]));
                    number.setNum6(Integer.parseInt(dataD.get(3)[6]));
                    number.setNum7(Integer.parseInt(dataD.get(3)[7]));
                    // Columns 9 and 10 are the two bonus numbers; column 8 is not read.
                    number.setNumB1(Integer.parseInt(dataD.get(3)[9]));
                    number.setNumB2(Integer.parseInt(dataD.get(3)[10]));
                    resultLoto7.setNumber(number);
                    resultLoto7.setHit1(dataD.get(4)[1]);
                    resultLoto7.setHit2(dataD.get(5)[1]);
                    resultLoto7.setHit3(dataD.get(6)[1]);
                    resultLoto7.setHit4(dataD.get(7)[1]);
                    resultLoto7.setHit5(dataD.get(8)[1]);
                    resultLoto7.setHit6(dataD.get(9)[1]);
                    resultLoto7.setPrice1(dataD.get(4)[2]);
                    resultLoto7.setPrice2(dataD.get(5)[2]);
                    resultLoto7.setPrice3(dataD.get(6)[2]);
                    resultLoto7.setPrice4(dataD.get(7)[2]);
                    resultLoto7.setPrice5(dataD.get(8)[2]);
                    resultLoto7.setPrice6(dataD.get(9)[2]);
                    resultLoto7.setCarryOver(dataD.get(10)[1]);
                    resultLoto7.setTotalPrice(dataD.get(11)[1]);
                    resultLoto7.setCount(String.valueOf(count));
                    resultLoto7.setDate(strDate);

                    mUpdateResultLoto7.add(resultLoto7);
                }

            } catch (Exception e) {
            }
        }


        // update from numbers4 web site
        private void updateNumbers4() throws Exception {
            Document docNumbter4 = Jsoup.connect("http://www.hpfree.com/numbers/").get();
            String str = docNumbter4.getElementsByTag("h3").get(0).getElementsByTag("span").html();
            // Takes exactly four characters after "第" as the draw number, so a count with fewer or
            // more than four digits parses wrongly or throws.
            String count = str.substring(str.indexOf("第") + 1, str.indexOf("第") + 5);

            boolean bExist = alreadyExist(Integer.parseInt(count), "numbers4");
            if (bExist == true) return;

            // Checked in addition to alreadyExist, to cover the case where the pending list
            // already holds this draw.
            bExist = containNumbers4(count);
            if (bExist) return;

            int ret;
            try {
                ret = getNumbersHp4(docNumbter4, count);

                // If the draw just before the latest is already stored, only the newest draw was
                // missing and no back-walk is needed.
                if (ret == 0) {
                    boolean bBreak = alreadyExist(Integer.parseInt(count) - 1, "numbers4");
                    if (bBreak == true) return; // already 1 back history is exist
                }
            } catch (Exception e) {
                //try to update numbers 4 latest data
                //getting latest numbers4 count from TOP page
                Document docNumber4Top = Jsoup.connect("http://www.ts4-net.com/result01.html").get();
                String strNumber4Top = docNumber4Top.getElementsByTag("tbody").get(0).getElementsByTag("th").html();
                String strIndex = strNumber4Top.substring(strNumber4Top.indexOf("第") + 1, strNumber4Top.indexOf("回"));
                int newId = Integer.parseInt(strIndex);
                bExist = alreadyExist(newId, "numbers4");
                if (bExist == true) return;

                ret = getNumbers4Top(docNumber4Top);
                if (ret == 0) {
                    boolean bBreak = alreadyExist(newId - 1, "numbers4");
                    if (bBreak == true) return; // already 1 back history is exist
                }
            }

            int countRef = Integer.parseInt(count);
            String countStr;
            //遷移先へ作り分けるときに使うカウント
            int countDest = countRef ;
            //reduce 10 count to avoid unexpected start point
            if (countDest % 10 == 0) countDest = countDest - 10;

            //integer devision with devisor 10
            countDest = countDest / 10;
            countDest = countDest * 10;
            //first count of the block
            countDest++;
            boolean isBreak = false;

            while (false == isBreak) {
                if (countDest <= 0) {
                    break;
                }
                countStr = String.format("%04d", countDest);
                String url = "http://www.ts4-net.com/numbers/result" + countStr + ".html";

                try {
                    Document doc = Jsoup.connect(url).get();
                    int ret1 ;
                    ret1=getNumbers4Top(doc);
                    // getNumbers4Top returns -1 on a parse failure, 1 when it reached data already
                    // stored, and otherwise the walk goes on. The thrown IOException is caught
                    // just below, so a failed page is skipped rather than ending the walk.
                    if(ret1== -1) {
                        throw new IOException("error getMiniLoto");
                    }else if(ret1==1){
                        break;
                    }
                } catch (Exception e) {
                }

                countDest = countDest - 10;
                // Lower bound of the walk: block starts below 5610 are never requested.
                if(countDest<5610) isBreak = true;
            }

        }

        //update 3 keta history data
        private void updateNumbers3() throws Exception {
            Document docNumbter3 = Jsoup.connect("http://www.hpfree.com/numbers/").get();
            String str;
            try {
                // Falls back to the first h3 when the page has only one, since get(1) then throws.
                str = docNumbter3.getElementsByTag("h3").get(1).getElementsByTag("span").html();
            }catch(Exception e){
                str = docNumbter3.getElementsByTag("h3").get(0).getElementsByTag("span").html();
            }
            String count = str.substring(str.indexOf("第") + 1, str.indexOf("第") + 5);

            boolean bExist = alreadyExist(Integer.parseInt(count), "numbers3"); // alread latest data is exist
            if (bExist == true) return;

            bExist = containNumbers3(count);
            if (bExist) return;

            int ret;
            try {
                ret = getNumbersHp3(docNumbter3, count);

                if (ret == 0) {
                    boolean bBreak = alreadyExist(Integer.parseInt(count) - 1, "numbers3");
                    if (bBreak == true) return; // already 1 back history is exist
                }
            } catch (Exception e) {
                //try to update numbers 3 latest data
                //getting latest numbers3 count from TOP page
                Document docNumber3Top = Jsoup.connect("http://www.ts4-net.com/result01.html").get();
                String strNumber3Top = docNumber3Top.getElementsByTag("tbody").get(0).getElementsByTag("th").html();
                String strIndex = strNumber3Top.substring(strNumber3Top.indexOf("第") + 1, strNumber3Top.indexOf("回"));
                int newId = Integer.parseInt(strIndex);
                bExist = alreadyExist(newId, "numbers3");
                if (bExist == true) return;

                ret = getNumbers3Top(docNumber3Top);
                if (ret == 0) {
                    boolean bBreak = alreadyExist(newId - 1, "numbers3");
                    if (bBreak == true) return; // already 1 back history is exist
                }
            }

            int countRef = Integer.parseInt(count);
            String countStr;
            //遷移先へ作り分けるときに使うカウント
            int countDest = countRef ;
            //reduce 10 count to avoid unexpected start point
            if (countDest % 10 == 0) countDest = countDest - 10;

            //integer devision with devisor 10
            countDest = countDest / 10;
            countDest = countDest * 10;
            //first count of the block
            countDest++;
            boolean isBreak = false;

            while (false == isBreak) {
                if (countDest <= 0) {
                    break;
                }
                countStr = String.format("%04d", countDest);
                String url = "http://www.ts4-net.com/numbers/result" + countStr + ".html";

                try {
                    Document doc = Jsoup.connect(url).get();
                    int ret1 ;
                    ret1=getNumbers3Top(doc);
                    if(ret1== -1) {
                        throw new IOException("error getMiniLoto");
                    }else if(ret1==1){
                        break;
                    }
                } catch (Exception e) {
                }

                countDest = countDest - 10;
                // Same 5610 floor as the Numbers4 walk.
                if(countDest<5610) isBreak = true;
            }
        }

        /**
         * Parses the latest Numbers4 result from the first site. Returns -1 when there are no td
         * cells or a required field is empty, 0 after adding one result; a different layout throws
         * out of range.
         */
        private int getNumbersHp4(Document docNumbter4, String count)throws Exception {

            Elements tds = docNumbter4.getElementsByTag("td");
            if(tds==null || tds.size()==0)  return -1;

            com.ai.tousenkigan.Result resultStructure4 = new com.ai.tousenkigan.Result();

            //日付のString解析 
            String dateStr = docNumbter4.getElementsByTag("h3").get(0).getElementsByTag("span").html();
            int getYear = dateStr.indexOf("年");
            int getMonth = dateStr.indexOf("日");
            // Keeps the text from four characters before "年" through "日", which assumes a
            // four-digit year.
            String strDate = docNumbter4.getElementsByTag("h3").get(0).getElementsByTag("span").html()
                    .substring(getYear - 4, getMonth + 1);

            //数値データ解析 
            String num1Data = tds.get(1).getElementsByTag("strong").html();
            // The winning digits arrive as one four-character string inside strong and are split
            // one per character.
            String num1 = String.valueOf(num1Data.charAt(0));
            String num2 = String.valueOf(num1Data.charAt(1));
            String num3 = String.valueOf(num1Data.charAt(2));
            String num4 = String.valueOf(num1Data.charAt(3));

            //配当金情報解析
            int i = 14;
            String hit0 = tds.get(i++).getElementsByTag("span").html();
            String hit1 = tds.get(i++).getElementsByTag("span").html();
            String hit2 = tds.get(i++).getElementsByTag("span").html();
            String hit3 = tds.get(i++).getElementsByTag("span").html();
            String hit4 = tds.get(i++).getElementsByTag("span").html();
            String hit5 = tds.get(i++).getElementsByTag("span").html();
            String hit6 = tds.get(i++).getElementsByTag("span").html();
            String hit7 = tds.get(i++).getElementsByTag("span").html();
            String hit8 = tds.get(i++).getElementsByTag("span").html();

            // If td 14 already holds an amount ("円"), the layout has two extra cells, so the same
            // nine fields are reread from td 16 onward.
            if (hit0.contains("円")) {
                hit0 = tds.get(16).getElementsByTag("span").html();
                hit1 = tds.get(17).getElementsByTag("span").html();
                hit2 = tds.get(18).getElementsByTag("span").html();
                hit3 = tds.get(19).getElementsByTag("span").html();
                hit4 = tds.get(20).getElementsByTag("span").html();
                hit5 = tds.get(21).getElementsByTag("span").html();
                hit6 = tds.get(22).getElementsByTag("span").html();
                hit7 = tds.get(23).getElementsByTag("span").html();
                hit8 = tds.get(24).getElementsByTag("span").html();
            }

            // A winner count of just "口" means the payout has not been published yet, so the draw
            // is rejected and retried on a later run.
            if (!(strDate.equals("") || num1.equals("") || hit2.equals("口") || hit1.equals("") ||
                    hit3.equals("") || hit5.equals("") || hit7.equals("")))
            {

                Number number = new Number();
                number.setNum1(Integer.parseInt(num1));
                number.setNum2(Integer.parseInt(num2));
                number.setNum3(Integer.parseInt(num3));
                number.setNum4(Integer.parseInt(num4));
                resultStructure4.setNumber(number);
                // Even fields (hit0, hit2, …) are winner counts and odd ones are amounts; they are
                // mapped in that order.
                resultStructure4.setHit1(hit0);
                resultStructure4.setHit2(hit2);
                resultStructure4.setHit3(hit4);
                resultStructure4.setHit4(hit6);
                resultStructure4.setPrice1(hit1);
                resultStructure4.setPrice2(hit3);
                resultStructure4.setPrice3(hit5);
                resultStructure4.setPrice4(hit7);
                resultStructure4.setCount(count);
                resultStructure4.setDate(strDate);
                resultStructure4.setTotalPrice(hit8);
                mUpdateResultNumbers4.add(resultStructure4);

            } else {
                return -1;
            }

            return 0;
        }

        /**
         * Numbers3 version of getNumbersHp4. Its cells start at td 0 and are read at fixed
         * positions with no "円" shift; returns -1 or 0 the same way.
         */
        private int getNumbersHp3(Document docNumbter3, String count) throws Exception {

            Elements tds;
            tds = docNumbter3.getElementsByTag("td");

            if(tds==null || tds.size()==0)  return -1;

            com.ai.tousenkigan.Result resultStructure3 = new com.ai.tousenkigan.Result();


            String dateStr;
            try{
                dateStr = docNumbter3.getElementsByTag("h3").get(1).getElementsByTag("span").html();
            }catch(Exception e){
                dateStr = docNumbter3.getElementsByTag("h3").get(0).getElementsByTag("span").html();
            }
            // The indices come from whichever h3 was read above, and the substring below repeats
            // that same fallback so the indices match the text they cut.
            int getYear = dateStr.indexOf("年");
            int getMonth = dateStr.indexOf("日");
            String strDate;
            try{
                strDate = docNumbter3.getElementsByTag("h3").get(1).getElementsByTag("span").html()
                        .substring(getYear - 4, getMonth + 1);
            }catch (Exception e){
                strDate = docNumbter3.getElementsByTag("h3").get(0).getElementsByTag("span").html()
                        .substring(getYear - 4, getMonth + 1);
            }



            //数値データ解析
            String num1Data = tds.get(0).getElementsByTag("strong").html();
            String num1 = String.valueOf(num1Data.charAt(0));
            String num2 = String.valueOf(num1Data.charAt(1));
            String num3 = String.valueOf(num1Data.charAt(2));

            //配当金情報解析

            String hit1 = tds.get(2).getElementsByTag("span").html();
            String price1 = tds.get(3).getElementsByTag("span").html();
            String hit2 = tds.get(4).getElementsByTag("span").html();
            String price2 = tds.get(5).getElementsByTag("span").html();
            String hit3 = tds.get(6).getElementsByTag("span").html();
            String price3 = tds.get(7).getElementsByTag("span").html();
            String hit4 = tds.get(8).getElementsByTag("span").html();
            String price4 = tds.get(9).getElementsByTag("span").html();
            String hit5 = tds.get(10).getElementsByTag("span").html();
            String price5 = tds.get(11).getElementsByTag("span").html();
            String price6 = tds.get(12).getElementsByTag("span").html();


            if (!(strDate.equals("") || num1.equals("") || hit2.equals("口"))) {
                Number number = new Number();
                number.setNum1(Integer.parseInt(num1));
                number.setNum2(Integer.parseInt(num2));
                number.setNum3(Integer.parseInt(num3));
                resultStructure3.setNumber(number);
                resultStructure3.setHit1(hit1);
                resultStructure3.setHit2(hit2);
                resultStructure3.setHit3(hit3);
                resultStructure3.setHit4(hit4);
                resultStructure3.setHit5(hit5);
                resultStructure3.setPrice1(price1);
                resultStructure3.setPrice2(price2);
                resultStructure3.setPrice3(price3);
                resultStructure3.setPrice4(price4);
                resultStructure3.setPrice5(price5);
                resultStructure3.setCount(count);
                resultStructure3.setDate(strDate);
                resultStructure3.setTotalPrice(price6);
                mUpdateResultNumbers3.add(resultStructure3);
            } else {
                return -1;
            }

            return 0;
        }

        // update miniloto
        private void updateMiniLoto() throws Exception {
            int ret;
            Document docMiniLoto = Jsoup.connect("http://www.hpfree.com/nori/").get();
            String str = docMiniLoto.getElementsByTag("h3").get(0).getElementsByTag("span").html();
            // Here the draw number runs from "第" up to "回", so any digit count works.
            String count = str.substring(str.indexOf("第") + 1, str.indexOf("回"));

            boolean bExist = alreadyExist(Integer.parseInt(count), "miniloto");
            if (bExist == true) return;

            bExist = containMiniKoto(count);
            if (bExist) return;

            try {
                ret = getMiniLotoHp(docMiniLoto, count);

                if (ret == 0) {
                    boolean bBreak = alreadyExist(Integer.parseInt(count) - 1, "miniloto");
                    if (bBreak == true) return; // already 1 back history is exist
                }
            } catch (Exception e) {
                //try to update miniloto latest data
                //getting latest miniloto count from TOP page
                Document docMiniLotoTop = Jsoup.connect("http://www.takarakuji-loto.jp/miniloto-e.html").get();
                String strMiniLotoTop = docMiniLotoTop.getElementsByClass("lb").html();
                //第1385，回
                String strIndex = strMiniLotoTop.substring(strMiniLotoTop.indexOf("第") + 1, strMiniLotoTop.indexOf("回")).replace("，", "");
                int newId = Integer.parseInt(strIndex);

                bExist = alreadyExist(newId, "miniloto");
                if (bExist == true) return;

                ret = getMinilotoTopLatest(docMiniLotoTop);
                if (ret == 0) {
                    boolean bBreak = alreadyExist(newId - 1, "miniloto");
                    if (bBreak == true) return; // already 1 back history is exist
                }
            }

            int countRef = Integer.parseInt(count);
            String countStr;
            //遷移先へ作り分けるときに使うカウント
            int countDest = countRef;
            //reduce 50 count to avoid unexpected start point
            if (countDest % 50 == 0) countDest = countDest - 50;
            //integer devision with devisor 50
            countDest = countDest / 50;
            countDest = countDest * 50;
            //first count of the block
            countDest++;

            while (true) {
                if (countDest <= 0) break;
                //update count
                countStr = String.format("%04d", countDest);
                String url = "http://www.takarakuji-loto.jp/loto6-mini/loto" + countStr + ".html";
                Document doc;
                // A missing block page is retried once with the previous block. If that retry also
                // fails, the exception leaves the method.
                try {
                    doc = Jsoup.connect(url).get();
                } catch (Exception e) {
                    // page not available: retry with the previous block
                    countDest = countDest - 50;
                    countStr = String.format("%04d", countDest);
                    url = "http://www.takarakuji-loto.jp/loto6-mini/loto" + countStr + ".html";
                    doc = Jsoup.connect(url).get();
                }
                ret = getMinilotoTop(doc);
                // Unlike the Numbers walks, a parse failure here aborts the whole walk by
                // propagating out of the method.
                if (ret == -1) throw new IOException("error getMiniLoto");
                else if (ret == 1) break;

                countDest = countDest - 50;
            }
        }

        /**
         * Loto6 uses the same flow as updateMiniLoto with fifty-draw pages. A failed page is only
         * logged and skipped, so the walk always continues down to zero or to stored data.
         */
        private void updateLoto6() throws Exception {
            int ret;
            Document docLoto6 = Jsoup.connect("http://www.hpfree.com/takarakuji/").get();
            String str = docLoto6.getElementsByTag("h3").get(0).getElementsByTag("span").html();
            String count = str.substring(str.indexOf("第") + 1, str.indexOf("回"));

            boolean bExist = alreadyExist(Integer.parseInt(count), "loto6"); // alread latest data is exist
            if (bExist == true) return;

            bExist = containLoto6(count);
            if (bExist) return;

            try {
                ret = getLoto6Hp(docLoto6, count);

                if (ret == 0) {
                    boolean bBreak = alreadyExist(Integer.parseInt(count) - 1, "loto6"); // already 1 back history is exist
                    if (bBreak == true) return;
                }
            } catch (Exception e) {
                //try to update loto6 latest data
                //getting latest loto6 count from TOP page
                Document docLoto6Top = Jsoup.connect("http://www.takarakuji-loto.jp/tousenp.html").get();
                String strLoto6Top = docLoto6Top.getElementsByClass("lb").html();
                // The fallback page may use an ASCII comma in the count, so it is removed before
                // parsing.
                String strIndex = strLoto6Top.substring(strLoto6Top.indexOf("第") + 1, strLoto6Top.indexOf("回")).replace(",", "");
                int newId = Integer.parseInt(strIndex);

                bExist = alreadyExist(newId, "loto6");
                if (bExist == true) return;

                ret = getLoto6Top(docLoto6Top);
                if (ret == 0) {
                    boolean bBreak = alreadyExist(newId - 1, "loto6"); // already 1 back history is exist
                    if (bBreak == true) return;
                }
            }


            int countRef = Integer.parseInt(count);
            String countStr;
            //遷移先へ作り分けるときに使うカウント
            int countDest = countRef;
            //reduce 50 count to avoid unexpected start point
            if (countDest % 50 == 0) countDest = countDest - 50;
            //integer devision with devisor 50
            countDest = countDest / 50;
            countDest = countDest * 50;
            //first count of the block
            countDest++;

            while (true) {
                if (countDest <= 0) break;
                //update count
                countStr = String.format("%04d", countDest);
                String url = "http://www.takarakuji-loto.jp/loto6-mini/loto6" + countStr + ".html";
                try {
                    Document doc = Jsoup.connect(url).get();
                    ret = getLoto6(doc);
                    if (ret == -1) throw new IOException("error getLoto6");
                    else if (ret == 1) break;

                } catch (Exception e) {
                    // Log.e is given e.getMessage(), which can be null for some exceptions.
                    Log.e("Home", e.getMessage());
                }

                countDest = countDest - 50;

            }
        }
    }
}
