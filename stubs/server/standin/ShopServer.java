package standin;

import com.dtk.lib_net.api.ApiClient;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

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

    /** Starts the server once and returns its base address. */
    public static synchronized String start() {
        if (running == null) {
            try {
                running = new ShopServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        String base = "http://127.0.0.1:" + running.http.getAddress().getPort() + "/";
        System.setProperty(ApiClient.BASE_URL_PROPERTY, base);
        return base;
    }

    private ShopServer() throws IOException {
        data = new JsonParser().parse(new InputStreamReader(
                ShopServer.class.getResourceAsStream("/shop.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        routes.put("share/statistics", this::shareStatistics);
        routes.put("share/history", this::shareHistory);
        routes.put("share/text", this::shareText);
        routes.put("details/save-goods-share-img", this::saveSharePic);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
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
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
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
        int pageNo = intParam(params, "pageNo", 1);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", matching.size());
        result.put("pageNo", pageNo);
        result.put("list", page(matching, pageNo, intParam(params, "pageSize", 10)));
        return result;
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
