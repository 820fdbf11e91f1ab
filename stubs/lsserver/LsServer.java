/*
 * Stand-in for the LS server, which is outside this project: a small HTTP server on this machine.
 * POST /identify with the device's fields form-encoded and the ad data in the X-ADVERTISING-IDENTIFY
 * headers: answers 200 with the LSID (the one sent when it knows it, else a new one) and keeps what it
 * was sent under that LSID; answers 400 to a send that lacks a needed field.
 * Runs alone: java stubs/lsserver/LsServer.java [port] (default 18080).
 */
package lsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LsServer {
    private static final String[] NEEDED = {"androidid", "locale", "platform", "contents_code"};

    private final HttpServer server;
    private final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();

    public LsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/identify", this::identify);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void identify(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        fields.put("adid", String.valueOf(exchange.getRequestHeaders().getFirst("X-ADVERTISING-IDENTIFY")));
        fields.put("adid_flag", String.valueOf(exchange.getRequestHeaders().getFirst("X-ADVERTISING-IDENTIFY-FLAG")));

        int status = 200;
        String answer;
        String missing = null;
        for (String name : NEEDED) {
            if (fields.getOrDefault(name, "").isEmpty()) {
                missing = name;
            }
        }
        if (missing != null) {
            status = 400;
            answer = "missing field: " + missing;
        } else {
            answer = fields.getOrDefault("lsid", "");
            if (!devices.containsKey(answer)) {
                answer = UUID.randomUUID().toString();
            }
            devices.put(answer, fields);
        }
        System.out.println("LS server: " + status + " " + answer + " " + fields);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        LsServer server = new LsServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("LS server listening on http://localhost:" + server.getPort() + "/identify");
    }
}
