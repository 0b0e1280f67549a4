package com.dorrador.bigbang.ocr.common.utils;

import com.google.gson.Gson;

public abstract class JsonUtils {
    /**
     * One shared instance; Gson instances can be used from several threads.
     */
    public static final Gson gson = new Gson();
}
