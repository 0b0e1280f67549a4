/*
 * Single entry point that forwards every GET, form POST and multipart POST unchanged to one static
 * HttpProcessor, created as an OkHttpProcessor on first use. Callers obtain the shared router from
 * getInstance.
 */
package h.s.a.a.m1.net.router;

import h.s.a.a.m1.net.api.HttpProcessor;
import h.s.a.a.m1.net.api.ResponseCallback;
import h.s.a.a.m1.net.okhttp.OkHttpProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 进行路由分发
 */
public class HttpRouter implements HttpProcessor {
    public static HttpRouter instance = null;
    private final HashMap<String, String> Headers = new HashMap<>();
    /**
     * Static, so every HttpRouter instance shares one processor, and with it the same OkHttp
     * client and main-thread handler.
     */
    public static HttpProcessor processor;

    public HttpRouter() {}

    /**
     * 单例
     */
    public static HttpRouter getInstance() {
        // Each call takes the class lock, so two threads cannot both see null and create separate
        // routers.
        synchronized (HttpRouter.class) {
            if (instance == null) {
                instance = new HttpRouter();
            }
        }
        return instance;
    }

    /**
     * Called at the top of each request method, so the processor, its client and its resource
     * strings are built on the first request, not in getInstance.
     */
    public static void ensureProcessor() {
        if (processor == null) {
            processor = new OkHttpProcessor();
        }
    }

    @Override
    public void get(String url, Map<String, String> Headers, Map<String, Object> params,
            ResponseCallback callback) {
        ensureProcessor();
        processor.get(url, Headers, params, callback);
    }

    @Override
    public void postForm(String url, Map<String, String> Headers, Map<String, Object> params,
            ResponseCallback callback) {
        ensureProcessor();
        processor.postForm(url, Headers, params, callback);
    }

    @Override
    public void postMultipart(String url, Map<String, String> Headers, Map<String, Object> params,
            String fileKey, ArrayList<String> fileNames, ArrayList<byte[]> fileBytes,
            ResponseCallback callback) {
        ensureProcessor();
        processor.postMultipart(url, Headers, params, fileKey, fileNames, fileBytes, callback);
    }
}
