package com.dorrador.bigbang.ocr;

import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import com.dorrador.bigbang.ocr.common.utils.CryptoUtils;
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

    /** The server's answer to payment/paid_module_usage for a user with free uses left, encrypted as the app asks: with
     * the request's request_id and the user's id. */
    public static void replyFreeUses(HttpExchange ex) throws IOException {
        String requestId = ex.getRequestURI().getQuery().replaceAll(".*request_id=([^&]*).*", "$1");
        String usage = CryptoUtils.encryptAes("{\"total_count\":10,\"remain_count\":3}", requestId + DeviceIdManager.uid);
        replyJson(ex, "{\"code\":0,\"msg\":\"\",\"result\":{\"encrypt_text\":\"" + usage + "\"}}");
    }
}
