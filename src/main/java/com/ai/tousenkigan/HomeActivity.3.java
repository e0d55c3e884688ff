package com.ai.tousenkigan;

import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Holds the purchased tickets read from the history database, one list per game, filled by the
 * background update task.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener{
	private DatabaseAdapter mDatabaseAdapter;
	private ArrayList<com.ai.tousenkigan.Result> mPurchaseListLoto7 = new ArrayList<com.ai.tousenkigan.Result>();
	private ArrayList<com.ai.tousenkigan.Result> mPurchaseListLoto6 = new ArrayList<com.ai.tousenkigan.Result>();
	private ArrayList<com.ai.tousenkigan.Result> mPurchaseListMiniLoto = new ArrayList<com.ai.tousenkigan.Result>();
	private ArrayList<com.ai.tousenkigan.Result> mPurchaseListNumbers4 = new ArrayList<com.ai.tousenkigan.Result>();
	private ArrayList<com.ai.tousenkigan.Result> mPurchaseListNumbers3 = new ArrayList<com.ai.tousenkigan.Result>();
	private ArrayList<com.ai.tousenkigan.Result> mPurchaseListBingo = new ArrayList<com.ai.tousenkigan.Result>();

	/**
	 * UpdateResultタスク
	 *
	 */
	private class UpdateResult extends AsyncTask<String, Void, Integer>{
		private ArrayList<com.ai.tousenkigan.Result> mUpdateResultLoto7 = new ArrayList<com.ai.tousenkigan.Result>();
		private ArrayList<com.ai.tousenkigan.Result> mUpdateResultLoto6 = new ArrayList<com.ai.tousenkigan.Result>();
		private ArrayList<com.ai.tousenkigan.Result> mUpdateResultBingo = new ArrayList<com.ai.tousenkigan.Result>();
		private ArrayList<com.ai.tousenkigan.Result> mUpdateResultKisekae = new ArrayList<com.ai.tousenkigan.Result>();


		@Override
		protected Integer doInBackground(String... params) {
			// Starts at 0 and is only ever set to -1, so one failed step marks the whole run as
			// failed while the later steps still run.
			Integer result = 0;
			long startTime;

			// 数字選択商品の購入リストを取得（DBからデータを取得）
			startTime = System.currentTimeMillis();
			// Purchase lists are loaded first; table numbers 1, 2, 3, 5, 6 and 7 map to loto7,
			// loto6, miniloto, numbers4, numbers3 and bingo, and 4 is never requested here.
			try {
				getPurchaseList(1);
				getPurchaseList(2);
				getPurchaseList(3);
				getPurchaseList(5);
				getPurchaseList(6);
				getPurchaseList(7);
			} catch (Exception e) {
				result = -1;
			}

			// LOTO7(みずほ銀行サイトを使う)
			try {
				// A failure here is ignored on purpose and does not change the result code, unlike
				// the steps that follow.
				updateLoto7FromMizuho();
			} catch (Exception e) {
				// 何もしない
			}
			// This elapsed time also includes the LOTO7 Mizuho step, because the timer is not
			// reset before it.
			Log.e("time", "getPurchaseList " + (System.currentTimeMillis() - startTime) + "ms");

			// LOTO7
			startTime = System.currentTimeMillis();
			try {
				updateLoto7();
			} catch (Exception e) {
				result = -1;
			}
			Log.e("time", "updateLoto7 " + (System.currentTimeMillis() - startTime) + "ms");

			// LOTO7セット球を更新
			startTime = System.currentTimeMillis();
			try {
				// Must run after updateLoto7, because it only annotates the results already
				// collected in mUpdateResultLoto7 and returns at once when that list is empty.
				updateSetLoto7();
			} catch (Exception e) {
				result = -1;
			}
			Log.e("time", "updateSetLoto7 " + (System.currentTimeMillis() - startTime) + "ms");

			// LOTO6(みずほ銀行サイトを使う)
			try {
				updateLoto6FromMizuho();
			} catch (Exception e) {
				// 何もしない
			}

			// LOTO6
			startTime = System.currentTimeMillis();
			try {
				updateLoto6();
			} catch (Exception e) {
				result = -1;
			}
			Log.e("time", "updateLoto6 " + (System.currentTimeMillis() - startTime) + "ms");

			// LOTO6セット球を更新
			startTime = System.currentTimeMillis();
			try {
				// Same ordering rule as LOTO7: it depends on mUpdateResultLoto6 being filled by
				// updateLoto6 first.
				updateSetLoto6();
			} catch (Exception e) {
				result = -1;
			}
			Log.e("time", "updateSetLoto6 " + (System.currentTimeMillis() - startTime) + "ms");

			// ミニロト(みずほ銀行サイトを使う)
			try {
				updateMiniLotoFromMizuho();
			} catch (Exception e) {
				// 何もしない
			}

			// ミニロト
			startTime = System.currentTimeMillis();
			try {
				updateMiniLoto();
			} catch (Exception e) {
				result = -1;
			}
			Log.e("time", "updateMiniLoto " + (System.currentTimeMillis() - startTime) + "ms");

			// ミニロトセット球を更新
			startTime = System.currentTimeMillis();
			try {
				updateSetMiniLoto();
			} catch (Exception e) {
				result = -1;
			}
			Log.e("time", "updateSetMiniLoto " + (System.currentTimeMillis() - startTime) + "ms");

			// ナンバーズ(みずほ銀行サイトを使う)
			try {
				updateNumbersFromMizuho();
			} catch (Exception e) {
				// 何もしない
			}

			// ナンバーズ4
			startTime = System.currentTimeMillis();
			try {
				updateNumbers4();
			} catch (Exception e) {
				result = -1;
			}
			Log.e("time", "updateNumbers4 " + (System.currentTimeMillis() - startTime) + "ms");

			// ナンバーズ3
			try {
				// Numbers3 has no timer of its own; its time is not logged.
				updateNumbers3();
			} catch (Exception e) {
				result = -1;
			}

			// ビンゴ5（みずほ銀行サイトを使う）
			startTime = System.currentTimeMillis();
			try {
				updateBingo5FromMizuho();
			} catch (Exception e) {
				// 何もしない
			}

			// ビンゴ5
			try {
				updateBingo();
			} catch (Exception e) {
				result = -1;
			}
			Log.e("time", "updateBingo " + (System.currentTimeMillis() - startTime) + "ms");

			// 着せ替え
			try {
				updateKisekae();
			} catch (Exception e) {
				result = -1;
			}

			// セット球が未登録の回をすべて更新
			try {
				// The adapter is opened once for all three set-ball passes. If one of them throws
				// before close, the close line is skipped and the adapter stays open; those
				// methods catch their own exceptions, though, so in practice this is rare.
				mDatabaseAdapter.open();

				updateSetLoto7All();
				updateSetLoto6All();
				updateSetMiniLotoAll();

				mDatabaseAdapter.close();
			} catch (Exception e) {
				result = -1;
			}

			return result;
		}

		/**
		 * 購入リストを取得
		 *
		 * @param tableNumber
		 */
		private void getPurchaseList(int tableNumber) {
			String table = "loto7";
			String sql;
			String key = "_id";
			Cursor cursor;
			HistoryDatabaseCreater historyDatabaseCreater;

			if (tableNumber == 2) {
				table = "loto6";
			} else if (tableNumber == 3) {
				table = "miniloto";
			} else if (tableNumber == 5) {
				table = "numbers4";
			} else if (tableNumber == 6) {
				table = "numbers3";
			} else if (tableNumber == 7) {
				table = "bingo";
			}

			sql = "SELECT * FROM " + table + " ORDER BY " + key + " DESC";

			historyDatabaseCreater = new HistoryDatabaseCreater(HomeActivity.this);
			historyDatabaseCreater.open();

			cursor = historyDatabaseCreater.mDatabase.rawQuery(sql, null);

			try {
				// An empty table adds nothing, because moveToFirst returns false.
				if(cursor.moveToFirst()) {
					do {
						com.ai.tousenkigan.Result purchase = new com.ai.tousenkigan.Result();
						Number num = new Number();

						// 各パラメータを取得
						purchase.setCount(String.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
						purchase.setDate(cursor.getString(cursor.getColumnIndex("date")));
						purchase.setExpireDate(cursor.getString(cursor.getColumnIndex("expire_date")));
						purchase.setAutoCheck(cursor.getInt(cursor.getColumnIndex("auto_check")) > 0 ? true : false);

						int num1 = cursor.getInt(cursor.getColumnIndex("num1"));
						int num2 = cursor.getInt(cursor.getColumnIndex("num2"));
						int num3 = cursor.getInt(cursor.getColumnIndex("num3"));
						num.setNum1(num1);
						num.setNum2(num2);
						num.setNum3(num3);
						// The column count grows with the game: numbers3 reads num1 to num3,
						// numbers4 up to num4, miniloto up to num5, loto6 up to num6, loto7 up to
						// num7 and bingo up to num8. Reading a column the table lacks would give
						// index -1 and fail.
						if (tableNumber == 5 || tableNumber == 3 || tableNumber == 2 || tableNumber == 1 || tableNumber == 7) {
							num.setNum4(cursor.getInt(cursor.getColumnIndex("num4")));
						}
						if (tableNumber == 3 || tableNumber == 2 || tableNumber == 1 || tableNumber == 7) {
							num.setNum5(cursor.getInt(cursor.getColumnIndex("num5")));
						}
						if (tableNumber == 2 || tableNumber == 1 || tableNumber == 7) {
							num.setNum6(cursor.getInt(cursor.getColumnIndex("num6")));
						}
						if (tableNumber == 1 || tableNumber == 7) {
							num.setNum7(cursor.getInt(cursor.getColumnIndex("num7")));
						}
						if (tableNumber == 7) {
							num.setNum8(cursor.getInt(cursor.getColumnIndex("num8")));
						}
						purchase.setNumber(num);

						// リストに追加
						if (tableNumber == 1) {
							mPurchaseListLoto7.add(purchase);
						} else if (tableNumber == 2) {
							mPurchaseListLoto6.add(purchase);
						} else if (tableNumber == 3) {
							mPurchaseListMiniLoto.add(purchase);
						} else if (tableNumber == 5) {
							mPurchaseListNumbers4.add(purchase);
						} else if (tableNumber == 6) {
							mPurchaseListNumbers3.add(purchase);
						} else if (tableNumber == 7) {
							mPurchaseListBingo.add(purchase);
						}


					} while (cursor.moveToNext());
				}
			} finally {
				// The cursor is closed even if a column read throws. In that case
				// historyDatabaseCreater.close below is skipped.
				cursor.close();
			}
			historyDatabaseCreater.close();
		}

		/**
		 * セット球が未登録のLOTO7の回をすべて更新
		 * @throws IOException
		 */
		private void updateSetLoto7All() throws IOException {
			try {
				String count = mDatabaseAdapter.notExistCount("loto7");
				if (count.isEmpty()) {
					return;
				}

				// 最新回のページから取得
				Elements tds = Jsoup.connect("http://sougaku.com/loto7/data/detail/").get()
						.getElementsByClass("sokuho_tb1").get(0).getElementsByTag("tr").get(1).getElementsByTag("td");
				String latestCount = tds.get(0).html().replace("第", "").replace("回", "");
				String latestSet = tds.get(3).html();
				// The latest-draw page is fetched first; a direct index page is only requested
				// when the missing draw is not the latest one.
				if (count.equals(latestCount)) {
					mDatabaseAdapter.updateSetLoto7(latestCount, latestSet);
				} else {
					Elements countTds = Jsoup.connect("http://sougaku.com/loto7/data/detail/index" + count + ".html")
							.get().getElementsByClass("sokuho_tb1").get(0).getElementsByTag("tr").get(1)
							.getElementsByTag("td");
					String pageCount = countTds.get(0).html().replace("第", "").replace("回", "");
					String pageSet = countTds.get(3).html();
					mDatabaseAdapter.updateSetLoto7(pageCount, pageSet);
				}

				// 未登録の回がなくなるまで各回のページから取得
				while (true) {
					String nextCount = mDatabaseAdapter.notExistCount("loto7");
					if (nextCount.isEmpty()) {
						return;
					}
					Elements nextTds = Jsoup.connect("http://sougaku.com/loto7/data/detail/index" + nextCount + ".html")
							.get().getElementsByClass("sokuho_tb1").get(0).getElementsByTag("tr").get(1)
							.getElementsByTag("td");
					String pageCount = nextTds.get(0).html().replace("第", "").replace("回", "");
					String pageSet = nextTds.get(3).html();
					// An empty set value is stored as a single space, presumably so the draw no
					// longer counts as missing and the loop can move on. The first fetch above
					// does not apply this, so an empty value there may be picked up again by the
					// loop.
					if (pageSet.equals("")) {
						pageSet = " ";
					}
					mDatabaseAdapter.updateSetLoto7(pageCount, pageSet);
				}
			} catch (Exception e) {
				return;
			}
		}

		/**
		 * セット球が未登録のLOTO6の回をすべて更新
		 * @throws IOException
		 */
		private void updateSetLoto6All() throws IOException {
			try {
				String count = mDatabaseAdapter.notExistCount("loto6");
				if (count.isEmpty()) {
					return;
				}

				// 最新回のページから取得
				Elements tds = Jsoup.connect("http://sougaku.com/loto6/data/detail/").get()
						.getElementsByClass("sokuho_tb1").get(0).getElementsByTag("tr").get(1).getElementsByTag("td");
				String latestCount = tds.get(0).html().replace("第", "").replace("回", "");
				String latestSet = tds.get(3).html();
				if (count.equals(latestCount)) {
					mDatabaseAdapter.updateSetLoto6(latestCount, latestSet);
				} else {
					Elements countTds = Jsoup.connect("http://sougaku.com/loto6/data/detail/index" + count + ".html")
							.get().getElementsByClass("sokuho_tb1").get(0).getElementsByTag("tr").get(1)
							.getElementsByTag("td");
					String pageCount = countTds.get(0).html().replace("第", "").replace("回", "");
					String pageSet = countTds.get(3).html();
					mDatabaseAdapter.updateSetLoto6(pageCount, pageSet);
				}

				// 未登録の回がなくなるまで各回のページから取得
				while (true) {
					String nextCount = mDatabaseAdapter.notExistCount("loto6");
					if (nextCount.isEmpty()) {
						return;
					}
					Elements nextTds = Jsoup.connect("http://sougaku.com/loto6/data/detail/index" + nextCount + ".html")
							.get().getElementsByClass("sokuho_tb1").get(0).getElementsByTag("tr").get(1)
							.getElementsByTag("td");
					String pageCount = nextTds.get(0).html().replace("第", "").replace("回", "");
					String pageSet = nextTds.get(3).html();
					if (pageSet.equals("")) {
						pageSet = " ";
					}
					mDatabaseAdapter.updateSetLoto6(pageCount, pageSet);
				}
			} catch (Exception e) {
				return;
			}
		}

		/**
		 * セット球が未登録のミニロトの回をすべて更新
		 * @throws IOException
		 */
		private void updateSetMiniLotoAll() throws IOException {
			try {
				String count = mDatabaseAdapter.notExistCount("miniloto");
				if (count.isEmpty()) {
					return;
				}

				Elements tds = Jsoup.connect("http://sougaku.com/miniloto/data/detail/index" + count + ".html")
						.get().getElementsByClass("sokuho_tb1").get(0).getElementsByTag("tr").get(1)
						.getElementsByTag("td");
				String pageCount = tds.get(0).html().replace("第", "").replace("回", "");
				String pageSet = tds.get(3).html();
				mDatabaseAdapter.updateSetMiniLoto(pageCount, pageSet);

				// 未登録の回がなくなるまで各回のページから取得
				while (true) {
					String nextCount = mDatabaseAdapter.notExistCount("miniloto");
					if (nextCount.isEmpty()) {
						return;
					}
					Elements nextTds = Jsoup.connect("http://sougaku.com/miniloto/data/detail/index" + nextCount
							+ ".html").get().getElementsByClass("sokuho_tb1").get(0).getElementsByTag("tr").get(1)
							.getElementsByTag("td");
					String nextPageCount = nextTds.get(0).html().replace("第", "").replace("回", "");
					String nextPageSet = nextTds.get(3).html();
					if (nextPageSet.equals("")) {
						nextPageSet = " ";
					}
					mDatabaseAdapter.updateSetMiniLoto(nextPageCount, nextPageSet);
				}
			} catch (Exception e) {
				return;
			}
		}

		/**
		 * ビンゴ5の当選結果をみずほ銀行のCSVから取得
		 */
		private void updateBingo5FromMizuho() {
			try {
				for (String[] row : getCSV("https://www.mizuhobank.co.jp/retail/takarakuji/bingo/bingo5/csv/bingo5.csv")) {
					// Rows whose first cell is "A54" are skipped before any parsing of the draw
					// number.
					if (row[0].equals("A54")) {
						continue;
					}
					int count = getIntCountFromString(row[0]);
					// 登録済みの回に達したら終了
					if (alreadyExist(count, "bingo")) {
						return;
					}
					List<String[]> list = getCSV("https://www.mizuhobank.co.jp/retail/takarakuji/bingo/bingo5/csv/A1040"
							+ count + ".CSV");
					com.ai.tousenkigan.Result result = new com.ai.tousenkigan.Result();
					Number num = new Number();
					// Per-draw CSV layout as read here: row 1 column 2 is the date, row 3 columns
					// 1 to 8 are the eight numbers, rows 4 to 10 hold the hit count in column 1
					// and the price in column 2 for prize tiers 1 to 7, and row 11 column 1 is the
					// total.
					String date = replaceReiwa(list.get(1)[2]);
					num.setNum1(Integer.parseInt(list.get(3)[1]));
					num.setNum2(Integer.parseInt(list.get(3)[2]));
					num.setNum3(Integer.parseInt(list.get(3)[3]));
					num.setNum4(Integer.parseInt(list.get(3)[4]));
					num.setNum5(Integer.parseInt(list.get(3)[5]));
					num.setNum6(Integer.parseInt(list.get(3)[6]));
					num.setNum7(Integer.parseInt(list.get(3)[7]));
					num.setNum8(Integer.parseInt(list.get(3)[8]));
					result.setNumber(num);
					result.setHit1(list.get(4)[1]);
					result.setHit2(list.get(5)[1]);
					result.setHit3(list.get(6)[1]);
					result.setHit4(list.get(7)[1]);
					result.setHit5(list.get(8)[1]);
					result.setHit6(list.get(9)[1]);
					result.setHit7(list.get(10)[1]);
					result.setPrice1(list.get(4)[2]);
					result.setPrice2(list.get(5)[2]);
					result.setPrice3(list.get(6)[2]);
					result.setPrice4(list.get(7)[2]);
					result.setPrice5(list.get(8)[2]);
					result.setPrice6(list.get(9)[2]);
					result.setPrice7(list.get(10)[2]);
					result.setTotalPrice(list.get(11)[1]);
					result.setCount(String.valueOf(count));
					result.setDate(date);
					mUpdateResultBingo.add(result);
				}
				return;
			} catch (Exception e) {
				// 何もしない
			}
		}

		/**
		 * LOTO7セット球情報を更新
		 * @throws IOException
		 */
		private void updateSetLoto7() throws IOException {
			try {
				if (mUpdateResultLoto7.size() == 0) {
					return;
				}

				// セット球一覧ページから取得
				Document document = Jsoup.connect("http://www.hpfree.com/takarakuji/set-loto7.html").get();
				Elements elems = document.getElementsByTag("tbody");
				Element elem = elems.get(0);
				Elements elems1 = elem.getElementsByTag("tr");
				for (Element elem1 : elems1) {
					Element elem2 = elem1.getElementsByTag("tr").get(0);
					String count = elem2.getElementsByTag("th").get(0).getElementsByTag("p").get(0).html();
					// Header and non-draw rows are skipped, because their first cell does not
					// start with 第.
					if (!count.startsWith("第")) {
						continue;
					}
					String set = "";
					Elements elems3 = elem2.getElementsByTag("td");
					// The set ball is the first td whose p holds a strong element, taking the text
					// of a nested span when there is one. A td without a p throws and ends the
					// whole page scan.
					for (Element elem3 : elems3) {
						if (elem3.getElementsByTag("p").get(0).getElementsByTag("strong").size() > 0) {
							Element elem4 = elem3.getElementsByTag("p").get(0).getElementsByTag("strong").get(0);
							if (elem4.getElementsByTag("span").size() != 0) {
								elem4 = elem4.getElementsByTag("span").get(0);
							}
							set = elem4.html();
							break;
						}
					}
					for (com.ai.tousenkigan.Result result : mUpdateResultLoto7) {
						if (result.getCount().equals(count)) {
							result.setSet(set);
							break;
						}
					}
				}
			} catch (Exception e) {
				// 何もしない
			}

		}

		/**
		 * LOTO6セット球情報を更新
		 * @throws IOException
		 */
		private void updateSetLoto6() throws IOException {
			try {
				if (mUpdateResultLoto6.size() == 0) {
					return;
				}

				// セット球一覧ページから取得
				Document document = Jsoup.connect("http://www.hpfree.com/takarakuji/v-set1.html").get();
				Elements elems = document.getElementsByTag("tbody");
				Element elem = elems.get(0);
				Elements elems1 = elem.getElementsByTag("tr");
				for (Element elem1 : elems1) {
					Element elem2 = elem1.getElementsByTag("tr").get(0);
					String count = elem2.getElementsByTag("th").get(0).getElementsByTag("p").get(0).html();
					if (!count.startsWith("第")) {
						continue;
					}
					String set = "";
					Elements elems3 = elem2.getElementsByTag("td");
					for (Element elem3 : elems3) {
						if (elem3.getElementsByTag("p").get(0).getElementsByTag("strong").size() > 0) {
							Element elem4 = elem3.getElementsByTag("p").get(0).getElementsByTag("strong").get(0);
							if (elem4.getElementsByTag("span").size() != 0) {
								elem4 = elem4.getElementsByTag("span").get(0);
							}
							set = elem4.html();
							break;
						}
					}
					for (com.ai.tousenkigan.Result result : mUpdateResultLoto6) {
						if (result.getCount().equals(count)) {
							result.setSet(set);
							break;
						}
					}
				}
			} catch (Exception e) {
				// 何もしない
			}

		}


	}

}
