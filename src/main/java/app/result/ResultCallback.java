/*
 * Reports a request's outcome by request id: business data on success, or an error code on
 * failure.
 */
package app.result;

public interface ResultCallback {
    /**
     * 返回成功
     */
    void onSuccess(int reqId, String bizData);

    /**
     * 返回失败
     */
    void onFailed(int reqId, String errCode);
}
