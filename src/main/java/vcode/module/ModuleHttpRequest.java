/*
 * Supplies the base HttpRequest with request options, a JSON body, a response parser, a request
 * type and a URL for one module. The inherited moduleId links two of these steps: it gates whether
 * a body is built and it keys the ModuleResponseParser that handles the reply.
 */
package vcode.module;

import android.text.TextUtils;

import com.vivo.vcode.bean.ModuleInfo;
import com.vivo.vcode.tests.TestUtil;
import com.vivo.vcodecommon.JsonUtil;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.core.f_2;
import com.vivo.vcodeimpl.net.RequestConfigDto;

import java.io.UnsupportedEncodingException;

import vcode.net.DetailItemClickListener;
import vcode.net.HttpDispatcher;
import vcode.net.HttpRequest;
import vcode.net.RequestOptions;
import vcode.url.UrlConfig;
import fallback.FallbackUtils;

public final class ModuleHttpRequest extends HttpRequest {

    public static final String TAG = RuleUtil.genTag("ModuleHttpRequest");

    public ModuleHttpRequest(String method, String url, DetailItemClickListener callback) {
        super(method, url, callback);
    }

    @Override
    public final RequestOptions createRequestOptions() {
        // The body is sent as UTF-8 JSON with compression and encryption both turned off.
        RequestOptions config = new RequestOptions();
        config.contentType = "application/json;charset=utf-8";
        config.serverConfig = com.vivo.vcodeimpl.config.b_2.f();
        config.compress = false;
        config.encrypt = false;
        return config.build();
    }

    @Override
    public final HttpDispatcher createResponseParser() {
        return new ModuleResponseParser(moduleId);
    }

    @Override
    public final byte[] getPostBody() throws UnsupportedEncodingException {
        // A null ModuleInfo yields a null body. Otherwise info is used only in the log line, and
        // the body content comes entirely from fillRequestConfig.
        ModuleInfo info = f_2.c(moduleId);
        LogUtil.i(TAG, "request module " + info);
        if (info == null) {
            LogUtil.e(TAG, "get post string error");
            return null;
        }
        RequestConfigDto body = new RequestConfigDto();
        FallbackUtils.fillRequestConfig(body);
        String result = JsonUtil.requestConfigDto2json(body);

        // The request JSON is logged only when isLogSensitiveTestMode returns true.
        boolean isNotTestEnv = TestUtil.isLogSensitiveTestMode();
        String tag = TAG;
        if (isNotTestEnv) {
            LogUtil.i(tag, "moduleId = " + info.getModuleId() + " requestParams = " + result);
        }

        // An empty serialization also yields a null body rather than zero bytes.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        return result.getBytes("UTF-8");
    }

    @Override
    public final int getRequestType() {
        return 4;
    }

    @Override
    public final String buildUrl(String url, UrlConfig configuration) {
        // The configuration is ignored, so the URL passes through unchanged.
        return url;
    }
}
