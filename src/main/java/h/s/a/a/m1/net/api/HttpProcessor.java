/*
 * Declares the three request kinds the app sends: a GET with a query string, a url-encoded form
 * POST and a multipart file POST. Each one reports its result through a ResponseCallback.
 */
package h.s.a.a.m1.net.api;

import java.util.ArrayList;
import java.util.Map;

/**
 * 网络请求接口 get post 文件上传
 */

public interface HttpProcessor {
    /**
     * get请求
     */
    void get(String url, Map<String, String> Headers, Map<String, Object> params,
            ResponseCallback callback);

    void postForm(String url, Map<String, String> Headers, Map<String, Object> params,
            ResponseCallback callback);

    /**
     * fileType is the form field name that every file part is sent under. fileNames and fileDatas
     * are paired by index.
     */
    void postMultipart(String url, Map<String, String> Headers, Map<String, Object> params,
            String fileType,
            ArrayList<String> fileNames, ArrayList<byte[]> fileDatas, ResponseCallback callback);
}
