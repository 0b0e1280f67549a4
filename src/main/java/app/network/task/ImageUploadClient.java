/*
 * Builds an OkHttpClient that signs and logs each request, allows 60 seconds each to connect,
 * read, write and finish a call, and retries on connection failure.
 */
package app.network.task;

import java.util.concurrent.TimeUnit;

import app.net.interceptor.LoggingInterceptor;
import app.net.interceptor.SignatureInterceptor;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public class ImageUploadClient {

    /**
     * Content type for raw binary bodies, parsed once for the class.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/octet-stream");

    private OkHttpClient client;

    public ImageUploadClient() {
        client = new OkHttpClient.Builder()
                .addInterceptor(new SignatureInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .callTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }
}
