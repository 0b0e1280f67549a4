/*
 * Lazily builds one shared holder whose OkHttpClient signs and logs each request, allows 10
 * seconds to connect and 60 to read or finish a call, and retries on connection failure.
 */
package app.network.task;

import java.util.concurrent.TimeUnit;

import app.net.interceptor.LoggingInterceptor;
import app.net.interceptor.SignatureInterceptor;

import okhttp3.OkHttpClient;

public class HttpClientHolder {

    public OkHttpClient client;
    public ClientListener listener;

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    public static volatile HttpClientHolder instance;

    public HttpClientHolder() {
        client = new OkHttpClient.Builder()
                .addInterceptor(new SignatureInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .callTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    public static HttpClientHolder getInstance() {
        if (instance == null) {
            synchronized (HttpClientHolder.class) {
                // Rechecked under the lock so two threads that both saw null build only one
                // holder.
                if (instance == null) {
                    instance = new HttpClientHolder();
                }
            }
        }
        return instance;
    }

    public interface ClientListener {
    }
}
