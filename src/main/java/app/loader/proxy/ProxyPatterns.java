package app.loader.proxy;

import android.os.Bundle;
import android.webkit.ValueCallback;

import com.vivo.v5.extension.DownloadListenerEx;
import com.vivo.v5.interfaces.IDownloadListener;

/**
 * The adapters MirrorInvocationHandler hands to the core in place of the app's callbacks: each
 * passes every call on to the callback it wraps.
 */
public final class ProxyPatterns {
    private ProxyPatterns() {
    }

    /** A V5 value callback given to the core as an android.webkit.ValueCallback. */
    public static final class AndroidValueCallbackAdapter implements ValueCallback {
        public final com.vivo.v5.webkit.ValueCallback callback;

        public AndroidValueCallbackAdapter(com.vivo.v5.webkit.ValueCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReceiveValue(Object value) {
            if (callback != null) {
                callback.onReceiveValue(value);
            }
        }
    }

    /** An android.webkit.ValueCallback given to the core as a V5 value callback. */
    public static final class V5ValueCallbackAdapter implements com.vivo.v5.webkit.ValueCallback {
        public final ValueCallback callback;

        public V5ValueCallbackAdapter(ValueCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReceiveValue(Object value) {
            if (callback != null) {
                callback.onReceiveValue(value);
            }
        }
    }

    /** The app's download listener given to the core as its IDownloadListener. */
    public static final class DownloadListenerAdapter implements IDownloadListener {
        public final DownloadListenerEx listener;

        public DownloadListenerAdapter(DownloadListenerEx listener) {
            this.listener = listener;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                long contentLength, String filename, String path, String hreferrer, Bundle extras) {
            if (listener != null) {
                listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength, filename, path,
                        hreferrer, extras);
            }
        }
    }
}
