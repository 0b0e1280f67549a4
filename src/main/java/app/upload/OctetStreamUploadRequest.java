/*
 * Wraps one file's bytes as a raw upload request. The constructor stores the payload and its name,
 * and the overridden builders turn them into a request with an octet-stream body and the name in
 * the URL query.
 */
package app.upload;

import callbacks.RequestCallback;

import com.vivo.vcodeimpl.config.ConfigManager;

import request.BaseRequest;
import request.DefaultResponseParser;
import request.RequestInfo;
import request.ResponseParser;

public final class OctetStreamUploadRequest extends BaseRequest {

    public final byte[] data;
    public final String fileName;

    public OctetStreamUploadRequest(String moduleId, String eventId, byte[] data, String fileName, RequestCallback callback) {
        super(moduleId, eventId, callback);
        this.data = data;
        this.fileName = fileName;
    }

    @Override
    public final ResponseParser createResponseParser() {
        return new DefaultResponseParser();
    }

    @Override
    public final RequestInfo buildRequestInfo() {
        // With fileName "photo.jpg" the target is the configured file upload URL followed by
        // "?fn=photo.jpg"; the name is appended exactly as given.
        String url = ConfigManager.getFileUploadUrl().concat("?fn=").concat(this.fileName);

        RequestInfo info = new RequestInfo();
        info.contentType = "application/octet-stream";
        info.url = url;
        // The payload is sent as stored, with no compression or encryption.
        info.compress = false;
        info.encrypt = false;
        return info.build();
    }

    @Override
    public final byte[] getBody() {
        // Returns the array given to the constructor itself.
        return this.data;
    }

    @Override
    public final int getRequestType() {
        return 3;
    }
}
