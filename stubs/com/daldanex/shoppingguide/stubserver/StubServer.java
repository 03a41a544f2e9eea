/*
 * Replacement of the app's server (not available): a small HTTP server on loopback that computes
 * every answer from a JSON data file, stubs/stub-data.json, or the file named by the system
 * property stub.data. The sign-in and the floating ad are stand-ins: any non-empty account and
 * password gets a session, and the ad is the data file's.
 */
package com.daldanex.shoppingguide.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubServer {
    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, List<String>> favorites = new HashMap<>();

    public StubServer(int port) throws IOException {
        String file = System.getProperty("stub.data", "stubs/stub-data.json");
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JsonObject body = answer(exchange.getRequestURI().getPath(), query(exchange.getRequestURI().getRawQuery()));
                byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(body.get("status").getAsInt() == 0 ? 200 : 400, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static JsonObject envelope(int status, JsonElement payload, int total) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.add("data", payload);
        body.addProperty("page", 1);
        body.addProperty("size", total);
        body.addProperty("total", total);
        body.addProperty("server_time", System.currentTimeMillis() / 1000);
        return body;
    }

    private static JsonObject list(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return envelope(0, array, items.size());
    }

    private List<JsonObject> goods() {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement item : data.getAsJsonArray("goods")) {
            goods.add(item.getAsJsonObject());
        }
        return goods;
    }

    synchronized JsonObject answer(String path, Map<String, String> params) {
        switch (path) {
            case "/categories":
            case "/hotwords":
            case "/ad":
                return envelope(0, data.get(path.substring(1)), 1);
            case "/rounds":
                return envelope(0, data.get("ddq".equals(params.get("type")) ? "ddq_rounds" : "half_rounds"), 1);
            case "/goods":
                return list(queryGoods(params));
            case "/suggest":
                return suggest(params.get("keyword"));
            case "/pick":
                return pick();
            case "/login":
                return login(params.get("account"), params.get("password"));
            case "/favorites":
            case "/favorites/delete":
                return favorites(params, path.endsWith("delete"));
            default:
                return envelope(404, null, 0);
        }
    }

    /**
     * The goods query: optional category, keyword in the title or the category's name, price at most max_price and round,
     * sorted by sales or coupon (highest first) or price (lowest first), then one page of size.
     */
    private List<JsonObject> queryGoods(Map<String, String> params) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : goods()) {
            if ((params.get("cid") == null || params.get("cid").equals(item.get("cid").getAsString()))
                    && (params.get("keyword") == null || item.get("title").getAsString().contains(params.get("keyword"))
                            || categoryName(item).contains(params.get("keyword")))
                    && (params.get("max_price") == null || item.get("price").getAsDouble() <= Double.parseDouble(params.get("max_price")))
                    && (params.get("round") == null || params.get("round").equals(item.get("round").getAsString()))) {
                found.add(item);
            }
        }
        final String sort = params.get("sort");
        if (sort != null) {
            found.sort(new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    String field = "coupon".equals(sort) ? "coupon_value" : sort;
                    int order = Double.compare(a.get(field).getAsDouble(), b.get(field).getAsDouble());
                    return "price".equals(sort) ? order : -order;
                }
            });
        }
        int size = Integer.parseInt(params.containsKey("size") ? params.get("size") : "100");
        int from = (Integer.parseInt(params.containsKey("page") ? params.get("page") : "1") - 1) * size;
        return found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()));
    }

    private String categoryName(JsonObject item) {
        for (JsonElement category : data.getAsJsonArray("categories")) {
            if (category.getAsJsonObject().get("cid").equals(item.get("cid"))) {
                return category.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    /**
     * Up to eight hot words, category names and goods titles that contain the keyword.
     */
    private JsonObject suggest(String keyword) {
        JsonArray words = new JsonArray();
        List<String> candidates = new ArrayList<>();
        for (JsonElement word : data.getAsJsonArray("hotwords")) {
            candidates.add(word.getAsJsonObject().get("name").getAsString());
        }
        for (JsonElement category : data.getAsJsonArray("categories")) {
            candidates.add(category.getAsJsonObject().get("name").getAsString());
        }
        for (JsonObject item : goods()) {
            candidates.add(item.get("title").getAsString());
        }
        for (String candidate : candidates) {
            if (keyword != null && !keyword.isEmpty() && candidate.contains(keyword) && words.size() < 8
                    && !words.contains(new Gson().toJsonTree(candidate))) {
                words.add(candidate);
            }
        }
        return envelope(0, words, words.size());
    }

    /**
     * The picked goods and what their coupons saved: coupon value times sales, summed.
     */
    private JsonObject pick() {
        JsonArray picked = new JsonArray();
        long saving = 0;
        for (JsonObject item : goods()) {
            if (item.has("pick") && item.get("pick").getAsBoolean()) {
                picked.add(item);
                saving += Math.round(item.get("coupon_value").getAsDouble() * item.get("sales").getAsInt());
            }
        }
        JsonObject pick = new JsonObject();
        pick.add("list", picked);
        pick.addProperty("saving", saving);
        return envelope(0, pick, picked.size());
    }

    private JsonObject login(String account, String password) {
        if (account == null || account.isEmpty() || password == null || password.isEmpty()) {
            return envelope(1, null, 0);
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, account);
        if (!favorites.containsKey(account)) {
            List<String> ids = new ArrayList<>();
            for (JsonElement id : data.getAsJsonArray("favorites")) {
                ids.add(id.getAsString());
            }
            favorites.put(account, ids);
        }
        JsonObject session = new JsonObject();
        session.addProperty("token", token);
        session.addProperty("account", account);
        return envelope(0, session, 1);
    }

    /**
     * The session's favourites, after removing the comma-separated ids when deleting.
     */
    private JsonObject favorites(Map<String, String> params, boolean delete) {
        String account = sessions.get(params.get("token"));
        if (account == null) {
            return envelope(401, null, 0);
        }
        List<String> ids = favorites.get(account);
        if (delete && params.get("ids") != null) {
            ids.removeAll(Arrays.asList(params.get("ids").split(",")));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : goods()) {
            if (ids.contains(item.get("id").getAsString())) {
                found.add(item);
            }
        }
        return list(found);
    }

    public static void main(String[] args) throws IOException {
        new StubServer(Integer.parseInt(args.length > 0 ? args[0] : "18510")).start();
    }
}
