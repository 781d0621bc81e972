package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Stands for the app's AI backend (unnamed.AiService): a small HTTP server on this machine.
 * /ai/chat and /ai/food/comment answer as server-sent events ("data: {delta}" lines, then
 * "data: {done:true}"), /ai/food and /ai/report with the envelope {code, message, data}. Every
 * reply is built from the request: the chat echoes the last user message, the food "recognition"
 * picks foods from a small table by the photo's bytes (a correction names the food instead), the
 * comment and the report sum up what they were sent. Requests are kept in {@link #requests}.
 * Point the app at it with AiService.setBaseUrl(server.url()) or -Dweight.ai.url=...
 */
public class AiServer {
    private static final String[][] FOODS = {
            {"Rice", "150", "174", "3.9", "0.5", "38.9"},
            {"Tomato and egg stir-fry", "250", "203", "11.0", "14.5", "8.3"},
            {"Broccoli", "100", "36", "4.1", "0.6", "4.3"},
            {"Chicken breast", "120", "160", "23.3", "6.0", "3.0"},
    };

    /** Every request body received, in order, with its path under "path". */
    public final List<JsonObject> requests = new ArrayList<>();
    private HttpServer server;

    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::exchange);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public synchronized String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void exchange(HttpExchange ex) throws IOException {
        JsonObject body;
        try (InputStream in = ex.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        String path = ex.getRequestURI().getPath();
        JsonObject kept = body.deepCopy();
        kept.addProperty("path", path);
        synchronized (requests) {
            requests.add(kept);
        }
        switch (path) {
            case "/ai/chat":
                stream(ex, chatReply(body));
                break;
            case "/ai/food/comment":
                stream(ex, foodComment(body));
                break;
            case "/ai/food":
                json(ex, envelope(200, "ok", recognize(body)));
                break;
            case "/ai/report":
                json(ex, envelope(200, "ok", report(body)));
                break;
            default:
                json(ex, envelope(4004, "not found", null));
        }
    }

    private static String chatReply(JsonObject body) {
        String last = "";
        JsonArray messages = body.has("messages") ? body.getAsJsonArray("messages") : new JsonArray();
        for (JsonElement e : messages) {
            JsonObject m = e.getAsJsonObject();
            if ("user".equals(str(m, "role"))) {
                last = str(m, "content");
            }
        }
        StringBuilder reply = new StringBuilder();
        JsonObject persona = body.has("persona") ? body.getAsJsonObject("persona") : null;
        if (persona != null && persona.has("callMe")) {
            reply.append(str(persona, "callMe")).append(", ");
        }
        reply.append("you said: ").append(last);
        if (body.has("image")) {
            reply.append(" (with a photo)");
        }
        return reply.toString();
    }

    private static String foodComment(JsonObject body) {
        JsonArray items = body.has("items") ? body.getAsJsonArray("items") : new JsonArray();
        return items.size() + " foods for " + str(body, "mealType") + ", "
                + Math.round(body.has("totalCalorie") ? body.get("totalCalorie").getAsDouble() : 0) + " kcal in all.";
    }

    /** A correction names the food; otherwise the photo's size picks one of the table. */
    private static JsonObject recognize(JsonObject body) {
        String image = str(body, "image");
        int size = 0;
        int comma = image.indexOf(',');
        if (comma >= 0) {
            try {
                size = Base64.getDecoder().decode(image.substring(comma + 1)).length;
            } catch (IllegalArgumentException ignored) {
            }
        }
        String[] row = FOODS[size % FOODS.length];
        JsonObject food = new JsonObject();
        String correction = str(body, "correction");
        food.addProperty("name", correction.isEmpty() ? row[0] : correction);
        food.addProperty("grams", Double.parseDouble(row[1]));
        food.addProperty("kcal", Double.parseDouble(row[2]));
        food.addProperty("protein", Double.parseDouble(row[3]));
        food.addProperty("fat", Double.parseDouble(row[4]));
        food.addProperty("carb", Double.parseDouble(row[5]));
        JsonArray items = new JsonArray();
        items.add(food);
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.addProperty("mealType", str(body, "mealType"));
        return data;
    }

    private static JsonObject report(JsonObject body) {
        JsonObject metrics = body.has("metrics") ? body.getAsJsonObject("metrics") : new JsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("summary", "Report on " + metrics.size() + " measures"
                + (body.has("concern") ? ", about: " + str(body, "concern") : "") + ".");
        JsonArray highlights = new JsonArray();
        for (String key : metrics.keySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("title", key);
            item.addProperty("description", metrics.get(key).toString());
            highlights.add(item);
        }
        data.add("highlights", highlights);
        data.add("concerns", new JsonArray());
        JsonArray suggestions = new JsonArray();
        JsonObject suggestion = new JsonObject();
        suggestion.addProperty("action", "Keep recording");
        suggestion.addProperty("rationale", "More records give a clearer trend.");
        suggestion.addProperty("priority", "normal");
        suggestions.add(suggestion);
        data.add("suggestions", suggestions);
        return data;
    }

    /** Sends the text word by word as SSE deltas, then the done event. */
    private static void stream(HttpExchange ex, String text) throws IOException {
        ex.getResponseHeaders().add("Content-Type", "text/event-stream; charset=utf-8");
        ex.sendResponseHeaders(200, 0);
        try (OutputStream out = ex.getResponseBody()) {
            for (String word : text.split("(?<= )")) {
                JsonObject delta = new JsonObject();
                delta.addProperty("delta", word);
                out.write(("data: " + delta + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
            out.write("data: {\"done\":true}\n\n".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject envelope(int code, String message, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static void json(HttpExchange ex, JsonObject reply) throws IOException {
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }
}
