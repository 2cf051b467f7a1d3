// Stand-in for the market APIs the app calls (CoinMarketCap v1, CryptoCompare), unreachable here:
// answers in their shapes, computed from a small data file, on 127.0.0.1 only.
package market;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.math.*;
import java.net.*;
import java.nio.file.Files;
import java.util.*;

public class MarketServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final long DAY = 86400L;

    private final List<JsonObject> coins = new ArrayList<>();
    private final HttpServer server;
    private final File icons;

    private MarketServer(HttpServer server, File data) throws IOException {
        this.server = server;
        icons = new File(data.getAbsoluteFile().getParentFile(), "icons");
        try (Reader r = Files.newBufferedReader(data.toPath())) {
            GSON.fromJson(r, JsonObject.class).getAsJsonArray("coins").forEach(e -> coins.add(e.getAsJsonObject()));
        }
        coins.sort(Comparator.comparingInt(c -> c.get("rank").getAsInt()));
    }

    public static MarketServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        MarketServer m = new MarketServer(http, new File(System.getProperty("market.data", "stubs/server/market-data.json")));
        http.createContext("/", m::handle);
        http.start();
        return m;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8089).getBaseUrl());
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            URI uri = x.getRequestURI();
            String path = uri.getPath().replaceAll("/$", "");
            Map<String, String> q = new HashMap<>();
            for (String pair : String.valueOf(uri.getRawQuery()).split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
            File icon = new File(icons, new File(path).getName());
            if (path.equals("/ticker")) { // GET /ticker/: all tickers by rank
                json(x, 200, GSON.toJsonTree(coins.stream().map(MarketServer::ticker).toArray()));
            } else if (path.startsWith("/ticker/")) { // GET /ticker/{id}/: a one-element array
                JsonObject c = find("id", path.substring(8));
                json(x, c == null ? 404 : 200, c == null ? obj("error", "id not found") : GSON.toJsonTree(new Object[] {ticker(c)}));
            } else if (path.equals("/data/histoday")) { // GET /data/histoday?fsym=..&limit=..
                json(x, 200, history(q.get("fsym"), Integer.parseInt(q.getOrDefault("limit", "30"))));
            } else if (path.equals("/data/all/coinlist")) { // GET /data/all/coinlist
                json(x, 200, coinList(x.getRequestHeaders().getFirst("Host")));
            } else if (path.startsWith("/media/") && icon.isFile()) { // GET /media/NAME.png
                send(x, 200, "image/png", Files.readAllBytes(icon.toPath()));
            } else {
                json(x, 404, obj("error", "not found"));
            }
        } catch (RuntimeException e) {
            json(x, 500, obj("error", "internal error: " + e));
        } finally {
            x.close();
        }
    }

    private JsonObject find(String key, String value) {
        return coins.stream().filter(c -> str(c, key).equalsIgnoreCase(value)).findFirst().orElse(null);
    }

    private static JsonObject ticker(JsonObject c) {
        double price = num(c, "price_usd"), supply = num(c, "available_supply");
        return obj("id", str(c, "id"), "name", str(c, "name"), "symbol", str(c, "symbol"), "rank", str(c, "rank"),
                "price_usd", text(price, 8), "24h_volume_usd", amount(num(c, "volume_24h_usd")),
                "market_cap_usd", text(price * supply, 0), "available_supply", amount(supply),
                "total_supply", amount(num(c, "total_supply")),
                "max_supply", c.has("max_supply") ? amount(num(c, "max_supply")) : null,
                "percent_change_1h", text(num(c, "percent_change_1h"), 2),
                "percent_change_24h", text(num(c, "percent_change_24h"), 2),
                "percent_change_7d", text(num(c, "percent_change_7d"), 2), "last_updated", str(c, "last_updated"));
    }

    private JsonObject history(String fsym, int limit) {
        JsonObject c = find("symbol", fsym);
        if (c == null) {
            return obj("Response", "Error", "Message", "There is no data for the symbol " + fsym.toUpperCase(Locale.US) + " .",
                    "Type", 1, "Aggregated", false, "Data", new JsonArray());
        }
        // a smooth walk ending at today's price: the 7d change over the week, a slow drift before it
        double price = num(c, "price_usd");
        // For a 7d change of +10%, rate is ln(1.1)/7 ≈ 0.0136, so seven days back the close is
        // about price / 1.1 plus a small wiggle, and at d = 0 the log is 0 and the close is
        // today's price.
        double rate = Math.log(1.0 + num(c, "percent_change_7d") / 100.0) / 7.0;
        double seed = (str(c, "symbol").hashCode() & 0xffff) / 65536.0 * 2.0 * Math.PI;
        long today = System.currentTimeMillis() / 1000L / DAY * DAY;
        JsonArray data = new JsonArray();
        for (int d = limit; d >= 0; d--) {
            double log = -rate * Math.min(d, 7) + 0.03 * Math.sin(d * 0.9 + seed) * Math.sin(d * 0.37);
            if (d > 7) log += 0.25 * Math.sin((d - 7) / 45.0 + seed) - 0.25 * Math.sin(seed);
            // Each point holds only time and close, where CryptoCompare's histoday points also
            // carry open, high, low and volume fields.
            data.add(obj("time", today - d * DAY, "close", round(price * Math.exp(log), price >= 1.0 ? 2 : 6)));
        }
        return obj("Response", "Success", "Type", 100, "Aggregated", false, "Data", data,
                "TimeTo", today, "TimeFrom", today - limit * DAY);
    }

    private JsonObject coinList(String host) {
        JsonObject data = new JsonObject();
        for (JsonObject c : coins) {
            String sym = str(c, "symbol"), lower = sym.toLowerCase(Locale.US), name = str(c, "name");
            data.add(sym, obj("Id", str(c, "cryptocompare_id"), "Url", "/coins/" + lower + "/overview",
                    "ImageUrl", "/media/" + lower + ".png", "Name", sym, "Symbol", sym, "CoinName", name,
                    "FullName", name + " (" + sym + ")", "SortOrder", str(c, "rank")));
        }
        // BaseImageUrl is this server's own address, taken from the Host header, where
        // CryptoCompare gives its own site, so icon requests come back here.
        return obj("Response", "Success", "BaseImageUrl", "http://" + host, "Data", data, "Type", 100);
    }

    private static void json(HttpExchange x, int status, JsonElement body) throws IOException {
        send(x, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes("UTF-8"));
    }

    private static void send(HttpExchange x, int status, String type, byte[] bytes) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, bytes.length);
        x.getResponseBody().write(bytes);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static String str(JsonObject c, String key) {
        return c.get(key).getAsString();
    }

    private static double num(JsonObject c, String key) {
        return c.get(key).getAsDouble();
    }

    private static BigDecimal round(double value, int decimals) {
        BigDecimal b = BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).stripTrailingZeros();
        return b.scale() < 0 ? b.setScale(0) : b;
    }

    private static String text(double value, int decimals) {
        return round(value, decimals).toPlainString();
    }

    // a supply or volume as v1 writes it: "17800000.0"
    private static String amount(double value) {
        String s = text(value, 2);
        return s.indexOf('.') < 0 ? s + ".0" : s;
    }
}
