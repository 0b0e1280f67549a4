/*
 * Web view contract through which callers attach a callback holder, a client handle, a find-result
 * listener, a legacy callback and a TbsWebViewWrapper, load URLs or raw data, set display options,
 * and read page state such as URL, title, progress, favicon, certificate and content size. getView
 * returns the Android View to place in a layout, and getEngine returns the EngineBridge behind it.
 * Find results come back through the nested listener, and hit-test data through the nested holder.
 */
package web.view.api;

import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.view.View;

import app.webview.client.TbsWebViewWrapper;
import web.engine.api.EngineBridge;

public interface WebViewApi {

    void setCallbackHolder(ViewCallbackHolder callbackHolder);

    void setClientHandle(ClientHandle clientHandle);

    void addJavascriptInterface(Object object, String name);

    void setFindResultListener(FindResultListener findResultListener);

    interface FindResultListener {

        void onFindResultReceived(int activeMatch, int numberOfMatches, boolean isDoneCounting);
    }

    void computeScroll();

    /**
     * The returned bridge gives access to the engine's marker, hook, readiness, listener and saved
     * state.
     */
    EngineBridge getEngine();

    void setLegacyCallback(LegacyCallback legacyCallback);

    @Deprecated
    interface LegacyCallback {

    }

    void setWebViewWrapper(TbsWebViewWrapper webViewWrapper);

    View getView();

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    void loadUrl(String url);

    void reload();

    void removeJavascriptInterface(String name);

    void setBackgroundColor(int color);

    void setCertificate(SslCertificate certificate);

    void setHorizontalScrollbarOverlay(boolean overlay);

    void setInitialScale(int scaleInPercent);

    @Deprecated
    void setMapTrackballToArrowKeys(boolean map);

    void setNetworkAvailable(boolean networkAvailable);

    void setVerticalScrollbarOverlay(boolean overlay);

    SslCertificate getCertificate();

    int getContentHeight();

    int getContentWidth();

    Bitmap getFavicon();

    HitTestHolder getHitTestResult();

    String getOriginalUrl();

    int getProgress();

    @Deprecated
    float getScale();

    WebSettings2 getSettings();

    String getTitle();

    String getUrl();

    int getVisibleTitleHeight();

    @Deprecated
    View getZoomControls();

    /**
     * HitTestHolder declares no members, so a result from getHitTestResult carries no fields to
     * read.
     */
    class HitTestHolder {
    }
}
