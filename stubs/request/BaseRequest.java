// Stand-in for vivo's VCode tracking SDK (obfuscated package "request"): the base of its upload
// requests. Tracking records only in memory here, so execute() builds nothing and sends nothing; the
// callback is not called (no server answers).
package request;

import callbacks.RequestCallback;

public abstract class BaseRequest {
    public final String moduleId;
    public final String eventId;
    public final RequestCallback callback;

    public BaseRequest(String moduleId, String eventId, RequestCallback callback) {
        this.moduleId = moduleId;
        this.eventId = eventId;
        this.callback = callback;
    }

    public abstract ResponseParser createResponseParser();

    public abstract RequestInfo buildRequestInfo();

    public abstract byte[] getBody();

    public abstract int getRequestType();

    public void execute() {
    }
}
