/*
 * A lazily built singleton that creates the ImageProcessApi service from the shared NetworkClient,
 * building that client first if needed. It keeps a CallHolder per attachment id so a call can be
 * cancelled later. It also offers helpers to check a Retrofit response and to build octet-stream
 * bodies.
 */
package net.jalvovia;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import app.network.api2.ImageProcessApi;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

// 网络仓库
public class NetworkRepository {
    
    public static volatile NetworkRepository instance;
    public final ImageProcessApi api;
    /**
     * registerCall stores a holder whose call is still null, so cancelCall does nothing until
     * holder.call is set. Registering the same id again replaces the earlier holder.
     */
    public final Map<String, CallHolder> pendingCalls = new HashMap<>();
    public final HashMap<String, byte[]> responseCache = new HashMap<>();

    /*** 调用持有者  */
    public static class CallHolder {
        public Call<?> call;
    }

    
    public NetworkRepository() {
        // The client is created at most once, under a lock on NetworkClient.class, before the API
        // service is built from its Retrofit.
        if (NetworkClient.instance == null) {
            synchronized (NetworkClient.class) {
                if (NetworkClient.instance == null) {
                    NetworkClient.instance = new NetworkClient();
                }
            }
        }
        api = NetworkClient.instance.retrofit.create(ImageProcessApi.class);
    }
    
    public static NetworkRepository getInstance() {
        if (instance == null) {
            synchronized (NetworkRepository.class) {
                if (instance == null) {
                    instance = new NetworkRepository();
                }
            }
        }
        return instance;
    }

    // 取消请求
    public void cancelCall(String originAttachId) {
        // An unknown id, or a holder without a call, is a no-op. A cancelled holder stays in the
        // map.
        CallHolder holder = pendingCalls.get(originAttachId);
        if (holder != null && holder.call != null) {
            holder.call.cancel();
        }
    }

    /**
     * 注册调用以进行跟踪
     */
    public final void registerCall(String originAttachId, String operationName) {
        CallHolder holder = new CallHolder();
        System.currentTimeMillis();
        pendingCalls.put(originAttachId, holder);
    }

    /**
     * 处理HTTP响应并提取响应体
     * @param response Retrofit响应
     * @return 响应体（如果成功），否则返回null
     */
    public final ResponseBody extractBody(Response<ResponseBody> response) {
        // Returns a body only for a non-null response with a 2xx status and a body, so callers
        // must check for null. The caller owns the returned body and must close it.
        if (response == null) {
            Log.e("NetworkRepository", "downloadFile failed get a null response");
            return null;
        }
        if (!response.isSuccessful()) {
            Log.e("NetworkRepository", "downloadFile failed response is not success");
            return null;
        }

        ResponseBody body = response.body();
        if (body == null) {
            Log.e("NetworkRepository", "downloadFile failed, get a null body");
            return null;
        }

        return body;
    }

    public final RequestBody createOctetStreamBody(byte[] bytes) {
        // The bytes are sent exactly as given, labelled application/octet-stream.
        return RequestBody.create(MediaType.parse("application/octet-stream"), bytes);
    }
}
