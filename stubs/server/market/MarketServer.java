// Stand-in for the two market APIs the app calls (CoinMarketCap v1 tickers, CryptoCompare day
// history and coin list): the real services can't be reached here. It serves answers in their
// shapes, computed from a small data file, on 127.0.0.1 only.
package market;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MarketServer {

    public static final String DATA_PROPERTY = "market.data";
    public static final String DEFAULT_DATA_PATH = "stubs/server/market-data.json";
    public static final int DEFAULT_PORT = 8089;

    private static final long DAY_SECONDS = 86400L;
    private static final int DEFAULT_HISTORY_LIMIT = 30;
    private static final int MAX_HISTORY_LIMIT = 2000;

    private static final Pattern TICKER_PATH = Pattern.compile("^/ticker/([^/]+)/?$");
    private static final Pattern MEDIA_PATH = Pattern.compile("^/media/([A-Za-z0-9_.-]+\\.png)$");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Coin> coins;
    private final File iconDir;

    private MarketServer(HttpServer server, ExecutorService executor, List<Coin> coins, File iconDir) {
        this.server = server;
        this.executor = executor;
        this.coins = coins;
        this.iconDir = iconDir;
    }

    public static MarketServer start(int port) throws IOException {
        File dataFile = new File(System.getProperty(DATA_PROPERTY, DEFAULT_DATA_PATH));
        List<Coin> coins = loadCoins(dataFile);
        File iconDir = new File(dataFile.getAbsoluteFile().getParentFile(), "icons");

        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "market-server");
                thread.setDaemon(true);
                return thread;
            }
        });
        final MarketServer marketServer = new MarketServer(httpServer, executor, coins, iconDir);
        httpServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                marketServer.handle(exchange);
            }
        });
        httpServer.setExecutor(executor);
        httpServer.start();
        return marketServer;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        MarketServer marketServer = start(port);
        System.out.println(marketServer.getBaseUrl());
    }

    // --- DATA ---

    private static final class Coin {
        String id;
        String name;
        String symbol;
        int rank;
        double priceUsd;
        double percentChange1h;
        double percentChange24h;
        double percentChange7d;
        double volume24hUsd;
        double availableSupply;
        double totalSupply;
        Double maxSupply;
        long lastUpdated;
        String image;
        String cryptoCompareId;
        String algorithm;
        String proofType;
    }

    private static List<Coin> loadCoins(File dataFile) throws IOException {
        if (!dataFile.isFile()) {
            throw new IOException("market data file not found: " + dataFile.getAbsolutePath());
        }
        JsonObject root;
        Reader reader = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8);
        try {
            root = new Gson().fromJson(reader, JsonObject.class);
        } finally {
            reader.close();
        }
        List<Coin> coins = new ArrayList<Coin>();
        for (JsonElement element : root.getAsJsonArray("coins")) {
            JsonObject o = element.getAsJsonObject();
            Coin coin = new Coin();
            coin.id = o.get("id").getAsString();
            coin.name = o.get("name").getAsString();
            coin.symbol = o.get("symbol").getAsString().toUpperCase(Locale.US);
            coin.rank = o.get("rank").getAsInt();
            coin.priceUsd = o.get("price_usd").getAsDouble();
            coin.percentChange1h = o.get("percent_change_1h").getAsDouble();
            coin.percentChange24h = o.get("percent_change_24h").getAsDouble();
            coin.percentChange7d = o.get("percent_change_7d").getAsDouble();
            coin.volume24hUsd = o.get("volume_24h_usd").getAsDouble();
            coin.availableSupply = o.get("available_supply").getAsDouble();
            coin.totalSupply = o.get("total_supply").getAsDouble();
            JsonElement maxSupply = o.get("max_supply");
            coin.maxSupply = maxSupply == null || maxSupply.isJsonNull() ? null : Double.valueOf(maxSupply.getAsDouble());
            coin.lastUpdated = o.get("last_updated").getAsLong();
            coin.image = o.get("image").getAsString();
            coin.cryptoCompareId = o.get("cryptocompare_id").getAsString();
            coin.algorithm = o.get("algorithm").getAsString();
            coin.proofType = o.get("proof_type").getAsString();
            coins.add(coin);
        }
        Collections.sort(coins, new Comparator<Coin>() {
            @Override
            public int compare(Coin a, Coin b) {
                return a.rank < b.rank ? -1 : (a.rank == b.rank ? 0 : 1);
            }
        });
        return coins;
    }

    private Coin findById(String id) {
        for (Coin coin : coins) {
            if (coin.id.equals(id)) {
                return coin;
            }
        }
        return null;
    }

    private Coin findBySymbol(String symbol) {
        for (Coin coin : coins) {
            if (coin.symbol.equalsIgnoreCase(symbol)) {
                return coin;
            }
        }
        return null;
    }

    // --- ROUTING ---

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (!"GET".equalsIgnoreCase(exchange.getRequestMethod())) {
                sendJson(exchange, 404, error("not found"));
                return;
            }
            Matcher media = MEDIA_PATH.matcher(path);
            Matcher ticker = TICKER_PATH.matcher(path);
            if ("/ticker".equals(path) || "/ticker/".equals(path)) {
                sendJson(exchange, 200, tickerList(query));
            } else if (ticker.matches()) {
                Coin coin = findById(ticker.group(1));
                if (coin == null) {
                    sendJson(exchange, 404, error("id not found"));
                } else {
                    JsonArray array = new JsonArray();
                    array.add(tickerJson(coin));
                    sendJson(exchange, 200, array);
                }
            } else if ("/data/histoday".equals(path) || "/data/histoday/".equals(path)) {
                sendJson(exchange, 200, dayHistory(query));
            } else if ("/data/all/coinlist".equals(path) || "/data/all/coinlist/".equals(path)) {
                sendJson(exchange, 200, coinList(exchange));
            } else if (media.matches()) {
                sendIcon(exchange, media.group(1));
            } else {
                sendJson(exchange, 404, error("not found"));
            }
        } catch (RuntimeException e) {
            JsonObject body = new JsonObject();
            body.addProperty("error", "internal error: " + e);
            sendJson(exchange, 500, body);
        } finally {
            exchange.close();
        }
    }

    // --- COINMARKETCAP v1 ---

    private JsonArray tickerList(Map<String, String> query) {
        // start is the first rank position to return (1-based), limit 0 means all.
        int start = Math.max(1, parseInt(query.get("start"), 1));
        int limit = Math.max(0, parseInt(query.get("limit"), 100));
        JsonArray array = new JsonArray();
        for (int i = start - 1; i < coins.size(); i++) {
            if (limit > 0 && array.size() >= limit) {
                break;
            }
            array.add(tickerJson(coins.get(i)));
        }
        return array;
    }

    private JsonObject tickerJson(Coin coin) {
        Coin bitcoin = findBySymbol("BTC");
        JsonObject o = new JsonObject();
        o.addProperty("id", coin.id);
        o.addProperty("name", coin.name);
        o.addProperty("symbol", coin.symbol);
        o.addProperty("rank", String.valueOf(coin.rank));
        o.addProperty("price_usd", text(coin.priceUsd, 8));
        o.add("price_btc", bitcoin == null ? JsonNull.INSTANCE : new JsonPrimitive(text(coin.priceUsd / bitcoin.priceUsd, 8)));
        o.addProperty("24h_volume_usd", amount(coin.volume24hUsd));
        o.addProperty("market_cap_usd", text(coin.priceUsd * coin.availableSupply, 0));
        o.addProperty("available_supply", amount(coin.availableSupply));
        o.addProperty("total_supply", amount(coin.totalSupply));
        o.add("max_supply", coin.maxSupply == null ? JsonNull.INSTANCE : new JsonPrimitive(amount(coin.maxSupply.doubleValue())));
        o.addProperty("percent_change_1h", text(coin.percentChange1h, 2));
        o.addProperty("percent_change_24h", text(coin.percentChange24h, 2));
        o.addProperty("percent_change_7d", text(coin.percentChange7d, 2));
        o.addProperty("last_updated", String.valueOf(coin.lastUpdated));
        return o;
    }

    // --- CRYPTOCOMPARE ---

    private JsonObject dayHistory(Map<String, String> query) {
        String fsym = query.get("fsym");
        String tsym = query.get("tsym");
        if (fsym == null || fsym.isEmpty()) {
            return historyError("fsym param is empty or null.");
        }
        if (tsym == null || tsym.isEmpty()) {
            return historyError("tsym param is empty or null.");
        }
        Coin coin = findBySymbol(fsym);
        if (coin == null) {
            return historyError("There is no data for the symbol " + fsym.toUpperCase(Locale.US) + " .");
        }
        if (!"USD".equalsIgnoreCase(tsym)) {
            return historyError("There is no data for the toSymbol " + tsym.toUpperCase(Locale.US) + " .");
        }
        int limit = Math.min(MAX_HISTORY_LIMIT, Math.max(0, parseInt(query.get("limit"), DEFAULT_HISTORY_LIMIT)));
        long today = System.currentTimeMillis() / 1000L / DAY_SECONDS * DAY_SECONDS;
        int decimals = coin.priceUsd >= 1.0 ? 2 : 6;
        double seed = (coin.symbol.hashCode() & 0xffff) / 65536.0 * 2.0 * Math.PI;

        JsonArray data = new JsonArray();
        for (int daysBack = limit; daysBack >= 0; daysBack--) {
            double close = historyClose(coin, daysBack, seed);
            double open = historyClose(coin, daysBack + 1, seed);
            double spread = 0.008 + 0.012 * Math.abs(Math.sin(daysBack * 1.7 + seed));
            double high = Math.max(open, close) * (1.0 + spread);
            double low = Math.min(open, close) * (1.0 - spread);
            double volumeFrom = coin.volume24hUsd / coin.priceUsd * (0.7 + 0.3 * Math.abs(Math.sin(daysBack * 0.61 + seed)));
            JsonObject day = new JsonObject();
            day.addProperty("time", today - daysBack * DAY_SECONDS);
            day.add("close", number(close, decimals));
            day.add("high", number(high, decimals));
            day.add("low", number(low, decimals));
            day.add("open", number(open, decimals));
            day.add("volumefrom", number(volumeFrom, 2));
            day.add("volumeto", number(volumeFrom * close, 2));
            data.add(day);
        }

        JsonObject o = new JsonObject();
        o.addProperty("Response", "Success");
        o.addProperty("Type", 100);
        o.addProperty("Aggregated", false);
        o.add("Data", data);
        o.addProperty("TimeTo", today);
        o.addProperty("TimeFrom", today - limit * DAY_SECONDS);
        o.addProperty("FirstValueInArray", true);
        JsonObject conversion = new JsonObject();
        conversion.addProperty("type", "direct");
        conversion.addProperty("conversionSymbol", "");
        o.add("ConversionType", conversion);
        return o;
    }

    /**
     * A smooth walk that ends at the current price today: over the last 7 days it follows the 7d
     * change, further back it drifts slowly, and a small wiggle (zero today) rides on top.
     */
    private static double historyClose(Coin coin, int daysBack, double seed) {
        double weekRate = Math.log(1.0 + coin.percentChange7d / 100.0) / 7.0;
        double logOffset = -weekRate * Math.min(daysBack, 7);
        if (daysBack > 7) {
            logOffset += 0.25 * Math.sin((daysBack - 7) / 45.0 + seed) - 0.25 * Math.sin(seed);
        }
        logOffset += 0.03 * Math.sin(daysBack * 0.9 + seed) * Math.sin(daysBack * 0.37);
        return coin.priceUsd * Math.exp(logOffset);
    }

    private static JsonObject historyError(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Response", "Error");
        o.addProperty("Message", message);
        o.addProperty("Type", 1);
        o.addProperty("Aggregated", false);
        o.add("Data", new JsonArray());
        return o;
    }

    private JsonObject coinList(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + server.getAddress().getPort();
        }
        JsonObject data = new JsonObject();
        for (Coin coin : coins) {
            String lower = coin.symbol.toLowerCase(Locale.US);
            JsonObject o = new JsonObject();
            o.addProperty("Id", coin.cryptoCompareId);
            o.addProperty("Url", "/coins/" + lower + "/overview");
            o.addProperty("ImageUrl", "/media/" + coin.image);
            o.addProperty("Name", coin.symbol);
            o.addProperty("Symbol", coin.symbol);
            o.addProperty("CoinName", coin.name);
            o.addProperty("FullName", coin.name + " (" + coin.symbol + ")");
            o.addProperty("Algorithm", coin.algorithm);
            o.addProperty("ProofType", coin.proofType);
            o.addProperty("FullyPremined", "0");
            double supply = coin.maxSupply == null ? 0.0 : coin.maxSupply.doubleValue();
            o.addProperty("TotalCoinSupply", text(supply, 0));
            o.addProperty("PreMinedValue", "N/A");
            o.addProperty("TotalCoinsFreeFloat", "N/A");
            o.addProperty("SortOrder", String.valueOf(coin.rank));
            o.addProperty("Sponsored", false);
            data.add(coin.symbol, o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("Response", "Success");
        o.addProperty("Message", "Coin list succesfully returned!");
        o.addProperty("BaseImageUrl", "http://" + host);
        o.addProperty("BaseLinkUrl", "https://www.cryptocompare.com");
        o.add("Data", data);
        o.addProperty("Type", 100);
        return o;
    }

    private void sendIcon(HttpExchange exchange, String fileName) throws IOException {
        File icon = new File(iconDir, fileName);
        if (!icon.isFile()) {
            sendJson(exchange, 404, error("not found"));
            return;
        }
        byte[] bytes = Files.readAllBytes(icon.toPath());
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    // --- HELPERS ---

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private void sendJson(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<String, String>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            try {
                query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                // a malformed pair is skipped
            }
        }
        return query;
    }

    private static int parseInt(String value, int fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static BigDecimal round(double value, int decimals) {
        BigDecimal rounded = BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).stripTrailingZeros();
        return rounded.scale() < 0 ? rounded.setScale(0) : rounded;
    }

    /** A plain decimal string with at most the given decimals, e.g. "9500.12", "0.00000013". */
    private static String text(double value, int decimals) {
        return round(value, decimals).toPlainString();
    }

    /** A supply or volume the way the v1 API writes it: a whole number with ".0". */
    private static String amount(double value) {
        String plain = text(value, 2);
        return plain.indexOf('.') < 0 ? plain + ".0" : plain;
    }

    private static JsonPrimitive number(double value, int decimals) {
        return new JsonPrimitive(round(value, decimals));
    }
}
