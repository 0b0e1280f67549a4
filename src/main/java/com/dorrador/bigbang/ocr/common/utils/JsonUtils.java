/*
 * Static helpers that serialize objects to JSON and parse JSON back, all through one shared Gson
 * instance; parseJson and the Class overload of fromJson behave the same.
 */
package com.dorrador.bigbang.ocr.common.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public abstract class JsonUtils {
    public static final Gson gson = new Gson();

    public static String toJson(Object value) {
        return gson.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /**
     * The Type overload lets callers parse generic types, such as lists, whose element type a
     * Class cannot carry.
     */
    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static <T> T parseJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
