// Stand-in for the lottery result sites the app reads, which can't be reached here:
// www.mizuhobank.co.jp (CSV files over https, result pages over http), economic-fortune.com
// (Kisekae pages over https) and sougaku.com (set-ball pages over http). The JVM's hosts file
// (-Djdk.net.hosts.file=stubs/hosts) points these names at 127.0.0.1, where this server listens on
// ports 80 and 443 (keystore: -Dstandin.keystore, made by stubs/keystore.sh). Every other host
// stays unknown. Both ports serve every page below; each is rendered, on every request, from one
// draws data file.
//
// Draws data file (UTF-8; tests write stubs/draws.tsv): one draw per line, '#' starts a comment,
// tab-separated columns, trailing ones may be left out:
//   game round date numbers bonus set winners prizes carryover sales
//   game      loto7 | loto6 | miniloto | numbers3 | numbers4 | bingo5 | kisekae
//   round     draw number, e.g. 600
//   date      yyyy-MM-dd
//   numbers   comma-separated: loto7 7, loto6 6, miniloto 5, numbers3 3 digits, numbers4 4 digits,
//             bingo5 8, kisekae 4 (1..5 = リンゴ ミカン メロン ブドウ モモ)
//   bonus     comma-separated bonus numbers (loto7 2, loto6 1, miniloto 1)
//   set       set ball, e.g. C (loto7, loto6, miniloto)
//   winners   comma-separated winners per tier, tier 1 first (loto7 6, loto6 5, miniloto 4,
//             numbers3 5: straight box set-straight set-box mini, numbers4 4, bingo5 7, kisekae 3);
//             a tier left out has 0
//   prizes    comma-separated prize in yen per tier, same order
//   carryover yen (loto7, loto6), sales yen
// Example, with tabs where the spaces are:
//   loto6 1901 2024-11-07 2,9,16,23,30,37 40 C 1,3,150 200000000,10000000,300000 0 1500000000
//
// What is served (winners as "N口", yen as "N円"; no commas, as the app splits CSV lines on ','):
//   mizuho CSV (Shift_JIS): each game's index, newest draw first, and one CSV per draw;
//     Numbers3 and Numbers4 share the numbers CSV of their round; dates as 令和N年M月D日
//     with N = year - 2018, also before 2019.
//   mizuho pages: old back-number pages (20 draws each by round; 404 when the range has none),
//     monthly pages (the draws of that month; a month without draws is an empty table) and the
//     current page (the 5 newest draws).
//   economic-fortune: the Kisekae list and one page per draw; a round not in the file gets a
//     "no such draw" page (the app walks rounds downwards and ends the walk at that page).
//   sougaku: the newest draw's set-ball page and one per round (404 when not in the file).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ResultSiteServer {
    /** Where tests write the draws. */
    public static final Path DRAWS = Path.of("stubs", "draws.tsv");

    private static HttpServer http;
    private static HttpsServer https;
    private static Path data;

    private ResultSiteServer() {
    }

    /** Serves the sites on 127.0.0.1:80 and :443 from dataFile, read again on each request. */
    public static synchronized void start(Path dataFile) throws Exception {
        stop();
        data = dataFile;
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(System.getProperty("standin.keystore")))) {
            keys.load(in, password);
        }
        // SunJSSE by name: the default provider may be Robolectric's Conscrypt
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer server : List.of(http, https)) {
            server.createContext("/", ResultSiteServer::handle);
            server.start();
        }
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            https.stop(0);
            http = null;
            https = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        String body;
        int status = 200;
        try {
            body = page(host, path, read());
        } catch (Exception e) { // e.g. a bad line in the data file
            e.printStackTrace();
            body = e.toString();
            status = 500;
        }
        if (body == null) {
            body = "<html><body>Not Found</body></html>";
            status = 404;
        }
        boolean csv = path.toLowerCase().endsWith(".csv");
        Charset charset = csv ? Charset.forName("Shift_JIS") : StandardCharsets.UTF_8;
        byte[] bytes = body.getBytes(charset);
        exchange.getResponseHeaders().set("Content-Type",
                (csv ? "text/csv" : "text/html") + "; charset=" + charset.name());
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** One line of the data file. */
    private static final class Draw {
        final String game;
        final int round;
        final LocalDate date;
        final String[] nums;
        final String[] bonus;
        final String set;
        final String[] winners;
        final String[] prizes;
        final String carry;
        final String sales;

        Draw(String line) {
            String[] c = Arrays.copyOf(line.split("\t", -1), 10);
            game = c[0].trim();
            round = Integer.parseInt(c[1].trim());
            date = LocalDate.parse(c[2].trim());
            nums = list(c[3]);
            bonus = list(c[4]);
            set = c[5] == null ? "" : c[5].trim();
            winners = list(c[6]);
            prizes = list(c[7]);
            carry = number(c[8]);
            sales = number(c[9]);
        }

        static String[] list(String s) {
            return s == null || s.isBlank() ? new String[0] : s.trim().split("\\s*,\\s*");
        }

        static String number(String s) {
            return s == null || s.isBlank() ? "0" : s.trim();
        }

        String hits(int tier) {
            return (tier < winners.length ? winners[tier] : "0") + "口";
        }

        String prize(int tier) {
            return (tier < prizes.length ? prizes[tier] : "0") + "円";
        }

        String digits() {
            return String.join("", nums);
        }

        String day() {
            return date.getYear() + "年" + date.getMonthValue() + "月" + date.getDayOfMonth() + "日";
        }

        String reiwa() {
            return "令和" + (date.getYear() - 2018) + day().substring(day().indexOf('年'));
        }
    }

    private static List<Draw> read() throws IOException {
        List<Draw> draws = new ArrayList<>();
        for (String line : Files.readAllLines(data)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                draws.add(new Draw(line));
            }
        }
        return draws;
    }

    /** The draws of a game that pass the filter, oldest first. */
    private static List<Draw> of(List<Draw> draws, String game, Predicate<Draw> filter) {
        return draws.stream().filter(d -> d.game.equals(game) && filter.test(d))
                .sorted(Comparator.comparingInt(d -> d.round)).collect(Collectors.toList());
    }

    private static Draw find(List<Draw> draws, String game, int round) {
        List<Draw> found = of(draws, game, d -> d.round == round);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<Draw> newest(List<Draw> draws, String game, int n) {
        List<Draw> all = of(draws, game, d -> true);
        return all.subList(Math.max(0, all.size() - n), all.size());
    }

    private static final String[] TIER_NUMBERS = {"ストレート", "ボックス", "セット（ストレート）", "セット（ボックス）", "ミニ"};

    private static int tiers(String game) {
        switch (game) {
            case "loto7": return 6;
            case "loto6": case "numbers3": return 5;
            case "bingo5": return 7;
            case "kisekae": return 3;
            default: return 4;
        }
    }

    private static String tierName(String game, int tier) {
        return game.startsWith("numbers") ? TIER_NUMBERS[tier] : (char) ('１' + tier) + "等";
    }

    private static boolean carries(String game) {
        return game.equals("loto7") || game.equals("loto6");
    }

    private static String page(String host, String path, List<Draw> draws) {
        switch (host) {
            case "www.mizuhobank.co.jp":
                return path.toLowerCase().endsWith(".csv") ? mizuhoCsv(path, draws) : mizuhoPage(path, draws);
            case "economic-fortune.com":
                return kisekae(path, draws);
            case "sougaku.com":
                return sougaku(path, draws);
            default:
                return null;
        }
    }

    // ---- www.mizuhobank.co.jp CSV: {game, index path, first cell of the index header, per-draw prefix
    // (followed by the round in four digits)}
    private static final String[][] CSV = {
        {"loto7", "/retail/takarakuji/loto/loto7/csv/loto7.csv", "A53", "/takarakuji/apl/csv/loto7/A103"},
        {"loto6", "/retail/takarakuji/loto/loto6/csv/loto6.csv", "A52", "/retail/takarakuji/loto/loto6/csv/A102"},
        {"miniloto", "/retail/takarakuji/loto/miniloto/csv/miniloto.csv", "A51", "/retail/takarakuji/loto/miniloto/csv/A101"},
        {"numbers3", "/retail/takarakuji/numbers/csv/numbers.csv", "A50", "/retail/takarakuji/numbers/csv/A100"},
        {"bingo5", "/retail/takarakuji/bingo/bingo5/csv/bingo5.csv", "A54", "/retail/takarakuji/bingo/bingo5/csv/A104"},
    };

    private static String mizuhoCsv(String path, List<Draw> draws) {
        for (String[] site : CSV) {
            if (path.equals(site[1])) {
                StringBuilder csv = new StringBuilder(site[2] + ",回別,抽せん日\r\n");
                List<Draw> all = of(draws, site[0], d -> true);
                for (int i = all.size() - 1; i >= 0; i--) {
                    csv.append("第").append(all.get(i).round).append("回,").append(all.get(i).reiwa()).append("\r\n");
                }
                return csv.toString();
            }
            Matcher m = Pattern.compile(Pattern.quote(site[3]) + "(\\d{4})\\.CSV").matcher(path);
            if (m.matches()) {
                Draw d = find(draws, site[0], Integer.parseInt(m.group(1)));
                return d == null ? null : drawCsv(d, site[2], find(draws, "numbers4", d.round));
            }
        }
        return null;
    }

    /** Rows as HomeActivity's update…FromMizuho read them: date at [1][2], numbers from row 3. */
    private static String drawCsv(Draw d, String head, Draw numbers4) {
        List<String> rows = new ArrayList<>();
        rows.add(head + "," + d.game);
        rows.add("第" + d.round + "回," + d.game + "," + d.reiwa());
        rows.add("回別,第" + d.round + "回");
        if (d.game.equals("numbers3")) {
            numbersRows(rows, d);
            if (numbers4 != null) {
                numbersRows(rows, numbers4);
            }
        } else {
            String bonus = d.bonus.length == 0 ? "" : ",ボーナス数字," + String.join(",", d.bonus);
            rows.add("本数字," + String.join(",", d.nums) + bonus);
            for (int t = 0; t < tiers(d.game); t++) {
                rows.add(tierName(d.game, t) + "," + d.hits(t) + "," + d.prize(t));
            }
            if (carries(d.game)) {
                rows.add("キャリーオーバー," + d.carry + "円");
            }
            rows.add("販売実績額," + d.sales + "円");
        }
        return String.join("\r\n", rows) + "\r\n";
    }

    /** The first and last tier rows of a Numbers section carry one more leading column. */
    private static void numbersRows(List<String> rows, Draw d) {
        rows.add("抽せん数字," + d.digits());
        int n = tiers(d.game);
        for (int t = 0; t < n; t++) {
            rows.add(tierName(d.game, t) + (t == 0 || t == n - 1 && n == 5 ? ",," : ",") + d.hits(t) + "," + d.prize(t));
        }
        rows.add("販売実績額," + d.sales + "円");
    }

    // ---- www.mizuhobank.co.jp pages: {game, old back-number page, monthly page, current page}
    private static final String[][] PAGES = {
        {"loto7", "/takarakuji/loto/backnumber/loto7(\\d{4})\\.html", "/takarakuji/loto/backnumber/lt7-(\\d{6})\\.html", "/takarakuji/loto/loto7/index.html"},
        {"loto6", "/takarakuji/loto/backnumber/loto6(\\d{4})\\.html", "/takarakuji/loto/backnumber/lt6-(\\d{6})\\.html", "/takarakuji/loto/loto6/index.html"},
        {"miniloto", "/takarakuji/loto/backnumber/loto(\\d{4})\\.html", "/takarakuji/loto/backnumber/loto-(\\d{6})\\.html", "/takarakuji/loto/miniloto/index.html"},
        {"numbers4", "/takarakuji/numbers/backnumber/num(\\d{4})\\.html", "/takarakuji/numbers/backnumber/num4-(\\d{6})\\.html", "/takarakuji/numbers/numbers4/index.html"},
        {"numbers3", "-", "/takarakuji/numbers/backnumber/num3-(\\d{6})\\.html", "/takarakuji/numbers/numbers3/index.html"},
    };

    private static String mizuhoPage(String path, List<Draw> draws) {
        for (String[] site : PAGES) {
            Matcher old = Pattern.compile(site[1]).matcher(path);
            Matcher month = Pattern.compile(site[2]).matcher(path);
            if (old.matches()) {
                int first = Integer.parseInt(old.group(1));
                return oldPage(site[0], of(draws, site[0].equals("numbers4") ? "numbers3" : site[0],
                        d -> d.round >= first && d.round < first + 20), draws);
            } else if (month.matches()) {
                String ym = month.group(1);
                return monthPage(of(draws, site[0], d -> ym.equals(String.format("%d%02d", d.date.getYear(), d.date.getMonthValue()))));
            } else if (path.equals(site[3])) {
                return monthPage(newest(draws, site[0], 5));
            }
        }
        return null;
    }

    /** One row per draw: round, date, numbers, bonus; Numbers rows hold both games' digits. */
    private static String oldPage(String game, List<Draw> rows, List<Draw> draws) {
        StringBuilder html = new StringBuilder("<html><body><table><tbody>");
        int n = 0;
        for (Draw d : rows) {
            Draw numbers4 = find(draws, "numbers4", d.round);
            List<String> cells = new ArrayList<>(List.of(d.day()));
            if (game.equals("numbers4")) {
                if (numbers4 == null) {
                    continue;
                }
                cells.addAll(List.of(d.digits(), numbers4.digits()));
            } else {
                cells.addAll(Arrays.asList(d.nums));
                cells.addAll(Arrays.asList(d.bonus));
            }
            html.append("<tr><th>").append(d.round).append("</th>");
            cells.forEach(c -> html.append("<td>").append(c).append("</td>"));
            html.append("</tr>");
            n++;
        }
        return n == 0 ? null : html.append("</tbody></table></body></html>").toString();
    }

    /** One table per draw, keyed by row headings, as CreateDataBase.GetDB's getMonthly… read them. */
    private static String monthPage(List<Draw> draws) {
        StringBuilder html = new StringBuilder("<html><body>");
        if (draws.isEmpty()) {
            html.append("<table><thead><tr><th>回別</th><th></th></tr></thead><tbody></tbody></table>");
        }
        for (Draw d : draws) {
            html.append("<table><thead><tr><th>回別</th><th>").append(d.round).append("</th></tr></thead><tbody>");
            row(html, "抽せん日", "<td>" + d.day() + "</td>");
            if (d.game.startsWith("numbers")) {
                row(html, "抽せん数字", "<td><strong>" + d.digits() + "</strong></td>");
            } else {
                String nums = Arrays.stream(d.nums).map(x -> "<td><strong>" + x + "</strong></td>").collect(Collectors.joining());
                String bonus = Arrays.stream(d.bonus).map(x -> "<td><strong>(" + x + ")</strong></td>").collect(Collectors.joining());
                if (d.game.equals("miniloto")) { // one row: five numbers, then the bonus number
                    row(html, "本数字", nums + bonus);
                } else {
                    row(html, "本数字", nums);
                    row(html, "ボーナス数字", bonus);
                }
            }
            for (int t = 0; t < tiers(d.game); t++) {
                row(html, tierName(d.game, t), "<td>" + d.hits(t) + "</td><td><strong>" + d.prize(t) + "</strong></td>");
            }
            row(html, "販売実績額", "<td>" + d.sales + "円</td>");
            if (carries(d.game)) {
                row(html, "キャリーオーバー", "<td><strong>" + d.carry + "円</strong></td>");
            }
            html.append("</tbody></table>");
        }
        return html.append("</body></html>").toString();
    }

    private static void row(StringBuilder html, String heading, String cells) {
        html.append("<tr><th>").append(heading).append("</th>").append(cells).append("</tr>");
    }

    // ---- economic-fortune.com: Kisekae list and per-draw pages
    private static final String[] FRUITS = {"", "リンゴ", "ミカン", "メロン", "ブドウ", "モモ"};

    private static String kisekae(String path, List<Draw> draws) {
        if (path.equals("/number/kisekae_quu-lottery/")) {
            StringBuilder html = new StringBuilder("<html><body><table>");
            List<Draw> all = of(draws, "kisekae", d -> true);
            for (int i = all.size() - 1; i >= 0; i--) {
                html.append("<tr><td><span>着せかえクーじ 第").append(all.get(i).round).append("回</span></td><td>")
                        .append(all.get(i).day()).append("</td></tr>");
            }
            return html.append("</table></body></html>").toString();
        }
        Matcher m = Pattern.compile("/winning_number/(-?\\d+)-quu/").matcher(path);
        if (!m.matches()) {
            return null;
        }
        Draw d = find(draws, "kisekae", Integer.parseInt(m.group(1)));
        if (d == null) {
            return "<html><body><table><tr><td>該当する回はありません</td></tr></table></body></html>";
        }
        StringBuilder html = new StringBuilder("<html><body><time>" + d.day() + "</time><table><tr>");
        for (String fruit : d.nums) {
            html.append("<td><strong>").append(FRUITS[Integer.parseInt(fruit)]).append("</strong></td>");
        }
        html.append("</tr><tr><td>等級</td><td>当せん口数</td><td>当せん金額</td></tr>");
        for (int t = 0; t < 3; t++) {
            html.append("<tr><td>").append(t + 1).append("等</td><td><span>").append(d.hits(t))
                    .append("</span></td><td><span>").append(d.prize(t)).append("</span></td></tr>");
        }
        return html.append("<tr><td>販売実績額</td><td><span>").append(d.sales)
                .append("円</span></td></tr></table></body></html>").toString();
    }

    // ---- sougaku.com: set-ball pages
    private static String sougaku(String path, List<Draw> draws) {
        Matcher m = Pattern.compile("/(loto7|loto6|miniloto)/data/detail/(?:index(\\d+)\\.html)?").matcher(path);
        if (!m.matches()) {
            return null;
        }
        List<Draw> newest = newest(draws, m.group(1), 1);
        Draw d = m.group(2) != null ? find(draws, m.group(1), Integer.parseInt(m.group(2)))
                : newest.isEmpty() ? null : newest.get(0);
        return d == null ? null : "<html><body><table class=\"sokuho_tb1\">"
                + "<tr><th>回号</th><th>抽せん日</th><th>本数字</th><th>セット球</th></tr><tr><td>第" + d.round
                + "回</td><td>" + d.day() + "</td><td>" + String.join(" ", d.nums) + "</td><td>" + d.set
                + "</td></tr></table></body></html>";
    }
}
