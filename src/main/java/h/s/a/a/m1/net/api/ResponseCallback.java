/*
 * Receives the outcome of a request as a status code plus the response text.
 */
package h.s.a.a.m1.net.api;

/**
 * 回调接口
 */

public interface ResponseCallback {
    void onSuccess(int statusCode, String responseStr);

    void onFailure(int statusCode, String responseStr);
}
