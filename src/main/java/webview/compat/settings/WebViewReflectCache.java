package webview.compat.settings;

import android.webkit.WebView;

import app.loader.reflect.ReflectMethod;

/**
 * Hidden WebView methods, looked up by reflection once and shared by every adapter.
 */
public final class WebViewReflectCache {
    public static Class<?> webViewClass = WebView.class;
    public static ReflectMethod contentWidthMethod;
    public static ReflectMethod debugDumpMethod;
    public static ReflectMethod emulateShiftHeldMethod;
    public static ReflectMethod isPausedMethod;
    public static ReflectMethod restorePictureMethod;
    public static ReflectMethod savePictureMethod;
    public static ReflectMethod touchIconUrlMethod;
    public static ReflectMethod visibleTitleHeightMethod;
    public static ReflectMethod zoomControlsMethod;

    private WebViewReflectCache() {
    }
}
