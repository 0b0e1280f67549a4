package dao;

/**
 * Answer to one HTTP request: onSuccess with the response code and body text, onFailed with the
 * error code and its message.
 */
public interface HttpResponseCallback {
    void onSuccess(int code, String content);

    void onFailed(int code, String content);
}
