/*
 * Cancels the current call for selected requests and still passes them on down the chain. In the
 * test environment it cancels every request outside the listed paths. It also cancels download
 * requests whenever CloudRetrofitManager.cloudEnabled is true. The request is rebuilt without
 * changes, and proceed is called on every path.
 */
package app.cloud.request;

import com.dorrador.bigbang.ocr.cloud.network.CloudRetrofitManager;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import java.io.IOException;

import app.util2.AppUtils;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 取消请求拦截器
 *
 */
public final class RequestCancelInterceptor implements Interceptor {
    /**
     * The interceptor holds no state, so this single instance can be added to any client.
     */
    public static final RequestCancelInterceptor instance = new RequestCancelInterceptor();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        if (CloudRetrofitManager.testEnvironment) {
            // 以下接口不取消
            if (!(AppUtils.requestUrlContains(request, "/download", false, 2)
                    || AppUtils.requestUrlContains(request, "/recyclelist", false, 2) || AppUtils.requestUrlContains(request, "/recover", false, 2)
                    || AppUtils.requestUrlContains(request, "/flush_recyclebin", false, 2) || AppUtils.requestUrlContains(request, "/get_donate_record", false, 2)
                    || AppUtils.requestUrlContains(request, "/add_storage", false, 2) || AppUtils.requestUrlContains(request, "/update_oss_user_config", false, 2))) {
                chain.call().cancel();
                LogUtils.a(true, "RetrofitManager", "==========cancel request==========, url = " + request.url());
            }
        }
        // This check is independent of the test-environment block, so a download request can be
        // cancelled outside the test environment as well.
        if (AppUtils.requestUrlContains(request, "/download", false, 2) && CloudRetrofitManager.cloudEnabled) {
            chain.call().cancel();
            LogUtils.a(true, "RetrofitManager", "==========cancel download request==========, url = " + request.url());
        }
        return chain.proceed(builder.build());
    }
}
