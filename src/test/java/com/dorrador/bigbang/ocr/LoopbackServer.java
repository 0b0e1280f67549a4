package com.dorrador.bigbang.ocr;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** For tests that serve the app's requests from an HttpServer on the loopback address, which the app's server setting points at. */
public final class LoopbackServer {

    private LoopbackServer() {
    }

    /** The request as "METHOD URI BODY", its body read byte for byte. */
    public static String request(HttpExchange ex) throws IOException {
        return ex.getRequestMethod() + " " + ex.getRequestURI() + " "
                + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
    }

    public static void reply(HttpExchange ex, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", contentType);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void replyJson(HttpExchange ex, String json) throws IOException {
        reply(ex, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }
}
