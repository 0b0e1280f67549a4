/*
 * Routes a BaseHttpRequest to the shared HttpRouter processor according to its method string.
 * "GET" goes to processor.get and "POST" goes to processor.postForm, each with the request's URL,
 * header map and data map. The callback is cast to ResponseCallback before it is passed on, so it
 * must also implement that type.
 */
package app.http;

import com.dorrador.bigbang.ocr.common.base.framework.basenetwork.http.BaseHttpRequest;

import h.s.a.a.m1.net.api.ResponseCallback;
import h.s.a.a.m1.net.callback.Releasable;
import h.s.a.a.m1.net.callback.TypedResponseCallback;
import h.s.a.a.m1.net.router.HttpRouter;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.Objects;

public abstract class HttpDispatcher implements Releasable {

    public void dispatch(BaseHttpRequest request, TypedResponseCallback callback) {
        request.getUrl();
        SoftReference<TypedResponseCallback> cbRef = new SoftReference<>(callback);

        // The match is exact and case-sensitive, so "get", "Post" or any other method string falls
        // through both branches and nothing is sent.
        if ("GET".equals(request.getmRequestMethod())) {
            HttpRouter router = HttpRouter.getInstance();
            String url = request.getUrl();
            Map<String, String> headers = request.getmHeadParams();
            Map<String, Object> data = request.getmDataParams();
            ResponseCallback responseCallback = (ResponseCallback) cbRef.get();
            Objects.requireNonNull(router);
            // ensureProcessor is called right before the static processor field is read, in both
            // branches.
            HttpRouter.ensureProcessor();
            HttpRouter.processor.get(url, headers, data, responseCallback);

        } else if ("POST".equals(request.getmRequestMethod())) {
            HttpRouter router = HttpRouter.getInstance();
            String url = request.getUrl();
            Map<String, String> headers = request.getmHeadParams();
            Map<String, Object> data = request.getmDataParams();
            ResponseCallback responseCallback = (ResponseCallback) cbRef.get();
            Objects.requireNonNull(router);
            HttpRouter.ensureProcessor();
            HttpRouter.processor.postForm(url, headers, data, responseCallback);
        }

    }
}
