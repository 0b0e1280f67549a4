package dao;

/**
 * Answer to one HTTP request: onSuccess with the response code and body text, onFailed with the
 * error code and its message. It is the same callback as app.result.ResultCallback, which the
 * request senders hand it on as.
 */
public interface HttpResponseCallback extends app.result.ResultCallback {
    void onSuccess(int code, String content);

    void onFailed(int code, String content);
}
