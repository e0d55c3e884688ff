package com.ai.tousenkigan;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class HomeActivity extends BaseActivity implements View.OnClickListener {

	//class UpdateResult
	private class UpdateResult extends AsyncTask<String, Void, Integer>{
		private ArrayList<com.ai.tousenkigan.Result> mUpdateResultLoto7 = new ArrayList<com.ai.tousenkigan.Result>();
		private ArrayList<com.ai.tousenkigan.Result> mUpdateResultLoto6 = new ArrayList<com.ai.tousenkigan.Result>();
		private ArrayList<com.ai.tousenkigan.Result> mUpdateResultBingo = new ArrayList<com.ai.tousenkigan.Result>();

		/**
		 * Parses one Bingo result page whose draw number the caller passes in as count. Returns 0
		 * when the draw was added or was already in the list, and -1 when the page has no td cells
		 * or still shows placeholder values. Parse and index errors are thrown to the caller.
		 */
		private int getBingoHp(Document doc, String count) throws Exception{
			Elements elements = doc.getElementsByTag("td");
			if(elements == null || elements.size() == 0){
				return -1;
			}
			com.ai.tousenkigan.Result tmpResult = new com.ai.tousenkigan.Result();
			// A draw number already gathered in this task is treated as success, so the same page
			// is never added twice.
			for(com.ai.tousenkigan.Result r : mUpdateResultBingo){
				if(r.getCount().equals(count)){
					return 0;
				}
			}
			int year;
			int date;
			int set;
			String tmpDate;
			String tmpSet;
			String title = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html();
			year = title.indexOf("年");
			date = title.indexOf("日");
			set = title.indexOf("セット");
			// This takes the four characters before 年 through 日. For a title holding "2013年5月1日",
			// year is the index of 年, so the cut starts at the 2 and ends at 日, giving
			// "2013年5月1日".
			tmpDate = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().substring(year - 4, date + 1);
			// The set is the single character just before セット, so only a one-digit set is read.
			tmpSet = doc.getElementsByTag("h3").get(0).getElementsByTag("span").html().substring(set - 1, set);

			// The first eight img alt texts on the page are taken as the eight drawn numbers, in
			// page order.
			String num1 = doc.getElementsByTag("img").get(0).attr("alt");
			String num2 = doc.getElementsByTag("img").get(1).attr("alt");
			String num3 = doc.getElementsByTag("img").get(2).attr("alt");
			String num4 = doc.getElementsByTag("img").get(3).attr("alt");
			String num5 = doc.getElementsByTag("img").get(4).attr("alt");
			String num6 = doc.getElementsByTag("img").get(5).attr("alt");
			String num7 = doc.getElementsByTag("img").get(6).attr("alt");
			String num8 = doc.getElementsByTag("img").get(7).attr("alt");

			// The td cells come in groups of three per prize rank: the hit count at 0, 3, ... 18,
			// and the price one cell later. Cell 21 holds the total.
			String hit1 = elements.get(0).getElementsByTag("span").html();
			String hit2 = elements.get(3).getElementsByTag("span").html();
			String hit3 = elements.get(6).getElementsByTag("span").html();
			String hit4 = elements.get(9).getElementsByTag("span").html();
			String hit5 = elements.get(12).getElementsByTag("span").html();
			String hit6 = elements.get(15).getElementsByTag("span").html();
			String hit7 = elements.get(18).getElementsByTag("span").html();
			String price1 = elements.get(1).getElementsByTag("span").html();
			String price2 = elements.get(4).getElementsByTag("span").html();
			String price3 = elements.get(7).getElementsByTag("span").html();
			String price4 = elements.get(10).getElementsByTag("span").html();
			String price5 = elements.get(13).getElementsByTag("span").html();
			String price6 = elements.get(16).getElementsByTag("span").html();
			String price7 = elements.get(19).getElementsByTag("span").html();
			String totalPrice = elements.get(21).getElementsByTag("span").html();
			// XX, 0, 00, an empty value and 口 are the forms the page shows before results are
			// final. Any of them rejects the whole page.
			if(tmpDate.equals("") || Integer.parseInt(num1) == 0 || num1.equals("") || num1.equals("XX") || num1.equals("0") || num1.equals("00") || num2.equals("XX") || num2.equals("0") || num2.equals("00")|| num2.equals("") || num3.equals("") || num4.equals("") || num5.equals("") || hit1.equals("") || hit1.equals("XX") || hit2.equals("口") || hit3.equals("口") || hit4.equals("口")){
				return -1;
			}
			Number num = new Number();
			num.setNum1(Integer.parseInt(num1));
			num.setNum2(Integer.parseInt(num2));
			num.setNum3(Integer.parseInt(num3));
			num.setNum4(Integer.parseInt(num4));
			num.setNum5(Integer.parseInt(num5));
			num.setNum6(Integer.parseInt(num6));
			num.setNum7(Integer.parseInt(num7));
			num.setNum8(Integer.parseInt(num8));
			tmpResult.setNumber(num);
			tmpResult.setHit1(hit1);
			tmpResult.setHit2(hit2);
			tmpResult.setHit3(hit3);
			tmpResult.setHit4(hit4);
			tmpResult.setHit5(hit5);
			tmpResult.setHit6(hit6);
			tmpResult.setHit7(hit7);
			tmpResult.setPrice1(price1);
			tmpResult.setPrice2(price2);
			tmpResult.setPrice3(price3);
			tmpResult.setPrice4(price4);
			tmpResult.setPrice5(price5);
			tmpResult.setPrice6(price6);
			tmpResult.setPrice7(price7);
			tmpResult.setCount(count);
			tmpResult.setDate(tmpDate);
			tmpResult.setTotalPrice(totalPrice);
			tmpResult.setSet(tmpSet);
			mUpdateResultBingo.add(tmpResult);
			return 0;
		}
		/**
		 * Scans the Loto7 summary blocks with class "bg". Returns 1 as soon as a draw already
		 * stored is met, which ends the scan so older blocks are not read. Returns 0 on a draw
		 * already gathered in this task, or after all blocks, and -1 when a block holds
		 * placeholders.
		 */
		private int getLoto7Top(Document doc) throws Exception{
			Elements elements = doc.getElementsByClass("bg");
			if(elements == null || elements.size() == 0){
				return -1;
			}
			for(int i=0; i<elements.size(); i++){
				com.ai.tousenkigan.Result tmpResult = new com.ai.tousenkigan.Result();
				String count = elements.get(i).getElementsByTag("div").html();
				if(count.contains("第") && count.contains("回")){
					// The draw number is the text between 第 and 回, with the full-width comma
					// removed, so "第1，234回" gives "1234".
					count = count.substring(count.indexOf("第") + 1, count.indexOf("回")).replace("，", "");
					for(com.ai.tousenkigan.Result r : mUpdateResultLoto7){
						// Returning here ends the whole scan, not just this block.
						if(r.getCount().equals(count)){
							return 0;
						}
					}
					if(alreadyExist(Integer.parseInt(count), "loto7")){
						return 1;
					}
					Elements e = elements.get(i).getElementsByTag("td");
					// The header is split on the full-width space. The second part, after ".抽選" is
					// removed, is a date joined by full-width dots.
					String tmpDate[] = elements.get(i).getElementsByTag("div").html().split("　");
					String date = tmpDate[1].replace(".抽選", "");
					// The year comes from the device clock, not the page. parseInt drops leading
					// zeros, so "2013．05．10" becomes the current year followed by "5月10日".
					String year = Calendar.getInstance().get(Calendar.YEAR) + "年";
					int month = Integer.parseInt(date.split("．")[1]);
					int dates = Integer.parseInt(date.split("．")[2]);
					date =  year + month + "月" + dates + "日";
					// Cells 0 to 6 hold the main numbers and cells 7 and 8 the bonus numbers, each
					// as an img alt text.
					String num1 = e.get(0).getElementsByAttribute("alt").attr("alt");
					String num2 = e.get(1).getElementsByAttribute("alt").attr("alt");
					String num3 = e.get(2).getElementsByAttribute("alt").attr("alt");
					String num4 = e.get(3).getElementsByAttribute("alt").attr("alt");
					String num5 = e.get(4).getElementsByAttribute("alt").attr("alt");
					String num6 = e.get(5).getElementsByAttribute("alt").attr("alt");
					String num7 = e.get(6).getElementsByAttribute("alt").attr("alt");
					String numB1 = e.get(7).getElementsByAttribute("alt").attr("alt");
					String numB2 = e.get(8).getElementsByAttribute("alt").attr("alt");
					// From cell 10 on, each prize rank takes four cells: the hit count, then the
					// price in the next cell. Ranks 1 to 6 are at 10 to 31, the carry-over is at
					// 34 and the total at 37.
					String hit1 = e.get(10).html();
					// A first-prize count may be wrapped in a font tag, so the inner text is taken
					// instead.
					if(hit1.contains("font")){
						hit1 = e.get(10).getElementsByTag("font").html();
					}
					String price1 = e.get(11).html();
					String hit2 = e.get(14).html();
					String price2 = e.get(15).html(); 
					String hit3 = e.get(18).html();
					String price3 = e.get(19).html();
					String hit4 = e.get(22).html();
					String price4 = e.get(23).html();
					String hit5 = e.get(26).html();
					String price5 = e.get(27).html();
					String hit6 = e.get(30).html();
					String price6 = e.get(31).html();
					String carryOver = e.get(34).html();
					String totalPrice = e.get(37).html();
					String set = "";
					try{
						// The set digit is the eleventh character of cell 38. The link text is
						// tried first, and the whole cell text is used when the cut throws.
						set = e.get(38).getElementsByTag("a").html().substring(10, 11);
					}catch(Exception ex){
						set = e.get(38).html().substring(10, 11);
					}
					if(date.equals("") || num1.equals("") || num1.equals("XX") || num1.equals("0") || num1.equals("00") || num2.equals("XX") || num2.equals("0") || num2.equals("00")|| num2.equals("") || num3.equals("") || num4.equals("") || num5.equals("") || numB1.equals("") || hit1.equals("") || hit2.equals("口") || hit3.equals("口") || hit4.equals("口")){
						return -1;
					}
					Number num = new Number();
					num.setNum1(Integer.parseInt(num1));
					num.setNum2(Integer.parseInt(num2));
					num.setNum3(Integer.parseInt(num3));
					num.setNum4(Integer.parseInt(num4));
					num.setNum5(Integer.parseInt(num5));
					num.setNum6(Integer.parseInt(num6));
					num.setNum7(Integer.parseInt(num7));
					num.setNumB1(Integer.parseInt(numB1));
					num.setNumB2(Integer.parseInt(numB2));
					tmpResult.setNumber(num);
					tmpResult.setHit1(hit1);
					tmpResult.setHit2(hit2);
					tmpResult.setHit3(hit3);
					tmpResult.setHit4(hit4);
					tmpResult.setHit5(hit5);
					tmpResult.setHit6(hit6);
					tmpResult.setPrice1(price1);
					tmpResult.setPrice2(price2);
					tmpResult.setPrice3(price3);
					tmpResult.setPrice4(price4);
					tmpResult.setPrice5(price5);
					tmpResult.setPrice6(price6);
					tmpResult.setCount(count);
					tmpResult.setDate(date);
					tmpResult.setTotalPrice(totalPrice);
					tmpResult.setCarryOver(carryOver);
					tmpResult.setSet(set);
					mUpdateResultLoto7.add(tmpResult);
					Log.d("HomeActivity", "取得情報 loto7 " + tmpResult.getCount());
				}
			}
			return 0;
		}
		/**
		 * Same as getLoto6Top's Loto7 twin, but with six main numbers and one bonus. Here the
		 * ASCII comma is removed, and the date is the third space-separated part.
		 */
		private int getLoto6Top(Document doc) throws Exception{
			Elements elements = doc.getElementsByClass("bg");
			if(elements == null || elements.size() == 0){
				return -1;
			}
			for(int i=0; i<elements.size(); i++){
				com.ai.tousenkigan.Result tmpResult = new com.ai.tousenkigan.Result();
				String count = elements.get(i).getElementsByTag("div").html().replace(",", "");
				if(count.contains("第") && count.contains("回")){
					count = count.substring(count.indexOf("第") + 1, count.indexOf("回"));
					for(com.ai.tousenkigan.Result r : mUpdateResultLoto6){
						if(r.getCount().equals(count)){
							return 0;
						}
					}
					if(alreadyExist(Integer.parseInt(count), "loto6")){
						return 1;
					}
					// Ranks 1 to 5 are at cells 8 to 25 in steps of four, the carry-over is at 28,
					// the total at 31 and the set cell at 32.
					Elements e = elements.get(i).getElementsByTag("td");
					String tmpDate[] = elements.get(i).getElementsByTag("div").html().replace(",", "").split("　");
					String date = tmpDate[2].replace("．抽選", "");
					String year = Calendar.getInstance().get(Calendar.YEAR) + "年";
					int month = Integer.parseInt(date.split("．")[1]);
					int dates = Integer.parseInt(date.split("．")[2]);
					date =  year + month + "月" + dates + "日";
					String num1 = e.get(0).getElementsByAttribute("alt").attr("alt");
					String num2 = e.get(1).getElementsByAttribute("alt").attr("alt");
					String num3 = e.get(2).getElementsByAttribute("alt").attr("alt");
					String num4 = e.get(3).getElementsByAttribute("alt").attr("alt");
					String num5 = e.get(4).getElementsByAttribute("alt").attr("alt");
					String num6 = e.get(5).getElementsByAttribute("alt").attr("alt");
					String numB1 = e.get(6).getElementsByAttribute("alt").attr("alt");
					String hit1 = e.get(8).html();
					if(hit1.contains("font")){
						hit1 = e.get(8).getElementsByTag("font").html();
					}
					String price1 = e.get(9).html();
					String hit2 = e.get(12).html();
					String price2 = e.get(13).html(); 
					String hit3 = e.get(16).html();
					String price3 = e.get(17).html();
					String hit4 = e.get(20).html();
					String price4 = e.get(21).html();
					String hit5 = e.get(24).html();
					String price5 = e.get(25).html();
					String carryOver = e.get(28).html();
					String totalPrice = e.get(31).html();
					String set = "";
					try{
						set = e.get(32).getElementsByTag("a").html().substring(10, 11);
					}catch(Exception ex){
						set = e.get(32).html().substring(10, 11);
					}
					if(date.equals("") || num1.equals("") || num1.equals("XX") || num1.equals("0") || num1.equals("00") || num2.equals("XX") || num2.equals("0") || num2.equals("00")|| num2.equals("") || num3.equals("") || num4.equals("") || num5.equals("") || numB1.equals("") || hit1.equals("") || hit2.equals("口") || hit3.equals("口") || hit4.equals("口")){
						return -1;
					}
					//一時退避
					Number num = new Number();
					num.setNum1(Integer.parseInt(num1));
					num.setNum2(Integer.parseInt(num2));
					num.setNum3(Integer.parseInt(num3));
					num.setNum4(Integer.parseInt(num4));
					num.setNum5(Integer.parseInt(num5));
					num.setNum6(Integer.parseInt(num6));
					num.setNumB1(Integer.parseInt(numB1));
					tmpResult.setNumber(num);
					tmpResult.setHit1(hit1);
					tmpResult.setHit2(hit2);
					tmpResult.setHit3(hit3);
					tmpResult.setHit4(hit4);
					tmpResult.setHit5(hit5);
					tmpResult.setPrice1(price1);
					tmpResult.setPrice2(price2);
					tmpResult.setPrice3(price3);
					tmpResult.setPrice4(price4);
					tmpResult.setPrice5(price5);
					tmpResult.setCount(count);
					tmpResult.setDate(date);
					tmpResult.setTotalPrice(totalPrice);
					tmpResult.setCarryOver(carryOver);
					tmpResult.setSet(set);
					mUpdateResultLoto6.add(tmpResult);
					Log.d("HomeActivity", "取得情報 loto6 " + tmpResult.getCount());
				}
			}
			return 0;
		}
		/**
		 * Reads a Loto6 table row by row from the last row up. Returns 1 on the first draw already
		 * stored and -1 on a row with placeholders. No total or set is recorded here.
		 */
		private int getLoto6(Document doc) throws Exception{
			Elements elements = doc.getElementsByTag("tr");
			if(elements == null || elements.size() == 0){
				return -1;
			}
			for(int i=(elements.size()-1); i>=0; i--){
				com.ai.tousenkigan.Result tmpResult = new com.ai.tousenkigan.Result();
				Elements e = elements.get(i).getElementsByTag("td");
				if(e.size() != 0){
					String count = e.get(0).html();
					if(count.contains("第") && count.contains("回")){
						// A draw row with an empty first-number cell is skipped, as its numbers
						// are not out yet.
						if(e.get(2).html().isEmpty()){
							continue;
						}
						count = e.get(0).html().substring(e.get(0).html().indexOf("第") + 1, e.get(0).html().indexOf("回"));
						// Unlike the summary parsers, a draw already gathered here skips only that
						// row, and the scan goes on.
						if(containLoto6(count)){
							continue;
						}
						if(alreadyExist(Integer.parseInt(count), "loto6")){
							return 1;
						}
						String date = e.get(1).html();
						// The line break in the date cell is removed as the literal text "<br />
						// ", so other spellings of the tag are kept.
						date = date.replace("<br /> ", "");
						String num1 = trimString(e.get(2).html());
						String num2 = trimString(e.get(3).html());
						String num3 = trimString(e.get(4).html());
						String num4 = trimString(e.get(5).html());
						String num5 = trimString(e.get(6).html());
						String num6 = trimString(e.get(7).html());
						String numB1 = trimString(e.get(8).html());
						String hit1 = e.get(9).html();
						String price1 = e.get(10).html();
						String hit2 = e.get(11).html();
						String price2 = e.get(12).html(); 
						String hit3 = e.get(13).html();
						String price3 = e.get(14).html();
						String hit4 = e.get(15).html();
						String price4 = e.get(16).html();
						String hit5 = e.get(17).html();
						String price5 = e.get(18).html();
						String carryOver = e.get(19).html();
						if(date.equals("") || num1.equals("") || num1.equals("XX") || num1.equals("0") || num1.equals("00") || num2.equals("XX") || num2.equals("0") || num2.equals("00")|| num2.equals("") || num3.equals("") || num4.equals("") || num5.equals("") || num6.equals("") || numB1.equals("")|| hit1.equals("") || hit2.equals("口") || hit3.equals("口") || hit4.equals("口") || hit5.equals("口")){
							return -1;
						}
						//一時退避
						Number num = new Number();
						num.setNum1(Integer.parseInt(num1));
						num.setNum2(Integer.parseInt(num2));
						num.setNum3(Integer.parseInt(num3));
						num.setNum4(Integer.parseInt(num4));
						num.setNum5(Integer.parseInt(num5));
						num.setNum6(Integer.parseInt(num6));
						num.setNumB1(Integer.parseInt(numB1));
						tmpResult.setNumber(num);
						tmpResult.setHit1(hit1);
						tmpResult.setHit2(hit2);
						tmpResult.setHit3(hit3);
						tmpResult.setHit4(hit4);
						tmpResult.setHit5(hit5);
						tmpResult.setPrice1(price1);
						tmpResult.setPrice2(price2);
						tmpResult.setPrice3(price3);
						tmpResult.setPrice4(price4);
						tmpResult.setPrice5(price5);
						tmpResult.setCount(count);
						tmpResult.setDate(date);
						tmpResult.setCarryOver(carryOver);
						mUpdateResultLoto6.add(tmpResult);
						Log.d("HomeActivity", "取得情報 loto6 " + tmpResult.getCount());
					}
				}
			}
			return 0;
		}

		/**
		 * Compares draw numbers as integers, so "0123" matches "123". If any count cannot be
		 * parsed, it answers true, and the caller then skips that draw.
		 */
		private boolean containLoto6(String count){
			try{
				Iterator<com.ai.tousenkigan.Result> iterator = mUpdateResultLoto6.iterator();
				while(iterator.hasNext()){
					if(Integer.parseInt(iterator.next().getCount()) == Integer.parseInt(count)){
						return true;
					}
				}
				return false;
			}catch(Exception e){
				return true;
			}
		}
		private boolean containLoto7(String count){
			try{
				Iterator<com.ai.tousenkigan.Result> iterator = mUpdateResultLoto7.iterator();
				while(iterator.hasNext()){
					if(Integer.parseInt(iterator.next().getCount()) == Integer.parseInt(count)){
						return true;
					}
				}
				return false;
			}catch(Exception e){
				return true;
			}
		}
	}

}
