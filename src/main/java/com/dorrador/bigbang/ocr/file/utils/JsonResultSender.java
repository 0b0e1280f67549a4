package com.dorrador.bigbang.ocr.file.utils;

import org.json.JSONObject;

/**
 * Receives a request's result as a JSON object.
 */
public interface JsonResultSender {
    void send(JSONObject result);
}
