/*
 * Wraps a multipart body so its bytes pass through a ProgressSink while they are written; the
 * length and media type come straight from the wrapped body. Both public fields must be set before
 * the body is sent.
 */
package com.dorrador.bigbang.ocr.common.net.interceptor;

import app.dispatch.CallbackDispatcher;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

public final class ProgressRequestBody extends RequestBody {

    public MultipartBody multipartBody;

    public CallbackDispatcher progressListener;

    @Override
    public long contentLength() throws IOException {
        return multipartBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return multipartBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The buffer sits on top of the ProgressSink. The final flush pushes the remaining
        // buffered bytes through it, so they are counted and reach the real sink.
        BufferedSink bufferedSink = Okio.buffer(new ProgressSink(this, sink));
        multipartBody.writeTo(bufferedSink);
        bufferedSink.flush();
    }
}
