/*
 * Forwards written bytes to the real sink. After each write it reports the running byte count and
 * the total length to the TranslationCallback of the TranslationClient reached through the request
 * body's progress listener.
 */
package com.dorrador.bigbang.ocr.common.net.interceptor;

import com.android.billingclient.api.u_2;
import com.dorrador.bigbang.ocr.common.net.uploader.TranslationCallback;
import com.dorrador.bigbang.ocr.common.net.uploader.TranslationClient;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;

public final class ProgressSink extends ForwardingSink {

    public long bytesWritten = 0;
    public long contentLength = 0;
    public final ProgressRequestBody requestBody;

    public ProgressSink(ProgressRequestBody requestBody, BufferedSink delegate) {
        super(delegate);
        this.requestBody = requestBody;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        super.write(source, byteCount);
        // The total is fetched on the first write; zero means not yet known, so a body whose
        // length is zero is asked again on every write.
        if (contentLength == 0) {
            contentLength = requestBody.multipartBody.contentLength();
        }
        bytesWritten += byteCount;
        // For writes of 8192 and 100 bytes on an 8292-byte body, the callback sees 8192/8292 and
        // then 8292/8292. The listener target must be a u_2 whose u field is a TranslationClient,
        // or the casts throw.
        TranslationCallback callback = ((TranslationClient) ((u_2) requestBody.progressListener.target).u).callback;
        if (callback != null) {
            callback.onProgress(bytesWritten, contentLength);
        }
    }
}
