/*
 * An OkHttp interceptor that hands each call to a LogInterceptor when debug or log output is on in
 * LogUtils.config, and otherwise passes the request straight down the chain.
 */
package app.net.interceptor;

import androidx.annotation.NonNull;

import com.dorrador.bigbang.ocr.common.net.interceptor.log.LogInterceptor;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {

    public final LogInterceptor logInterceptor;

    /**
     * The choice is fixed here, so changing the log config later does not switch an existing
     * instance on or off.
     */
    public LoggingInterceptor() {
        LogUtils.Config logConfig = LogUtils.config;
        if (logConfig.debugEnabled || logConfig.logEnabled) {
            logInterceptor = new LogInterceptor();
        } else {
            logInterceptor = null;
        }
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        if (logInterceptor == null) {
            Request originRequest = chain.request();
            return chain.proceed(originRequest);
        }
        return logInterceptor.intercept(chain);
    }
}
