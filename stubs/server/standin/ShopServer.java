/*
 * Unlike a remote shop, answers come only from shop.json and this process's memory: sign-ins,
 * favourites, read messages and saved share pictures sit in plain maps shared by every request and
 * vanish when the process ends, and a token counts as a user just by being present.
 */
package standin;

import com.dtk.lib_net.api.ApiClient;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import javax.imageio.ImageIO;

/**
 * Stand-in for the shopping service, which can't be had here. It runs in-process on a free
 * loopback port, serves only the routes the app calls (the field r names the route), and computes
 * every answer from the request and from shop.json. start() points the app's base addresses at it.
 */
public final class ShopServer {

    private static ShopServer running;

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Function<Map<String, String>, Object>> routes = new HashMap<>();
    private final JsonArray savedSharePics = new JsonArray();
    private final Set<String> signedUsers = new HashSet<>();
    private final Map<String, List<String>> favorites = new HashMap<>();
    private final Map<String, Set<String>> readMessages = new HashMap<>();
    private String base;

    /** Starts the server once and returns its base address. */
    public static synchronized String start() {
        if (running == null) {
            try {
                running = new ShopServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(ApiClient.BASE_URL_PROPERTY, running.base);
        return running.base;
    }

    /** Points the app at a loopback port where nothing listens, so its requests fail. */
    public static void unreachable() throws IOException {
        int port;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
    }

    private ShopServer() throws IOException {
        data = new JsonParser().parse(new InputStreamReader(
                ShopServer.class.getResourceAsStream("/shop.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        routes.put("share/statistics", this::shareStatistics);
        routes.put("share/history", this::shareHistory);
        routes.put("share/text", this::shareText);
        routes.put("details/save-goods-share-img", this::saveSharePic);
        routes.put("home/tabs", this::homeTabs);
        routes.put("search/hot", params -> data.get("hotWords"));
        routes.put("search/category-words", params -> words(""));
        routes.put("search/suggest", this::suggestions);
        routes.put("search/goods", this::searchGoods);
        routes.put("home/data", this::homeData);
        routes.put("home/float-ad", this::floatAd);
        routes.put("home/pick", this::pickGoods);
        routes.put("category/goods", this::categoryGoods);
        routes.put("ddq/rounds", params -> rounds());
        routes.put("nine/home", params -> data.get("nine"));
        routes.put("list/cates", params -> categories());
        routes.put("collect/list", this::favorites);
        routes.put("goods/comments", params -> byGoods("comments", params, new JsonObject()));
        routes.put("goods/questions", params -> byGoods("questions", params, new JsonArray()));
        routes.put("user/center", this::userCenter);
        routes.put("user/config", params -> personalConfig());
        routes.put("footprint/list", this::footprint);
        routes.put("collect/delete", this::deleteFavorites);
        routes.put("nine/goods", this::nineGoods);
        routes.put("nine/gather", this::nineGather);
        routes.put("ddq/goods", this::roundGoods);
        routes.put("msg/list", this::messages);
        routes.put("sign/in", this::signIn);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.createContext("/img/", this::image);
        http.createContext("/page/", this::page);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        Function<Map<String, String>, Object> route = routes.get(params.get("r"));
        Map<String, Object> answer = new LinkedHashMap<>();
        int status = 200;
        if (route == null) {
            status = 404;
            answer.put("code", 404);
            answer.put("msg", "no route " + params.get("r"));
        } else {
            Object result;
            synchronized (this) {
                result = route.apply(params);
            }
            answer.put("code", 0);
            answer.put("msg", "ok");
            answer.put("data", result);
        }
        send(exchange, status, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(name)) {
            items.add(element.getAsJsonObject());
        }
        return items;
    }

    private JsonObject goods(String id) {
        for (JsonObject goods : list("goods")) {
            if (goods.get("id").getAsString().equals(id)) {
                return goods;
            }
        }
        return null;
    }

    private static int intParam(Map<String, String> params, String name, int fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    /** A page of items, pageNo counting from 1. */
    private static <T> List<T> page(List<T> items, int pageNo, int pageSize) {
        int from = Math.min(items.size(), Math.max(0, (pageNo - 1) * pageSize));
        return items.subList(from, Math.min(items.size(), from + pageSize));
    }

    /** A picture for any name: a solid square whose colour comes from the name. */
    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath();
        BufferedImage picture = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = picture.createGraphics();
        graphics.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
        graphics.fillRect(0, 0, 120, 120);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    /** A column's page (id), or the editor's page, listing the best-selling goods. */
    private void page(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String title = "小编说";
        String body = "";
        for (JsonObject column : list("columns")) {
            if (column.get("id").getAsString().equals(params.get("id"))) {
                title = column.get("name").getAsString();
                body = column.get("body").getAsString();
            }
        }
        StringBuilder html = new StringBuilder("<html><body><h1>").append(title).append("</h1><p>").append(body).append("</p><ul>");
        for (Object item : (List<?>) pickGoods(params).get("list")) {
            html.append("<li>").append(((JsonObject) item).get("dtitle").getAsString()).append("</li>");
        }
        send(exchange, 200, "text/html; charset=utf-8", html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private String picture(String name) {
        return base + "img/" + name + ".png";
    }

    /** Goods items as the app's lists take them, each with its picture's address. */
    private List<JsonObject> goodsList() {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject item : list("goods")) {
            JsonObject copy = item.deepCopy();
            copy.addProperty("pic", picture("goods-" + item.get("id").getAsString()));
            goods.add(copy);
        }
        return goods;
    }

    /** The goods items with the given ids, in their order. */
    private List<JsonObject> listed(JsonArray ids) {
        List<JsonObject> all = goodsList();
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement id : ids) {
            goods.add(all.stream().filter(g -> g.get("id").equals(id)).findFirst().get());
        }
        return goods;
    }

    private static Map<String, Object> pageOf(List<JsonObject> items, Map<String, String> params) {
        int pageNo = intParam(params, "pageNo", 1);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", items.size());
        result.put("pageNo", pageNo);
        result.put("list", page(items, pageNo, intParam(params, "pageSize", 10)));
        return result;
    }

    private Object homeTabs(Map<String, String> params) {
        List<Map<String, String>> tabs = new ArrayList<>();
        tabs.add(tab("pick", "精选", "pick", null));
        for (JsonObject category : list("categories")) {
            tabs.add(tab(category.get("cid").getAsString(), category.get("name").getAsString(), "category", null));
        }
        for (JsonObject column : list("columns")) {
            String id = column.get("id").getAsString();
            tabs.add(tab(id, column.get("name").getAsString(), "web", base + "page/column?id=" + id));
        }
        return tabs;
    }

    private static Map<String, String> tab(String id, String name, String type, String url) {
        Map<String, String> tab = new LinkedHashMap<>();
        tab.put("id", id);
        tab.put("name", name);
        tab.put("type", type);
        tab.put("url", url);
        return tab;
    }

    /** The user's sign state and unread messages; a request without a token has none. */
    private Object homeData(Map<String, String> params) {
        String token = params.get("token");
        Map<String, Object> result = new LinkedHashMap<>();
        boolean signed = token != null && signedUsers.contains(token);
        result.put("signed", signed);
        result.put("signRemind", signed ? "今日已签到" : "签到领积分");
        int unread = 0;
        if (token != null) {
            Set<String> read = readMessages.getOrDefault(token, new HashSet<>());
            for (JsonObject message : list("messages")) {
                unread += read.contains(message.get("id").getAsString()) ? 0 : 1;
            }
        }
        result.put("unread", unread);
        return result;
    }

    private Object floatAd(Map<String, String> params) {
        JsonObject ad = data.getAsJsonObject("floatAd");
        Map<String, String> result = new LinkedHashMap<>();
        result.put("adPic", picture(ad.get("name").getAsString()));
        result.put("adUrl", base + ad.get("url").getAsString());
        return result;
    }

    /** The pick feed: every goods item, best sellers first, the pushed one (push_id) on top. */
    private Map<String, Object> pickGoods(Map<String, String> params) {
        List<JsonObject> goods = goodsList();
        String pushId = params.getOrDefault("push_id", "");
        goods.sort((a, b) -> {
            boolean aPushed = a.get("id").getAsString().equals(pushId);
            boolean bPushed = b.get("id").getAsString().equals(pushId);
            if (aPushed != bPushed) {
                return aPushed ? -1 : 1;
            }
            return b.get("xiaoliang").getAsInt() - a.get("xiaoliang").getAsInt();
        });
        return pageOf(goods, params);
    }

    /** Today's flash-sale rounds by the machine's clock: over, on now (the last begun), to come. */
    private List<Map<String, Object>> rounds() {
        List<Map<String, Object>> rounds = new ArrayList<>();
        String now = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
        List<JsonObject> times = list("ddqRounds");
        for (int i = 0; i < times.size(); i++) {
            String time = times.get(i).get("time").getAsString();
            boolean begun = time.compareTo(now) <= 0;
            boolean next = i + 1 < times.size() && times.get(i + 1).get("time").getAsString().compareTo(now) <= 0;
            int status = !begun ? 2 : next ? 0 : 1;
            Map<String, Object> round = new LinkedHashMap<>();
            round.put("round", LocalDate.now() + " " + time);
            round.put("round_show", time);
            round.put("status", status);
            round.put("status_text", new String[]{"已开抢", "抢购中", "即将开抢"}[status]);
            rounds.add(round);
        }
        return rounds;
    }

    /** The goods of the round that starts at round (yyyy-MM-dd HH:mm); the round on now is started. */
    private Object roundGoods(Map<String, String> params) {
        String round = params.getOrDefault("round", "");
        Map<String, Object> result = new LinkedHashMap<>();
        List<JsonObject> goods = new ArrayList<>();
        for (Map<String, Object> each : rounds()) {
            if (each.get("round").equals(round)) {
                result.put("current_round", round);
                result.put("is_started", (int) each.get("status") == 2 ? 0 : 1);
            }
        }
        for (JsonObject time : list("ddqRounds")) {
            if (round.endsWith(" " + time.get("time").getAsString())) {
                goods = listed(time.getAsJsonArray("goods"));
            }
        }
        result.put("list", goods);
        return result;
    }

    /**
     * The user's centre: the token is the name, the picture is drawn for it, points rise by the
     * day's sign-in, and the estimates sum this and last month's valid share commissions.
     */
    private Object userCenter(Map<String, String> params) {
        String token = params.get("token");
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("name", token);
        user.put("avatar", picture("user-" + token));
        boolean signed = signedUsers.contains(token);
        user.put("signed", signed);
        user.put("signRemind", signed ? "今日已签到" : "签到领积分");
        // Points never change beyond the fixed 10 for signing in, and a sign-in is never cleared,
        // so it keeps counting as today's until the process ends.
        user.put("points", data.getAsJsonObject("personal").get("points").getAsInt() + (signed ? 10 : 0));
        LocalDate today = LocalDate.now();
        user.put("estimateThisMonth", commission(today.toString().substring(0, 7)));
        user.put("estimateLastMonth", commission(today.minusMonths(1).toString().substring(0, 7)));
        return user;
    }

    private String commission(String month) {
        double sum = 0;
        for (JsonObject record : list("shareRecords")) {
            if (record.get("date").getAsString().startsWith(month) && !"已失效".equals(record.get("status").getAsString())) {
                sum += record.get("commission").getAsDouble();
            }
        }
        return String.format("%.2f", sum);
    }

    private Object personalConfig() {
        JsonObject config = data.getAsJsonObject("personal").deepCopy();
        config.addProperty("actPic", picture(config.get("actPic").getAsString()));
        return config;
    }

    private Object footprint(Map<String, String> params) {
        return pageOf(listed(data.getAsJsonArray("footprints")), params);
    }

    /** What the data file keeps for a goods item (tbId), or none when it keeps nothing. */
    private JsonElement byGoods(String name, Map<String, String> params, JsonElement none) {
        JsonElement kept = data.getAsJsonObject(name).get(params.getOrDefault("tbId", ""));
        return kept == null ? none : kept;
    }

    /** The user's favourites (the data file's list until the user deletes some); ended deals are invalid. */
    private Object favorites(Map<String, String> params) {
        List<String> ids = favorites.computeIfAbsent(params.get("token"), token -> {
            List<String> initial = new ArrayList<>();
            data.getAsJsonArray("favorites").forEach(id -> initial.add(id.getAsString()));
            return initial;
        });
        String today = LocalDate.now().toString();
        List<JsonObject> goods = new ArrayList<>();
        int invalid = 0;
        for (JsonObject item : goodsList()) {
            if (ids.contains(item.get("id").getAsString())) {
                boolean ended = item.has("endDate") && item.get("endDate").getAsString().compareTo(today) < 0;
                item.addProperty("invalid", ended);
                invalid += ended ? 1 : 0;
                goods.add(item);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", goods.size());
        result.put("invalid", invalid);
        result.put("list", goods);
        return result;
    }

    /** Deletes the favourites whose ids are given (comma-separated) and answers with what is left. */
    private Object deleteFavorites(Map<String, String> params) {
        favorites(params);
        favorites.get(params.get("token")).removeAll(Arrays.asList(params.getOrDefault("ids", "").split(",")));
        return favorites(params);
    }

    /** The category words (names of the categories and their children) that contain the part given. */
    private List<Map<String, String>> words(String part) {
        List<Map<String, String>> words = new ArrayList<>();
        for (JsonObject category : list("categories")) {
            addWord(words, category.get("name").getAsString(), part);
            for (JsonElement child : category.getAsJsonArray("children")) {
                addWord(words, child.getAsJsonObject().get("name").getAsString(), part);
            }
        }
        return words;
    }

    private static void addWord(List<Map<String, String>> words, String name, String part) {
        if (name.contains(part)) {
            Map<String, String> word = new LinkedHashMap<>();
            word.put("name", name);
            words.add(word);
        }
    }

    /** Words for a partial keyword: category words, then goods titles, that contain it. */
    private Object suggestions(Map<String, String> params) {
        String keyword = params.getOrDefault("kw", "");
        List<Map<String, String>> words = words(keyword);
        for (JsonObject goods : list("goods")) {
            addWord(words, goods.get("dtitle").getAsString(), keyword);
        }
        return words.subList(0, Math.min(8, words.size()));
    }

    /** Goods whose title contains the keyword, or whose category (or a child of it) is named by it. */
    private Object searchGoods(Map<String, String> params) {
        String keyword = params.getOrDefault("kw", "");
        Set<String> categories = new HashSet<>();
        for (JsonObject category : list("categories")) {
            boolean named = category.get("name").getAsString().equals(keyword);
            for (JsonElement child : category.getAsJsonArray("children")) {
                named |= child.getAsJsonObject().get("name").getAsString().equals(keyword);
            }
            if (named) {
                categories.add(category.get("cid").getAsString());
            }
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject item : goodsList()) {
            if (!keyword.isEmpty() && (item.get("dtitle").getAsString().contains(keyword)
                    || categories.contains(item.get("cid").getAsString()))) {
                goods.add(item);
            }
        }
        return pageOf(goods, params);
    }

    /** The categories with their level-2 children; a category's image becomes its picture's address. */
    private List<JsonObject> categories() {
        List<JsonObject> categories = new ArrayList<>();
        for (JsonObject category : list("categories")) {
            JsonObject copy = category.deepCopy();
            String image = category.get("image").getAsString();
            copy.addProperty("image", image.isEmpty() ? "" : picture(image));
            categories.add(copy);
        }
        return categories;
    }

    /** Goods of a 9.9 section: those under the 9.9 price cap, of the section's category if it has one. */
    private Object nineGoods(Map<String, String> params) {
        JsonObject nine = data.getAsJsonObject("nine");
        String cid = "";
        for (JsonElement section : nine.getAsJsonArray("sections")) {
            if (section.getAsJsonObject().get("id").getAsString().equals(params.get("section"))) {
                cid = section.getAsJsonObject().get("cid").getAsString();
            }
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject item : goodsList()) {
            if (item.get("jiage").getAsDouble() <= nine.get("maxPrice").getAsDouble()
                    && (cid.isEmpty() || item.get("cid").getAsString().equals(cid))) {
                goods.add(item);
            }
        }
        return pageOf(goods, params);
    }

    /** Goods gathered under a 9.9 navigation entry: those under its price cap, cheapest first. */
    private Object nineGather(Map<String, String> params) {
        double cap = 0;
        for (JsonElement nav : data.getAsJsonObject("nine").getAsJsonArray("navs")) {
            if (nav.getAsJsonObject().get("id").getAsString().equals(params.get("nav"))) {
                cap = nav.getAsJsonObject().get("maxPrice").getAsDouble();
            }
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject item : goodsList()) {
            if (item.get("jiage").getAsDouble() <= cap) {
                goods.add(item);
            }
        }
        sortGoods(goods, "2");
        return pageOf(goods, params);
    }

    /** A category's goods; sort 1 by sales, 2 by price up, 3 by price down, else as listed. */
    private Object categoryGoods(Map<String, String> params) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject item : goodsList()) {
            if (item.get("cid").getAsString().equals(params.get("cid"))) {
                goods.add(item);
            }
        }
        sortGoods(goods, params.getOrDefault("sort", "0"));
        return pageOf(goods, params);
    }

    private static void sortGoods(List<JsonObject> goods, String sort) {
        switch (sort) {
            case "1":
                goods.sort((a, b) -> b.get("xiaoliang").getAsInt() - a.get("xiaoliang").getAsInt());
                break;
            case "2":
                goods.sort((a, b) -> Double.compare(a.get("jiage").getAsDouble(), b.get("jiage").getAsDouble()));
                break;
            case "3":
                goods.sort((a, b) -> Double.compare(b.get("jiage").getAsDouble(), a.get("jiage").getAsDouble()));
                break;
            default:
                break;
        }
    }

    /** The user's messages; reading them marks them read. */
    private Object messages(Map<String, String> params) {
        // Every user gets the same messages from the data file; only the read marks are kept apart
        // per token.
        Set<String> read = readMessages.computeIfAbsent(params.getOrDefault("token", ""), key -> new HashSet<>());
        List<JsonObject> messages = list("messages");
        for (JsonObject message : messages) {
            read.add(message.get("id").getAsString());
        }
        return messages;
    }

    private Object signIn(Map<String, String> params) {
        if (params.get("token") != null) {
            signedUsers.add(params.get("token"));
        }
        return homeData(params);
    }

    private Object shareStatistics(Map<String, String> params) {
        List<JsonObject> records = list("shareRecords");
        Set<String> goodsIds = new HashSet<>();
        double commission = 0;
        for (JsonObject record : records) {
            goodsIds.add(record.get("goodsId").getAsString());
            if (!"已失效".equals(record.get("status").getAsString())) {
                commission += record.get("commission").getAsDouble();
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("shareCount", records.size());
        result.put("goodsCount", goodsIds.size());
        result.put("commission", Math.round(commission * 100) / 100.0);
        return result;
    }

    /** Newest first; a status of 全部状态 or none takes every status, a date takes the days it begins. */
    private Object shareHistory(Map<String, String> params) {
        String status = params.getOrDefault("status", "");
        String date = params.getOrDefault("date", "");
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject record : list("shareRecords")) {
            boolean statusOk = status.isEmpty() || "全部状态".equals(status)
                    || status.equals(record.get("status").getAsString());
            if (statusOk && record.get("date").getAsString().startsWith(date)) {
                JsonObject copy = record.deepCopy();
                copy.addProperty("title", goods(record.get("goodsId").getAsString()).get("dtitle").getAsString());
                matching.add(copy);
            }
        }
        matching.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        return pageOf(matching, params);
    }

    private Object shareText(Map<String, String> params) {
        List<JsonObject> goods = list("goods");
        double maxCoupon = 0;
        for (JsonObject item : goods) {
            maxCoupon = Math.max(maxCoupon, item.get("quanJine").getAsDouble());
        }
        String coupon = maxCoupon == Math.rint(maxCoupon) ? String.valueOf((long) maxCoupon) : String.valueOf(maxCoupon);
        return String.format(data.get("shareTemplate").getAsString(), goods.size(), coupon);
    }

    private Object saveSharePic(Map<String, String> params) {
        JsonObject record = new JsonObject();
        // Saved share pictures are kept only in memory and numbered by count as sp1, sp2 and so
        // on; no image is stored.
        record.addProperty("id", "sp" + (savedSharePics.size() + 1));
        record.addProperty("goodsId", params.get("goodsid"));
        record.addProperty("shareImgId", params.get("id"));
        JsonArray imgs = new JsonArray();
        for (String img : params.getOrDefault("imgs", "").split(",")) {
            if (!img.isEmpty()) {
                imgs.add(img);
            }
        }
        record.add("imgs", imgs);
        record.addProperty("type", params.get("type"));
        record.addProperty("hasQuan", params.get("has_quan"));
        savedSharePics.add(record);
        return record;
    }
}
