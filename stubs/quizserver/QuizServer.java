/*
 * Stand-in for the quiz API server, which can't be had here: serves the four routes of
 * com.ralvirio.api.ApiService from quizzes.json beside this file, and a plain placeholder PNG for
 * every image URL ("{base}" in the data stands for this server's own URL).
 * Run alone: java -cp <class path> quizserver.QuizServer <port>   (0: a free port)
 */
package quizserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

import javax.imageio.ImageIO;

public final class QuizServer {

    /**
     * Page size for view/loadmore: page 1 covers quizzes 0 to 19, and page 2 covers 20 to 39.
     */
    private static final int LIMIT = 20;

    private final HttpServer server;
    private final String url;
    private final JsonArray quizzes;
    private final byte[] image;

    public QuizServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Read back from the bound socket, so with port 0 it holds the port the system chose. It
        // must be set before the data is read, since {base} is replaced with it.
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        try (InputStream in = QuizServer.class.getResourceAsStream("quizzes.json")) {
            String data = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", url);
            quizzes = new JsonParser().parse(data).getAsJsonArray();
        }
        // Every pixel gets one colour, giving a flat 72 by 40 image that is encoded once here and
        // then sent for every img request.
        BufferedImage png = new BufferedImage(72, 40, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 72; x++) {
            for (int y = 0; y < 40; y++) {
                png.setRGB(x, y, 0x90A4AE);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(png, "png", bytes);
        image = bytes.toByteArray();
        // The root context receives every path, and the server starts only after all fields are
        // filled, so no request sees them unset.
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // For /view/loadmore/2 the segments are view, loadmore and 2, giving route view/loadmore
        // and last 2. Limit -1 keeps a trailing empty segment, so /quiz/search/ searches for the
        // empty string. A bare / gives an empty route and a 404.
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/", -1);
        String route = String.join("/", Arrays.copyOf(path, path.length - 1));
        String last = path[path.length - 1];
        JsonElement body = null;
        if (route.equals("view/loadmore")) {
            body = page(Integer.parseInt(last));
        } else if (route.equals("quiz/search")) {
            body = search(last);
        } else if (route.equals("view/recommend/q")) {
            body = others(last);
        } else if (route.equals("quiz/get/details")) {
            body = details(last);
        } else if (route.equals("img")) {
            // Any single segment after img gets the same PNG. A deeper path such as /img/a/b has
            // route img/a and gets a 404.
            send(exchange, 200, "image/png", image);
            return;
        }
        // Only unknown routes reach the 404. Known routes always answer 200, even when the result
        // is an empty array.
        if (body == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject page(int page) {
        JsonArray data = new JsonArray();
        // With 45 quizzes, page 3 gives from 40, items 40 to 44, and isNext false, since 60 is not
        // below 45. Page 0 gives from -20, no items, and isNext true.
        int from = (page - 1) * LIMIT;
        for (int i = Math.max(from, 0); i < Math.min(from + LIMIT, quizzes.size()); i++) {
            data.add(summary(quizzes.get(i)));
        }
        JsonObject result = new JsonObject();
        result.addProperty("isNext", from + LIMIT < quizzes.size());
        result.add("data", data);
        return result;
    }

    private JsonObject search(String key) {
        JsonArray items = new JsonArray();
        for (JsonElement quiz : quizzes) {
            String title = quiz.getAsJsonObject().get("title").getAsString().toLowerCase(Locale.ROOT);
            // Matching is case-insensitive and uses Locale.ROOT, so the device language doesn't
            // change the result. An empty key matches every title.
            if (title.contains(key.toLowerCase(Locale.ROOT))) {
                items.add(summary(quiz));
            }
        }
        JsonObject result = new JsonObject();
        result.add("items", items);
        return result;
    }

    private JsonArray others(String id) {
        JsonArray result = new JsonArray();
        for (JsonElement quiz : quizzes) {
            // Returns every quiz except the one with this id, so an unknown id returns all of
            // them.
            if (!quiz.getAsJsonObject().get("_id").getAsString().equals(id)) {
                result.add(summary(quiz));
            }
        }
        return result;
    }

    private JsonArray details(String id) {
        JsonArray result = new JsonArray();
        for (JsonElement quiz : quizzes) {
            // An array rather than one object: empty for an unknown id, and holding every match if
            // ids repeat.
            if (quiz.getAsJsonObject().get("_id").getAsString().equals(id)) {
                result.add(quiz);
            }
        }
        return result;
    }

    /** A quiz as lists show it: without its questions and results. */
    private static JsonObject summary(JsonElement quiz) {
        JsonObject copy = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> field : quiz.getAsJsonObject().entrySet()) {
            if (!field.getKey().equals("details") && !field.getKey().equals("results")) {
                copy.add(field.getKey(), field.getValue());
            }
        }
        return copy;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // The fixed length is body.length. None of the bodies sent here is empty, which HttpServer
        // would take as a chunked response.
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        // Uses port 0 when no argument is given. The server's thread keeps running after main
        // returns.
        QuizServer quizServer = new QuizServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Quiz server stand-in on " + quizServer.url());
    }
}
