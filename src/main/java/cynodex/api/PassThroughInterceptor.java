/*
 * OkHttp interceptor, shared through one instance, that forwards each request down the chain as a
 * rebuilt copy with no headers or fields changed, and returns the downstream response as is.
 */
package cynodex.api;

import com.dorrador.bigbang.ocr.cynodex.network.CynoDexRetrofitManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class PassThroughInterceptor implements Interceptor {
    public static final PassThroughInterceptor instance = new PassThroughInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        CynoDexRetrofitManager manager = CynoDexRetrofitManager.getInstance();
        return chain.proceed(chain.request().newBuilder().build());
    }
}
