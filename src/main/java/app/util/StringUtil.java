package app.util;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import okhttp3.OkHttpClient;

/**
 * Small string and builder helpers (the same as AppUtils' of these names), and the steps the
 * Retrofit managers build their OkHttp client with.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newBuilderWith(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderPair(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static String concatTwo(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static String concatWithTwoStrings(String prefix, int value, String middle, String suffix) {
        return prefix + value + middle + suffix;
    }

    public static String appendAndBuild(StringBuilder builder, String text, String middle, int value) {
        return builder.append(text).append(middle).append(value).toString();
    }

    /** The path of first + second + third inside the parent directory. */
    public static String joinAfterPrefix(String first, String second, String third, String parent) {
        return new File(parent, first + second + third).getPath();
    }

    /** A new mutable list holding the one item. */
    public static ArrayList singletonScanList(Object item) {
        ArrayList list = new ArrayList<>();
        list.add(item);
        return list;
    }

    public static Object fromJson(String json, Class<?> type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * A new OkHttp client builder. The managers add their own interceptors, timeouts and retry
     * settings to it; nothing else is known to be set here, so the later steps hand it on.
     */
    public static OkHttpClient.Builder newClientBuilder(Boolean secure, Object extra) {
        return new OkHttpClient.Builder();
    }

    public static OkHttpClient.Builder createClientBuilder(Boolean secure, Object extra) {
        return newClientBuilder(secure, extra);
    }

    public static OkHttpClient.Builder configureClient(OkHttpClient.Builder builder) {
        return builder;
    }

    public static OkHttpClient.Builder prepareClientBuilder(OkHttpClient.Builder builder) {
        return builder;
    }

    public static OkHttpClient.Builder decorateBuilder(OkHttpClient.Builder builder) {
        return builder;
    }

    public static OkHttpClient.Builder finishClient(OkHttpClient.Builder builder) {
        return builder;
    }

    public static OkHttpClient.Builder decorateClientBuilder(OkHttpClient.Builder builder) {
        return builder;
    }

    public static OkHttpClient.Builder finishBuilder(OkHttpClient.Builder builder) {
        return builder;
    }
}
