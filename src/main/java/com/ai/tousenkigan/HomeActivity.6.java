package com.ai.tousenkigan;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class HomeActivity extends BaseActivity implements View.OnClickListener{

    /*
     * Parses lottery result pages and collects the entries that are not stored yet.
     */
    private class UpdateResult extends AsyncTask<String, Void, Integer> {
        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultMiniLoto = new ArrayList<com.ai.tousenkigan.Result>();
        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultNumbers4 = new ArrayList<com.ai.tousenkigan.Result>();
        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultNumbers3 = new ArrayList<com.ai.tousenkigan.Result>();
        private ArrayList<com.ai.tousenkigan.Result> mUpdateResultBingo = new ArrayList<com.ai.tousenkigan.Result>();

        // A count that cannot be parsed is treated as already contained.
        private boolean containMiniKoto(String arg_) {
            try {
                for(com.ai.tousenkigan.Result result: mUpdateResultMiniLoto) {
                    if (Integer.parseInt(result.getCount()) == Integer.parseInt(arg_))
                        return true;
                }
                return false;
            }catch (Exception e){
                return true;
            }
        }

        /**
         * Same rule as containMiniKoto, for the bingo list.
         */
        private boolean containBingo(String arg_) {
            try {
                for(com.ai.tousenkigan.Result result: mUpdateResultBingo) {
                    if (Integer.parseInt(result.getCount()) == Integer.parseInt(arg_))
                        return true;
                }
                return false;
            }catch (Exception e){
                return true;
            }
        }

        /**
         * Same rule as containMiniKoto, for the Numbers 4 list.
         */
        private boolean containNumbers4(String arg_) {
            try {
                for(com.ai.tousenkigan.Result result: mUpdateResultNumbers4) {
                    if (Integer.parseInt(result.getCount()) == Integer.parseInt(arg_))
                        return true;
                }
                return false;
            }catch (Exception e){
                return true;
            }
        }

        /**
         * Same rule as containMiniKoto, for the Numbers 3 list.
         */
        private boolean containNumbers3(String arg_) {
            try {
                for(com.ai.tousenkigan.Result result: mUpdateResultNumbers3) {
                    if (Integer.parseInt(result.getCount()) == Integer.parseInt(arg_))
                        return true;
                }
                return false;
            }catch (Exception e){
                return true;
            }
        }

        /**
         * ナンバーズ4取得
         *
         * @param doc_ 取得したドキュメント
         * @return 0:成功 1:成功，リソース解析で重複が見つかった 　-1:失敗(解析中に見つからなかった)
         * @throws Exception
         */
        private int getNumbers4Top(Document doc_) throws Exception {
            Elements resultTables = doc_.getElementsByTag("tbody");
            // No tbody at all means the page did not hold results, reported as -1.
            if (resultTables == null || resultTables.size() == 0) return -1;
            for (int j = 0; j <= resultTables.size() - 1; j++) {
                com.ai.tousenkigan.Result result = new com.ai.tousenkigan.Result();
                com.ai.tousenkigan.Result eachResult = new com.ai.tousenkigan.Result();
                Elements headTag = resultTables.get(j).getElementsByTag("th");
                // The draw count is the text between 第 and 回 with commas removed, so "第1,234回"
                // gives "1234". If either marker is missing, substring throws and the exception
                // leaves the method.
                String count = headTag.get(0).html().substring(headTag.get(0).html().indexOf("第") + 1, headTag.get(0).html().indexOf("回")).replace(",", "");
                // The same count in this batch is skipped; a count already stored ends the parse
                // with 1.
                if (containNumbers4(count)) continue;
                // Returning 1 abandons the remaining tables. Entries already added in this call
                // are kept.
                if(alreadyExist(Integer.parseInt(count),"numbers4"))return 1;
                Elements target = resultTables.get(j).getElementsByTag("tr");
                String value1 = target.get(1).getElementsByTag("span").get(1).html().replace("　", "");
                // The date is the second header cell up to the full-width opening parenthesis;
                // without one, substring throws.
                String date = headTag.get(1).html().substring(0, headTag.get(1).html().indexOf("（"));
                // Each character must be a digit, or parseInt throws and the whole call fails.
                String number1 = String.valueOf(Integer.parseInt(value1.substring(0, 1)));
                String number2 = String.valueOf(Integer.parseInt(value1.substring(1, 2)));
                String number3 = String.valueOf(Integer.parseInt(value1.substring(2, 3)));
                String number4 = String.valueOf(Integer.parseInt(value1.substring(3, 4)));
                // Prize rows 5-8 are fixed positions in the table, with the winner count in column
                // 4 and the price in column 5.
                Elements hit1 = resultTables.get(j).getElementsByTag("tr").get(5).getElementsByTag("td");
                Elements hit2 = resultTables.get(j).getElementsByTag("tr").get(6).getElementsByTag("td");
                Elements hit3 = resultTables.get(j).getElementsByTag("tr").get(7).getElementsByTag("td");
                Elements hit4 = resultTables.get(j).getElementsByTag("tr").get(8).getElementsByTag("td");
                String kai1 = hit1.get(4).html();
                String price1 = hit1.get(5).html();
                String kai2 = hit2.get(4).html();
                String price2 = hit2.get(5).html();
                String kai3 = hit3.get(4).html();
                String price3 = hit3.get(5).html();
                String kai4 = hit4.get(4).html();
                String price4 = hit4.get(5).html();
                Number number = new Number();
                number.setNum1(Integer.parseInt(number1));
                number.setNum2(Integer.parseInt(number2));
                number.setNum3(Integer.parseInt(number3));
                number.setNum4(Integer.parseInt(number4));
                eachResult.setNumber(number);
                eachResult.setHit1(kai1);
                eachResult.setHit2(kai2);
                eachResult.setHit3(kai3);
                eachResult.setHit4(kai4);
                eachResult.setPrice1(price1);
                eachResult.setPrice2(price2);
                eachResult.setPrice3(price3);
                eachResult.setPrice4(price4);
                eachResult.setCount(count);
                eachResult.setDate(date);
                mUpdateResultNumbers4.add(eachResult);
                Log.d("HomeActivity", "取得情報 numbers " + result.getCount());
            }
            return 0;
        }

        /**
         * ナンバーズ3取得
         *
         * @param doc_ 取得したドキュメント
         * @return 0:成功 1:成功，リソース解析で重複が見つかった 　-1:失敗(解析中に見つからなかった)
         */
        private int getNumbers3Top(Document doc_) throws Exception {
            Elements resultTables = doc_.getElementsByTag("tbody");
            if (resultTables == null || resultTables.size() == 0) return -1;
            for (int j = 0; j <= resultTables.size() - 1; j++) {
                com.ai.tousenkigan.Result result = new com.ai.tousenkigan.Result();
                Elements headTag = resultTables.get(j).getElementsByTag("th");
                String count = headTag.get(0).html().substring(headTag.get(0).html().indexOf("第") + 1, headTag.get(0).html().indexOf("回")).replace(",", "");
                if (containNumbers3(count)) continue;
                if(alreadyExist(Integer.parseInt(count),"numbers3"))return 1;
                Elements target = resultTables.get(j).getElementsByTag("tr");
                // Numbers 3 reads the first span of row 1, where Numbers 4 reads the second.
                String value1 = target.get(1).getElementsByTag("span").get(0).html().replace("　", "");
                String date = headTag.get(1).html().substring(0, headTag.get(1).html().indexOf("（"));
                String number1 = String.valueOf(Integer.parseInt(value1.substring(0, 1)));
                String number2 = String.valueOf(Integer.parseInt(value1.substring(1, 2)));
                String number3 = String.valueOf(Integer.parseInt(value1.substring(2, 3)));
                // Numbers 3 has five prize rows (5-9), with count and price in columns 1 and 2.
                Elements hit1 = resultTables.get(j).getElementsByTag("tr").get(5).getElementsByTag("td");
                Elements hit2 = resultTables.get(j).getElementsByTag("tr").get(6).getElementsByTag("td");
                Elements hit3 = resultTables.get(j).getElementsByTag("tr").get(7).getElementsByTag("td");
                Elements hit4 = resultTables.get(j).getElementsByTag("tr").get(8).getElementsByTag("td");
                Elements hit5 = resultTables.get(j).getElementsByTag("tr").get(9).getElementsByTag("td");
                String kai1 = hit1.get(1).html();
                String price1 = hit1.get(2).html();
                String kai2 = hit2.get(1).html();
                String price2 = hit2.get(2).html();
                String kai3 = hit3.get(1).html();
                String price3 = hit3.get(2).html();
                String kai4 = hit4.get(1).html();
                String price4 = hit4.get(2).html();
                String kai5 = hit5.get(1).html();
                String price5 = hit5.get(2).html();
                Number number = new Number();
                number.setNum1(Integer.parseInt(number1));
                number.setNum2(Integer.parseInt(number2));
                number.setNum3(Integer.parseInt(number3));
                result.setNumber(number);
                result.setHit1(kai1);
                result.setHit2(kai2);
                result.setHit3(kai3);
                result.setHit4(kai4);
                result.setHit5(kai5);
                result.setPrice1(price1);
                result.setPrice2(price2);
                result.setPrice3(price3);
                result.setPrice4(price4);
                result.setPrice5(price5);
                result.setCount(count);
                result.setDate(date);
                mUpdateResultNumbers3.add(result);
                Log.d("HomeActivity", "取得情報 numbers3 " + result.getCount());
            }
            return 0;
        }

        /**
         * ビンゴ取得
         *
         * @param doc_ 取得したドキュメント
         * @return 0:成功 1:成功，リソース解析で重複が見つかった -1:失敗(解析中に見つからなかった)
         */
        private int getBingoTop(Document doc_) throws Exception {
            Elements resultTables = doc_.getElementsByClass("bg");
            if (resultTables == null || resultTables.size() == 0) return -1;
            // Bingo tables are walked from last to first, unlike the Numbers parsers.
            for (int j = resultTables.size() - 1; j >= 0; j--) {
                com.ai.tousenkigan.Result result = new com.ai.tousenkigan.Result();
                Elements hit = resultTables.get(j).getElementsByTag("td");
                String headTag = resultTables.get(j).getElementsByClass("lb").html();
                // Tables whose header lacks both 第 and 回 are skipped rather than treated as a
                // failure.
                if (!(headTag.contains("第") && headTag.contains("回"))) continue;
                // Parsing and re-printing normalizes the count, so "0123" is stored as "123". A
                // header with 回 before 第 makes substring throw.
                String count = String.valueOf(Integer.parseInt(headTag.substring(headTag.indexOf("第") + 1, headTag.indexOf("回"))));
                if (containBingo(count)) continue;
                if(alreadyExist(Integer.parseInt(count),"bingo"))return 1;
                // The date is everything after the four characters of the 抽選日 label and its
                // full-width space.
                String date = headTag.substring(headTag.indexOf("抽選日　") + 4);
                String value1 = hit.get(0).html();
                String value2 = hit.get(1).html();
                String value3 = hit.get(2).html();
                String value4 = hit.get(3).html();
                // Cell 4 is not read, so the winning numbers come from cells 0-3 and 5-8.
                String value5 = hit.get(5).html();
                String value6 = hit.get(6).html();
                String value7 = hit.get(7).html();
                // This literal replacement is applied only to the eighth value; the earlier values
                // are checked against it in the incomplete-result test below.
                String value8 = hit.get(8).html().replace("ＸＸ", "38");
                // Prize cells sit at fixed offsets: sync and price pairs every six cells from 24,
                // and the ball, big/small and even/odd pairs at 27, 33 and 39. Any change to the
                // page layout shifts all of them.
                String sync1 = hit.get(24).html();
                String price1 = hit.get(25).html();
                String sync2 = hit.get(30).html();
                String price2 = hit.get(31).html();
                String sync3 = hit.get(36).html();
                String price3 = hit.get(37).html();
                String sync4 = hit.get(42).html();
                String price4 = hit.get(43).html();
                String ball = hit.get(27).html();
                String ballPrice = hit.get(28).html();
                String bigSmall = hit.get(33).html();
                String bigSmallPrice = hit.get(34).html();
                String evenOdd = hit.get(39).html();
                String evenOddPrice = hit.get(40).html();
                // Incomplete or not yet drawn results
                if (date.equals("") || value1.equals("") || value2.equals("") || value3.equals("") || value4.equals("")
                        || value5.equals("") ||value1.equals("ＸＸ") || value2.equals("ＸＸ") || value3.equals("ＸＸ") || value4.equals("ＸＸ")
                        || sync1.equals("")
                        || sync2.equals("口")
                        || sync3.equals("口")
                        || sync4.equals("口")) return -1;
                Number number = new Number();
                number.setNum1(Integer.parseInt(value1));
                number.setNum2(Integer.parseInt(value2));
                number.setNum3(Integer.parseInt(value3));
                number.setNum4(Integer.parseInt(value4));
                number.setNum5(Integer.parseInt(value5));
                number.setNum6(Integer.parseInt(value6));
                number.setNum7(Integer.parseInt(value7));
                number.setNum8(Integer.parseInt(value8));
                result.setNumber(number);
                result.setHit1(sync1);
                result.setHit2(sync2);
                result.setHit3(sync3);
                result.setHit4(sync4);
                result.setHit5(ball);
                result.setHit6(bigSmall);
                result.setHit7(evenOdd);
                result.setPrice1(price1);
                result.setPrice2(price2);
                result.setPrice3(price3);
                result.setPrice4(price4);
                result.setPrice5(ballPrice);
                result.setPrice6(bigSmallPrice);
                result.setPrice7(evenOddPrice);
                result.setCount(count);
                result.setDate(date);
                mUpdateResultBingo.add(result);
                Log.d("HomeActivity", "取得情報 bingo " + result.getCount());
            }
            return 0;
        }

        /**
         * ミニロト最新取得
         *
         * @param doc_ 取得したドキュメント
         * @return 0:成功 1:成功，リソース解析で重複が見つかった -1:失敗(解析中に見つからなかった)
         */
        private int getMinilotoTopLatest(Document doc_) throws Exception {
            // Mini Loto is parsed row by row, and the first row whose first cell contains 第 and 回
            // is taken as the header.
            Elements result_table_ = doc_.getElementsByTag("tr");
            if (result_table_ == null || result_table_.size() == 0) return -1;
            for (int j = 0; j < result_table_.size(); j++) {
                com.ai.tousenkigan.Result result = new com.ai.tousenkigan.Result();
                Elements headTag = result_table_.get(j).getElementsByTag("td");
                if(headTag.size() == 0)continue ;
                if(!(headTag.get(0).html().contains("第")&&headTag.get(0).html().contains("回")))continue;
                // The count separator here is a full-width comma, so "第1，234回" gives "1234".
                String count = headTag.get(0).html().substring(headTag.get(0).html().indexOf("第") + 1, headTag.get(0).html().indexOf("回")).replace("，","");
                if (containMiniKoto(count)) continue;
                if(alreadyExist(Integer.parseInt(count),"miniloto"))return 1;
                // The third full-width-space token is split on the full-width period, and parts 1
                // and 2 become month and day; a token like "x．1．5" yields month 1, day 5. Fewer
                // than three parts throws, and so does fewer than three space tokens.
                String[] tmp = headTag.get(0).html().split("　")[2].split("．");
                // The year comes from the device clock, not the page, so a draw dated in the
                // previous year is stored with the current year.
                String date = Calendar.getInstance().get(Calendar.YEAR) + "年" + Integer.parseInt(tmp[1]) + "月" + Integer.parseInt(tmp[2]) + "日";
                // Numbers are always read from rows 0 and 1, and prizes from rows 3 to 6, whatever
                // row j held the header. This only holds because the loop stops after the first
                // new entry.
                String number1 = result_table_.get(0).getElementsByTag("img").get(0).attr("alt").replace("<br />", "").trim();
                String number2 = result_table_.get(0).getElementsByTag("img").get(1).attr("alt").replace("<br />", "").trim();
                String number3 = result_table_.get(0).getElementsByTag("img").get(2).attr("alt").replace("<br />", "").trim();
                String number4 = result_table_.get(0).getElementsByTag("img").get(3).attr("alt").replace("<br />", "").trim();
                String number5 = result_table_.get(0).getElementsByTag("img").get(4).attr("alt").replace("<br />", "").trim();
                // attr on the whole selection returns the alt of the first img that has one, so
                // the bonus number comes from row 1's first such image.
                String numberB1 = result_table_.get(1).getElementsByTag("img").attr("alt").replace("<br />", "").trim();
                Elements hit1 = result_table_.get(3).getElementsByTag("td");
                Elements hit2 = result_table_.get(4).getElementsByTag("td");
                Elements hit3 = result_table_.get(5).getElementsByTag("td");
                Elements hit4 = result_table_.get(6).getElementsByTag("td");
                String kai1 = hit1.get(1).html();
                String price1 = hit1.get(2).html();
                String kai2 = hit2.get(1).html();
                String price2 = hit2.get(2).html();
                String kai3 = hit3.get(1).html();
                String price3 = hit3.get(2).html();
                String kai4 = hit4.get(1).html();
                String price4 = hit4.get(2).html();
                Number number = new Number();
                number.setNum1(Integer.parseInt(number1));
                number.setNum2(Integer.parseInt(number2));
                number.setNum3(Integer.parseInt(number3));
                number.setNum4(Integer.parseInt(number4));
                number.setNum5(Integer.parseInt(number5));
                number.setNumB1(Integer.parseInt(numberB1));
                result.setNumber(number);
                result.setHit1(kai1);
                result.setHit2(kai2);
                result.setHit3(kai3);
                result.setHit4(kai4);
                result.setPrice1(price1);
                result.setPrice2(price2);
                result.setPrice3(price3);
                result.setPrice4(price4);
                result.setCount(count);
                result.setDate(date);
                mUpdateResultMiniLoto.add(result);
                Log.d("HomeActivity", "取得情報 miniloto " + result.getCount());
                // At most one Mini Loto entry is collected per call.
                break;
            }
            return 0;
        }

    }
}
