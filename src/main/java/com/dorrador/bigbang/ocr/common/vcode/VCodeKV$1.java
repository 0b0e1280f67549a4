/*
 * Subclasses TypeToken so Gson can read the HashMap<String, String> type at runtime.
 */
package com.dorrador.bigbang.ocr.common.vcode;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class VCodeKV$1 extends TypeToken<HashMap<String, String>> {
    public VCodeKV$1() {
    }
}
