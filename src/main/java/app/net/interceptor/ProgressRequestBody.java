/*
 * Wraps a RequestBody so that writing it reports upload progress. writeTo routes the delegate's
 * bytes through a counting sink, and each write to that sink calls the listener with the running
 * total, the body length and whether the two are equal. Length and content type come from the
 * delegate unchanged.
 */
package app.net.interceptor;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class ProgressRequestBody extends RequestBody {
    public RequestBody delegate;
    public ProgressListener listener;

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        ForwardingSink forwardingSink = new ForwardingSink(sink) {
            public long bytesWritten = 0;
            public long contentLength = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The length is read on the first write. A delegate that reports -1 (unknown
                // length) leaves it at -1, so hasFinish is never true.
                if (contentLength == 0) {
                    contentLength = contentLength();
                }
                // 增加当前写入的字节数
                bytesWritten += byteCount;
                listener.onProgress(bytesWritten, contentLength, bytesWritten == contentLength);
            }
        };

        // 使用Buffer包装
        BufferedSink bufferedSink = Okio.buffer(forwardingSink);
        delegate.writeTo(bufferedSink);
        // Flushing pushes the bytes still held in the buffer through the counting sink, so the
        // last progress call fires before writeTo returns.
        bufferedSink.flush();
    }

    public interface ProgressListener {
        /** Bytes written so far of the whole length; hasFinish once all of it is written. */
        void onProgress(long hasWrittenLen, long totalLen, boolean hasFinish);
    }

}
