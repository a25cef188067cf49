package pos;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the store's POS server, which cannot be had here: a small working server on the
 * JDK's HTTP server, with its stores, products and customers loaded from pos-data.json. It checks
 * logins, answers product documents and points, uses and saves points, and keeps the sales it is
 * sent (in memory). Start it with: mvn -q test-compile exec:java
 */
public class StubPosServer {
    /** The port of the app's ServerRequest.SERVER_URL. */
    public static final int PORT = 8731;
    public static final Path DATA = Paths.get("stubs/pos-server/pos-data.json");

    private final JsonObject data;
    private final List<JsonObject> sales = new ArrayList<>();
    private HttpServer server;

    public StubPosServer(Path dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static void main(String[] args) throws IOException {
        new StubPosServer(args.length > 0 ? Paths.get(args[0]) : DATA).start(PORT);
        System.out.println("Stub POS server on http://localhost:" + PORT + "/");
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<JsonObject> sales() {
        return new ArrayList<>(sales);
    }

    /** The customer's points, or null for an unknown phone. */
    public synchronized JsonObject customer(String storeSeq, String phone) {
        for (JsonElement customer : data.getAsJsonArray("customers")) {
            JsonObject c = customer.getAsJsonObject();
            if (c.get("storeSeq").getAsString().equals(storeSeq) && c.get("userPhone").getAsString().equals(phone)) return c;
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        JsonObject answer;
        synchronized (this) {
            if (path.equals("/login")) answer = login(body);
            else if (path.startsWith("/product/")) answer = product(path.substring("/product/".length()));
            else if (path.equals("/point")) answer = point(body);
            else if (path.equals("/point/sync")) answer = pointSync(body);
            else if (path.startsWith("/sale/")) answer = sale(body, path.substring("/sale/".length()));
            else answer = null;
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject store(String key, String value) {
        for (JsonElement store : data.getAsJsonArray("stores")) {
            JsonElement field = store.getAsJsonObject().get(key);
            if (field != null && field.getAsString().equals(value)) return store.getAsJsonObject();
        }
        return null;
    }

    private JsonObject login(JsonObject body) {
        JsonObject store = store("storeId", string(body, "storeId"));
        if (store == null || !store.get("storePw").getAsString().equals(string(body, "storePw"))) return result("fail");
        JsonObject answer = store.deepCopy();
        answer.remove("storePw");
        answer.addProperty("result", "success");
        return answer;
    }

    private JsonObject product(String id) {
        JsonObject answer = new JsonObject();
        JsonElement source = data.getAsJsonObject("products").get(id);
        answer.addProperty("_id", id);
        answer.addProperty("found", source != null);
        if (source != null) answer.add("_source", source);
        return answer;
    }

    private JsonObject point(JsonObject body) {
        JsonObject customer = customer(string(body, "storeSeq"), string(body, "userPhone"));
        if (customer == null) {
            JsonObject answer = result("fail");
            answer.addProperty("failCode", "1");
            return answer;
        }
        return points(customer);
    }

    // Uses usePoint and saves the store's rate of payScore; a phone seen for the first time joins.
    private JsonObject pointSync(JsonObject body) {
        String storeSeq = string(body, "storeSeq");
        JsonObject store = store("storeSeq", storeSeq);
        if (store == null) return result("fail");
        JsonObject customer = customer(storeSeq, string(body, "userPhone"));
        if (customer == null) {
            customer = new JsonObject();
            customer.addProperty("storeSeq", storeSeq);
            customer.addProperty("userPhone", string(body, "userPhone"));
            customer.addProperty("pointScore", 0);
            data.getAsJsonArray("customers").add(customer);
        }
        long points = customer.get("pointScore").getAsLong();
        long use = number(body, "usePoint");
        if (use < 0 || use > points) {
            JsonObject answer = result("fail");
            answer.addProperty("failCode", "2");
            return answer;
        }
        long saved = (long) (number(body, "payScore") * store.get("pointRate").getAsDouble());
        customer.addProperty("pointScore", points - use + saved);
        return points(customer);
    }

    private JsonObject sale(JsonObject body, String type) {
        body.addProperty("type", type);
        sales.add(body);
        return result("success");
    }

    private JsonObject points(JsonObject customer) {
        JsonObject answer = result("success");
        answer.addProperty("userPhone", customer.get("userPhone").getAsString());
        answer.addProperty("pointScore", customer.get("pointScore").getAsString());
        answer.add("pointUsePossibleScore", store("storeSeq", customer.get("storeSeq").getAsString()).get("pointUsePossibleScore"));
        return answer;
    }

    private static JsonObject result(String result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        return answer;
    }

    private static String string(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static long number(JsonObject body, String key) {
        try {
            return Long.parseLong(string(body, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
