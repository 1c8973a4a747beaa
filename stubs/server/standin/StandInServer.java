// Stand-in for the app's server, which can't be had here: answers every ApiConfig call on loopback
// from in-memory state seeded by stubs/data/standin-seed.json.
//
// Every reply is a JSON object in the shape of the app's DataResponse. "{base}" in the seed becomes
// http://127.0.0.1:<port>; the web pages, banner images and links the seed names are served here too.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StandInServer {

    private static final DateTimeFormatter WHEN = DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm a", Locale.ENGLISH);
    private static final Pattern BANNER = Pattern.compile("/banner/(\\d+)\\.png");
    private static final String[] PAYMENT_KEYS = {"account_no", "bank_name", "ifsc_code", "ac_holder_name",
            "branch_name", "paytm_no", "google_pay_no", "phone_pay_no"};

    private record Route(String method, Function<Form, JsonObject> handler) {
    }

    /** The request's form fields (body and query); a field may repeat, as place_bet's number and points do. */
    private record Form(Map<String, List<String>> fields) {
        String get(String key) {
            List<String> values = fields.get(key);
            return values == null ? null : values.get(0);
        }

        String getOrDefault(String key, String fallback) {
            String value = get(key);
            return value == null ? fallback : value;
        }

        List<String> all(String key) {
            return fields.getOrDefault(key, List.of());
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    /** The whole in-memory state: the parsed seed, changed in place by the requests. Guarded by this. */
    private final JsonObject state;
    private final JsonObject gameNumbers;
    private final HttpServer http;
    private final ExecutorService pool;

    private StandInServer(int port, Consumer<JsonObject> seedChange) throws IOException {
        state = loadSeed("http://127.0.0.1:" + port);
        seedChange.accept(state);
        gameNumbers = buildGameNumbers(state.getAsJsonObject("game_numbers"));
        addRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Binds 127.0.0.1:port and answers from a fresh copy of the seed. */
    public static StandInServer start(int port) {
        return start(port, seed -> { });
    }

    /** As start(port), with the seed changed first (a test's own starting state). */
    public static StandInServer start(int port, Consumer<JsonObject> seedChange) {
        try {
            return new StandInServer(port, seedChange);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = Integer.parseInt(System.getProperty("standin.port", "8089"));
        start(port);
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/");
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- routes

    private void addRoutes() {
        post("login", f -> {
            JsonObject m = find(members(), "mobile", f.get("mobile"));
            return m != null && str(m, "password").equals(f.get("password")) ? loggedIn(m) : failure("Invalid mobile number or password");
        });
        post("pin_login", f -> {
            JsonObject m = member(f);
            return m != null && !str(m, "pin").isEmpty() && str(m, "pin").equals(f.get("pin")) ? loggedIn(m) : failure("Wrong PIN");
        });
        post("register", this::register);
        post("forgot_password", f -> {
            JsonObject m = find(members(), "mobile", f.get("mobile"));
            if (m == null) {
                return failure("No member with this mobile number");
            }
            m.addProperty("password", f.getOrDefault("password", ""));
            return success("Message", "Password changed");
        });
        post("change_password", f -> withMember(f, m -> {
            if (!str(m, "password").equals(f.get("old_password"))) {
                return failure("Old password is wrong");
            }
            m.addProperty("password", f.getOrDefault("new_password", ""));
            return success("Message", "Password changed");
        }));
        get("app_update", f -> {
            JsonObject u = state.getAsJsonObject("app_update");
            return success("appUpdateDetails", str(u, "version"), "appUpdateUrl", str(u, "url"));
        });
        post("profile", f -> withMember(f, m -> success("MemberStatus", str(m, "status"),
                "profile_details", array(object("member_wallet_balance", str(m, "wallet"), "member_name", str(m, "name"),
                        "member_mobile", str(m, "mobile"), "member_status", str(m, "status"),
                        "member_transferstatus", str(m, "transfer_status"), "member_bettingstatus", str(m, "betting_status"))))));
        post("payment_details", f -> withMember(f, m -> {
            JsonObject saved = payment(m), row = new JsonObject();
            for (String key : PAYMENT_KEYS) {
                row.addProperty(key, saved.has(key) ? saved.get(key).getAsString() : "");
            }
            return success("member_payment_details", array(row));
        }));
        get("admin_details", f -> success("admin_Details", array(state.get("admin"))));
        post("refer_details", f -> {
            JsonObject r = state.getAsJsonObject("refer");
            String appUrl = str(r, "appurl").replace("{member_id}", f.getOrDefault("member_id", ""));
            return success("ReferDetailList", array(object("youtubelink", str(r, "youtubelink"),
                    "playdescription", str(r, "playdescription"), "appurl", appUrl)));
        });
        get("game_numbers", f -> {
            JsonObject reply = success();
            gameNumbers.entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
            return reply;
        });
        get("markets", f -> success("marketList", state.get("markets")));
        get("banners", f -> {
            JsonArray banners = new JsonArray();
            state.getAsJsonArray("banners").forEach(url -> banners.add(object("offerimages", url.getAsString())));
            return success("Alloffercode", banners);
        });
        post("member_detail", f -> withMember(f, m -> success("MemberDetailList", array(object(
                "member_id", str(m, "member_id"), "name", str(m, "name"), "mobile", str(m, "mobile"),
                "status", str(m, "status"), "wallet_balance", str(m, "wallet"),
                "transfer_status", str(m, "transfer_status"), "betting_status", str(m, "betting_status"))))));
        post("messages", f -> withMember(f, m -> messagePage(m, Long.MAX_VALUE)));
        post("older_messages", f -> withMember(f, m -> {
            Long before = amount(f.get("last_id"));
            return before == null ? failure("last_id must be a number") : messagePage(m, before);
        }));
        post("send_message", f -> withMember(f, m -> {
            JsonObject message = object("id", nextId("next_message_id"), "room_id", str(m, "member_id"),
                    "user_id", str(m, "member_id"), "user_name", str(m, "name"), "type", "text",
                    "content", f.getOrDefault("content", ""), "timestamp", now());
            list(m, "messages").add(message);
            return success("Message", "Message sent", "MessageList", array(message));
        }));
        post("notifications", f -> withMember(f, m -> success("Notificationlist", state.get("notifications"))));
        get("game_rates", f -> success("gameRateList", state.get("game_rates")));
        get("star_line_markets", f -> success("starLineMarketList", state.get("star_line_markets")));
        get("delhi_markets", f -> success("marketList", state.get("delhi_markets"), "DelhiRate", str(state, "delhi_rate")));
        post("notification_token", f -> {
            String topic = str(state, "notification_topic");
            JsonObject m = member(f);
            if (m == null) {
                return reply("failure", "Message", topic);
            }
            m.addProperty("notification_token", f.getOrDefault("token", ""));
            return success("Message", topic);
        });
        post("tab_games", f -> {
            String id = f.get("market_id");
            JsonObject tabs = state.getAsJsonObject("tab_games");
            if (find(state.getAsJsonArray("markets"), "marketId", id) != null) {
                return success("tab_game_list", tabs.get("default"));
            }
            if (find(state.getAsJsonArray("delhi_markets"), "marketId", id) != null) {
                return success("tab_game_list", tabs.get("delhi"));
            }
            return failure("No games for this market");
        });
        post("roulette_bet", this::rouletteBet);
        post("place_bet", this::placeBet);
        post("bid_history", f -> withMember(f, m -> {
            String type = f.getOrDefault("market_type", "");
            JsonArray bids = new JsonArray();
            list(m, "bids").forEach(b -> {
                if (type.isEmpty() || str(b.getAsJsonObject(), "market_type").equalsIgnoreCase(type)) {
                    bids.add(b);
                }
            });
            return success("TransectionHistoryList", bids);
        }));
        post("winning_history", f -> withMember(f, m -> success("TransectionHistoryList", list(m, "winnings"))));
        post("add_funds", f -> withMember(f, m -> {
            Long amount = amount(f.get("amount"));
            if (amount == null) {
                return failure("Amount must be a number");
            }
            String ref = f.getOrDefault("payment_reference", "");
            String id = book(m, amount, "Credit", "Deposit by " + f.getOrDefault("payment_app", "UPI")
                    + (ref.isEmpty() ? "" : " (ref " + ref + ")"), "-");
            return success("Message", "Points added", "newbalance", str(m, "wallet"), "transection_id", id);
        }));
        post("withdraw", f -> withMember(f, m -> {
            Long amount = amount(f.get("amount"));
            if (amount == null) {
                return failure("Amount must be a number");
            }
            if (amount > wallet(m)) {
                return lowBalance();
            }
            String id = book(m, amount, "Debit", "Withdrawal to " + f.getOrDefault("payment_method", "")
                    + " " + f.getOrDefault("payment_number", ""), "-");
            return success("Message", "Withdrawal request received", "newbalance", str(m, "wallet"), "transection_id", id);
        }));
        post("transfer", f -> withMember(f, m -> {
            if (!str(m, "transfer_status").equals("1")) {
                return failure("Transfers are not enabled for this account");
            }
            JsonObject to = find(members(), "mobile", f.get("mobile"));
            Long amount = amount(f.get("amount"));
            if (to == null || to == m) {
                return failure(to == null ? "No member with this mobile number" : "Cannot transfer to yourself");
            }
            if (amount == null) {
                return failure("Amount must be a number");
            }
            if (amount > wallet(m)) {
                return lowBalance();
            }
            String id = book(m, amount, "Debit", "Transfer to " + str(to, "name") + " (" + str(to, "mobile") + ")", "-");
            book(to, amount, "Credit", "Transfer from " + str(m, "name") + " (" + str(m, "mobile") + ")", "-");
            return success("Message", "Points transferred", "newbalance", str(m, "wallet"), "transection_id", id);
        }));
        post("transaction_history", f -> withMember(f, m -> success("TransectionHistoryList", list(m, "transactions"))));
        post("update_paytm", f -> updateNumber(f, "paytm_no"));
        post("update_phonepe", f -> updateNumber(f, "phone_pay_no"));
        post("update_googlepay", f -> updateNumber(f, "google_pay_no"));
        post("update_bank", f -> withMember(f, m -> {
            JsonObject p = payment(m);
            p.addProperty("ac_holder_name", f.getOrDefault("holder_name", ""));
            p.addProperty("account_no", f.getOrDefault("account_number", ""));
            p.addProperty("ifsc_code", f.getOrDefault("ifsc", ""));
            p.addProperty("bank_name", f.getOrDefault("bank_name", ""));
            p.addProperty("branch_name", f.getOrDefault("branch_name", ""));
            return success("Message", "Bank details updated");
        }));
        post("market_chart", f -> {
            String id = f.get("market_id");
            if (find(state.getAsJsonArray("markets"), "marketId", id) == null
                    && find(state.getAsJsonArray("delhi_markets"), "marketId", id) == null) {
                return failure("Unknown market");
            }
            JsonArray weeks = new JsonArray();
            JsonElement seeded = id == null ? null : state.getAsJsonObject("market_charts").get(id);
            if (seeded != null) {
                for (JsonElement week : seeded.getAsJsonArray()) {
                    JsonArray days = new JsonArray();
                    week.getAsJsonArray().forEach(day -> days.add(chartDay(day.getAsString())));
                    weeks.add(days);
                }
            }
            return success("MarketChartList", weeks);
        });
        get("roulette_winning_bet", f -> success("roulettwinningbat", str(state, "roulette_winning_index")));
        post("roulette_history", f -> withMember(f, m -> success("rouletteTransectionHistory", list(m, "roulette_history"))));
        get("roulette_games", f -> success("routtetGameList", state.get("roulette_games")));
        get("roulette_winning_numbers", f -> success("winningNumber", state.get("roulette_winning_numbers")));
        get("star_line_chart", f -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("star_line_chart")) {
                JsonObject row = object("BatDate", str(e.getAsJsonObject(), "BatDate"));
                JsonArray results = e.getAsJsonObject().getAsJsonArray("results");
                for (int i = 0; i < results.size(); i++) {
                    String[] pd = results.get(i).getAsString().split("-");
                    row.addProperty("pana" + (i + 1), pd[0]);
                    row.addProperty("digit" + (i + 1), pd[1]);
                }
                rows.add(row);
            }
            return success("star_line_winning_date", rows);
        });
        post("star_line_history", f -> withMember(f, m -> success("starLineTransectionHistory", list(m, "star_line_history"))));
        get("star_line_rates", f -> success("starLineRateList", state.get("star_line_rates")));
    }

    /** Debits the wallet and records the bet, or answers LowWalletBalence when the points exceed it. */
    private JsonObject rouletteBet(Form f) {
        return withMember(f, m -> {
            Long points = amount(f.get("points"));
            if (points == null) {
                return failure("Points must be a number");
            }
            if (points > wallet(m)) {
                return lowBalance();
            }
            JsonObject game = find(state.getAsJsonArray("roulette_games"), "gameid", f.get("game_id"));
            String gameName = game != null && game.has("game_name") ? str(game, "game_name") : "Roulette Game";
            String number = f.getOrDefault("number", "");
            String id = book(m, points, "Debit", "Bid: " + gameName, number);
            prepend(m, "roulette_history", object("transaction_id", id, "transaction_amount", String.valueOf(points),
                    "game_name", gameName, "bat_number", number, "roulette_open_time", f.getOrDefault("bat_open_time", ""),
                    "roulette_close_time", f.getOrDefault("bat_close_time", ""), "roulette_betting_date", now()));
            return success("Message", "Bet placed", "newbalance", str(m, "wallet"), "transection_id", id);
        });
    }

    /**
     * One bid per number/points pair, all or none. A market_type containing "star" names a star line market
     * (its bids also go to star_line_history); otherwise a main or Gali Deshawar market. Closed markets refuse.
     */
    private JsonObject placeBet(Form f) {
        return withMember(f, m -> {
            List<String> numbers = f.all("number"), points = f.all("points");
            if (numbers.isEmpty() || numbers.size() != points.size()) {
                return failure("Each number needs its points");
            }
            long total = 0;
            for (String p : points) {
                Long one = amount(p);
                if (one == null) {
                    return failure("Points must be a number");
                }
                total += one;
            }
            String type = f.getOrDefault("market_type", ""), marketId = f.get("market_id");
            boolean starLine = type.toLowerCase(Locale.ROOT).contains("star");
            JsonObject market = starLine ? find(state.getAsJsonArray("star_line_markets"), "market_id", marketId)
                    : find(state.getAsJsonArray("markets"), "marketId", marketId);
            if (market == null && !starLine) {
                market = find(state.getAsJsonArray("delhi_markets"), "marketId", marketId);
            }
            if (market == null) {
                return failure("Unknown market");
            }
            boolean closed = starLine ? !str(market, "active_status").equalsIgnoreCase("Active")
                    : str(market, "marketActiveStatus").equalsIgnoreCase("Betting");
            if (closed) {
                return failure("Betting is closed for this market");
            }
            if (total > wallet(m)) {
                return lowBalance();
            }
            String marketName = starLine ? str(market, "market_name") + " " + str(market, "market_time") : str(market, "marketName");
            JsonObject tabs = state.getAsJsonObject("tab_games");
            JsonObject game = find(tabs.getAsJsonArray("default"), "market_game_id", f.get("game_id"));
            game = game != null ? game : find(tabs.getAsJsonArray("delhi"), "market_game_id", f.get("game_id"));
            String gameName = game != null ? str(game, "game_name") : "Game " + f.getOrDefault("game_id", "");
            String session = f.getOrDefault("session", "");
            String title = marketName + " - " + gameName + (session.isEmpty() ? "" : " (" + session + ")");
            String firstId = null;
            for (int i = 0; i < numbers.size(); i++) {
                String amount = String.valueOf(amount(points.get(i))), number = numbers.get(i);
                String id = book(m, Long.parseLong(amount), "Debit", "Bid: " + title, number);
                firstId = firstId == null ? id : firstId;
                prepend(m, "bids", object("transaction_id", id, "transaction_amount", amount, "transaction_update_date", now(),
                        "transaction_type", "Bid", "transaction_title", title, "bat_number", number, "market_id", marketId,
                        "market_type", type, "game_id", f.getOrDefault("game_id", ""), "session", session));
                if (starLine) {
                    prepend(m, "star_line_history", object("transaction_id", id, "transaction_amount", amount,
                            "game_name", gameName, "bat_number", number, "bat_date", now()));
                }
            }
            return success("Message", "Bid placed", "newbalance", str(m, "wallet"), "transection_id", firstId);
        });
    }

    private JsonObject register(Form f) {
        String mobile = f.getOrDefault("mobile", "").trim();
        if (find(members(), "mobile", mobile) != null) {
            return failure("Mobile number already registered");
        }
        long last = 100;
        for (JsonElement e : members()) {
            Long id = amount(str(e.getAsJsonObject(), "member_id"));
            last = id == null ? last : Math.max(last, id);
        }
        String id = String.valueOf(last + 1), name = f.getOrDefault("name", "");
        JsonObject m = object("member_id", id, "mobile", mobile, "password", f.getOrDefault("password", ""),
                "pin", f.getOrDefault("pin", ""), "name", name, "status", "pending", "wallet", "0",
                "transfer_status", "0", "betting_status", "0", "refer_id", f.getOrDefault("refer_id", ""),
                "payment", new JsonObject());
        members().add(m);
        return success("member_id", id, "name", name, "mobile", mobile, "MemberStatus", "pending",
                "Message", "Registered. The account waits for admin approval.");
    }

    /** The reply to a good password or PIN: "suspended" for a suspended member, else the member's id, name and mobile. */
    private static JsonObject loggedIn(JsonObject m) {
        if (str(m, "status").equalsIgnoreCase("suspended")) {
            return reply("suspended", "Message", "Account has been suspended by admin", "MemberStatus", str(m, "status"));
        }
        return success("member_id", str(m, "member_id"), "name", str(m, "name"), "mobile", str(m, "mobile"),
                "MemberStatus", str(m, "status"));
    }

    /** Up to 20 of the member's messages with ids below the given one, oldest first; LastId is the oldest id sent. */
    private static JsonObject messagePage(JsonObject m, long before) {
        List<JsonElement> older = new ArrayList<>();
        for (JsonElement e : list(m, "messages")) {
            Long id = amount(str(e.getAsJsonObject(), "id"));
            if (id != null && id < before) {
                older.add(e);
            }
        }
        int from = Math.max(0, older.size() - 20);
        JsonArray page = new JsonArray();
        older.subList(from, older.size()).forEach(page::add);
        String lastId = page.size() == 0 ? "0" : str(page.get(0).getAsJsonObject(), "id");
        return success("MessageList", page, "LastId", lastId, "TotalRemainingrows", String.valueOf(from));
    }

    /** Adds (Credit) or takes (Debit) points on the wallet and writes the wallet-history row; returns its id. */
    private String book(JsonObject m, long points, String type, String title, String number) {
        m.addProperty("wallet", String.valueOf(wallet(m) + (type.equals("Credit") ? points : -points)));
        String id = nextId("next_transaction_id");
        prepend(m, "transactions", object("transaction_id", id, "transaction_amount", String.valueOf(points),
                "transaction_update_date", now(), "transaction_type", type, "transaction_title", title, "bat_number", number));
        return id;
    }

    /** The saved-number calls: the type field names the number (WalletPageActivity sends all three to update_paytm). */
    private JsonObject updateNumber(Form f, String keyOfPath) {
        String key = switch (f.getOrDefault("type", "")) {
            case "paytmNo" -> "paytm_no";
            case "phonepeNo" -> "phone_pay_no";
            case "googlePay" -> "google_pay_no";
            default -> keyOfPath;
        };
        String label = key.equals("paytm_no") ? "Paytm" : key.equals("phone_pay_no") ? "PhonePe" : "Google Pay";
        return withMember(f, m -> {
            payment(m).addProperty(key, f.getOrDefault("number", ""));
            return success("Message", label + " number updated successfully");
        });
    }

    /** "Mon 22/04|389-01-236" gives Date "Mon<br>22/04", panelfirst "3<br>8<br>9", panelsecond "01", panelthird "2<br>3<br>6". */
    private static JsonObject chartDay(String compact) {
        String[] dateResult = compact.split("\\|"), r = dateResult[1].split("-");
        return object("Date", dateResult[0].replaceFirst(" ", "<br>"), "panelfirst", String.join("<br>", r[0].split("")),
                "panelsecond", r[1], "panelthird", String.join("<br>", r[2].split("")));
    }

    /** The game_numbers lists from the seed's plain number lists; the indexed lists group panas by their digit. */
    private static JsonObject buildGameNumbers(JsonObject seed) {
        JsonObject out = new JsonObject();
        out.add("game_number_list", numbers(seed.getAsJsonArray("single_digits")));
        out.add("singledigitlist", numbers(seed.getAsJsonArray("single_digits")));
        out.add("doubledigitlist", numbers(seed.getAsJsonArray("jodi")));
        out.add("singlepanalist", numbers(seed.getAsJsonArray("single_pana")));
        out.add("doublepanalist", numbers(seed.getAsJsonArray("double_pana")));
        out.add("triplepanalist", numbers(seed.getAsJsonArray("triple_pana")));
        JsonArray all = new JsonArray();
        all.addAll(seed.getAsJsonArray("single_pana"));
        all.addAll(seed.getAsJsonArray("double_pana"));
        all.addAll(seed.getAsJsonArray("triple_pana"));
        out.add("sangam", numbers(all));
        out.add("singledigitlist_indexed", byDigit(seed.getAsJsonArray("single_pana")));
        out.add("doublepanalist_indexed", byDigit(seed.getAsJsonArray("double_pana")));
        return out;
    }

    private static JsonArray numbers(JsonArray plain) {
        JsonArray out = new JsonArray();
        plain.forEach(n -> {
            JsonObject o = object("number", n.getAsString());
            o.addProperty("isCheck", false);
            out.add(o);
        });
        return out;
    }

    private static JsonArray byDigit(JsonArray panas) {
        JsonArray[] groups = new JsonArray[10];
        for (int d = 0; d < 10; d++) {
            groups[d] = new JsonArray();
        }
        for (JsonElement p : panas) {
            groups[p.getAsString().chars().map(c -> c - '0').sum() % 10].add(p);
        }
        JsonArray out = new JsonArray();
        for (JsonArray g : groups) {
            out.add(numbers(g));
        }
        return out;
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            Route route = routes.get(path.substring(1));
            if (route != null) {
                if (!route.method().equals(method)) {
                    send(ex, 405, "application/json; charset=utf-8", gson.toJson(failure("Use " + route.method())));
                    return;
                }
                Form form = form(ex);
                String json;
                synchronized (this) {
                    json = gson.toJson(route.handler().apply(form));
                }
                send(ex, 200, "application/json; charset=utf-8", json);
                return;
            }
            Matcher banner = BANNER.matcher(path);
            JsonObject pages = state.getAsJsonObject("pages");
            if (method.equals("GET") && pages.has(path)) {
                send(ex, 200, "text/html; charset=utf-8", pages.get(path).getAsString());
            } else if (method.equals("GET") && banner.matches()) {
                send(ex, 200, "image/png", png(600, 250, Integer.parseInt(banner.group(1))));
            } else {
                send(ex, 404, "application/json; charset=utf-8", gson.toJson(failure("Not found: " + path)));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(failure("Server error: " + e)));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The url-encoded form in the body, plus any query parameters. */
    private static Form form(HttpExchange ex) throws IOException {
        Map<String, List<String>> form = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = ex.getRequestURI().getRawQuery();
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            if (!part.isEmpty()) {
                int eq = part.indexOf('=');
                String key = eq < 0 ? part : part.substring(0, eq), value = eq < 0 ? "" : part.substring(eq + 1);
                form.computeIfAbsent(URLDecoder.decode(key, StandardCharsets.UTF_8), k -> new ArrayList<>())
                        .add(URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return new Form(form);
    }

    /** A solid-colour RGB PNG, the colour picked by the banner number. */
    private static byte[] png(int width, int height, int n) throws IOException {
        int[][] colours = {{0xC6, 0x28, 0x28}, {0x1E, 0x88, 0xE5}, {0x2E, 0x7D, 0x32}, {0xF9, 0xA8, 0x25}};
        int[] c = colours[Math.floorMod(n - 1, colours.length)];
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            byte[] row = new byte[1 + width * 3];
            for (int x = 0; x < width; x++) {
                row[1 + x * 3] = (byte) c[0];
                row[2 + x * 3] = (byte) c[1];
                row[3 + x * 3] = (byte) c[2];
            }
            for (int y = 0; y < height; y++) {
                z.write(row);
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[]{8, 2, 0, 0, 0});
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(file);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return file.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    // ---------------------------------------------------------------- state and JSON helpers

    private JsonObject loadSeed(String base) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin-seed.json")) {
            if (in == null) {
                throw new IOException("standin-seed.json is not on the class path");
            }
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
            return gson.fromJson(text, JsonObject.class);
        }
    }

    private void get(String path, Function<Form, JsonObject> handler) {
        routes.put(path, new Route("GET", handler));
    }

    private void post(String path, Function<Form, JsonObject> handler) {
        routes.put(path, new Route("POST", handler));
    }

    private JsonObject member(Form f) {
        return find(members(), "member_id", f.get("member_id"));
    }

    private JsonObject withMember(Form f, Function<JsonObject, JsonObject> then) {
        JsonObject m = member(f);
        return m == null ? failure("Unknown member") : then.apply(m);
    }

    private String nextId(String counter) {
        long id = state.get(counter).getAsLong();
        state.addProperty(counter, id + 1);
        return String.valueOf(id);
    }

    private JsonArray members() {
        return state.getAsJsonArray("members");
    }

    /** The member's list under the key, made empty first if the member has none. */
    private static JsonArray list(JsonObject m, String key) {
        if (!m.has(key) || !m.get(key).isJsonArray()) {
            m.add(key, new JsonArray());
        }
        return m.getAsJsonArray(key);
    }

    private static JsonObject payment(JsonObject m) {
        if (!m.has("payment") || !m.get("payment").isJsonObject()) {
            m.add("payment", new JsonObject());
        }
        return m.getAsJsonObject("payment");
    }

    private static void prepend(JsonObject owner, String key, JsonObject row) {
        JsonArray rows = new JsonArray();
        rows.add(row);
        rows.addAll(list(owner, key));
        owner.add(key, rows);
    }

    private static long wallet(JsonObject m) {
        return Long.parseLong(str(m, "wallet"));
    }

    /** A whole number of points, zero or more; null for anything else. */
    private static Long amount(String text) {
        try {
            long value = Long.parseLong(text == null ? "" : text.trim());
            return value < 0 ? null : value;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(WHEN);
    }

    private static JsonObject lowBalance() {
        return reply("LowWalletBalence", "Message", "Insufficient balance in wallet");
    }

    /** The first object in the array whose key, read as text, equals the value; null if none or the value is null. */
    private static JsonObject find(JsonArray array, String key, String value) {
        if (value != null) {
            for (JsonElement e : array) {
                JsonObject o = e.getAsJsonObject();
                if (o.has(key) && o.get(key).getAsString().equals(value.trim())) {
                    return o;
                }
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonArray array(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement item : items) {
            a.add(item);
        }
        return a;
    }

    /** Pairs of key and value; a value is a String or a JsonElement. */
    private static JsonObject object(Object... keyValues) {
        return fill(new JsonObject(), keyValues);
    }

    private static JsonObject fill(JsonObject o, Object... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v instanceof JsonElement e) {
                o.add((String) keyValues[i], e);
            } else {
                o.addProperty((String) keyValues[i], (String) v);
            }
        }
        return o;
    }

    private static JsonObject reply(String status, Object... keyValues) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return fill(o, keyValues);
    }

    private static JsonObject success(Object... keyValues) {
        return reply("success", keyValues);
    }

    private static JsonObject failure(String message) {
        return reply("failure", "Message", message);
    }
}
