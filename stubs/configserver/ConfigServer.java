// Stands in for the app maker's config server behind api/queryConfigByKey: answers a form POST
// with field key from configs.json beside this file, where each config is kept under its key.
package configserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ConfigServer {

    private static HttpServer server;

    /**
     * Reads the data file (relative to the repo root) and serves it on 127.0.0.1. Port 0 takes a
     * free port; the port in use is returned.
     */
    public static synchronized int start(int port) throws IOException {
        JsonObject configs;
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/configserver/configs.json"), StandardCharsets.UTF_8)) {
            configs = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(exchange, configs));
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void answer(HttpExchange exchange, JsonObject configs) throws IOException {
        if (!exchange.getRequestURI().getPath().endsWith("/api/queryConfigByKey")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String key = null;
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && "key".equals(URLDecoder.decode(parts[0], "UTF-8"))) {
                key = URLDecoder.decode(parts[1], "UTF-8");
            }
        }
        JsonObject reply;
        if (key != null && configs.has(key)) {
            reply = configs.getAsJsonObject(key);
        } else {
            reply = new JsonObject();
            reply.addProperty("code", 0);
            reply.addProperty("msg", "no config for key " + key);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
