// Stand-in for the school's REST server: an in-memory HTTP server on 127.0.0.1 answering the app's API and files.
package schoolserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Routes "api/..." to {@link SchoolApi}; any other path is a file: an uploaded one, a class path
 * resource under schoolserver/, a generated solid-colour image, or a page made from the seed entry
 * that links to it.
 */
public class SchoolServer {

    private final HttpServer server;
    private final SchoolApi api;

    private SchoolServer(HttpServer server) throws IOException {
        this.server = server;
        try (InputStream in = SchoolServer.class.getResourceAsStream("/schoolserver/seed.json")) {
            if (in == null) throw new IOException("schoolserver/seed.json is not on the class path");
            api = new SchoolApi(new String(in.readAllBytes(), UTF_8), baseUrl());
        }
    }

    public static SchoolServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        SchoolServer schoolServer = new SchoolServer(http);
        http.createContext("/", schoolServer::handle);
        http.start();
        return schoolServer;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            byte[] body = exchange.getRequestBody().readAllBytes();
            int status = 200;
            String type = "application/json; charset=utf-8";
            byte[] out;
            synchronized (api) {
                if (path.regionMatches(true, 0, "api/", 0, 4)) {
                    JsonElement json;
                    try {
                        json = api.answer(exchange.getRequestMethod(), path.substring(4),
                                query(exchange.getRequestURI().getRawQuery()), body,
                                exchange.getRequestHeaders().getFirst("Content-Type"));
                    } catch (RuntimeException e) {
                        status = 400;
                        json = message("The request is invalid: " + e);
                    }
                    if (json == null) {
                        status = 404;
                        json = message("No HTTP resource was found that matches the request URI '" + path + "'.");
                    }
                    out = new GsonBuilder().disableHtmlEscaping().create().toJson(json).getBytes(UTF_8);
                } else {
                    out = api.uploads.get(path);
                    type = contentType(path);
                    if (out == null && !path.contains("..")) out = resource(path);
                    if (out == null && type.startsWith("image/")) out = image(path);
                    if (out == null && type.startsWith("text/html")) out = api.page(path);
                    if (out == null) {
                        status = 404;
                        type = "text/plain; charset=utf-8";
                        out = ("Not found: " + path).getBytes(UTF_8);
                    }
                }
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            exchange.getResponseBody().write(out);
        } finally {
            exchange.close();
        }
    }

    private static JsonObject message(String text) {
        JsonObject json = new JsonObject();
        json.addProperty("Message", text);
        return json;
    }

    /** Query names are matched without regard to case; a name may repeat. */
    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> query = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8);
            query.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return query;
    }

    private static String contentType(String path) {
        String name = path.toLowerCase(Locale.ROOT);
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "pdf": return "application/pdf";
            case "txt": return "text/plain; charset=utf-8";
            case "html": case "htm": case "": return "text/html; charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    private static byte[] resource(String path) throws IOException {
        try (InputStream in = SchoolServer.class.getResourceAsStream("/schoolserver/" + path)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    /** A small image in a colour taken from the path, so each picture looks different. */
    private static byte[] image(String path) throws IOException {
        BufferedImage picture = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(path.hashCode() & 0xFFFFFF).getRGB();
        for (int y = 0; y < picture.getHeight(); y++)
            for (int x = 0; x < picture.getWidth(); x++) picture.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, path.toLowerCase(Locale.ROOT).endsWith(".png") ? "png" : "jpg", out);
        return out.toByteArray();
    }
}
