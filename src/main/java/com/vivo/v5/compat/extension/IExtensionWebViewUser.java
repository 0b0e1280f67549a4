/*
 * Declares the extended WebView operations a caller can reach, tied by @ExtensionFor to
 * IExtensionWebView. The interface holds no logic; each method only carries annotations: a
 * @WebAccess value on every method, some adding a package-name string as the second value, and
 * @Proxied on exactly the ten methods whose parameters include a callback, listener, client,
 * header map or string array. Callback parameters use the library's own ValueCallback type, while
 * each @CallbackType names the android.webkit ValueCallback, IDownloadListener or IExtensionClient
 * type it is paired with.
 */
package com.vivo.v5.compat.extension;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.annotation.Keep;

import com.vivo.v5.common.compat.annotation.CallbackType;
import com.vivo.v5.common.compat.annotation.ExtensionFor;
import com.vivo.v5.common.compat.annotation.NotNull;
import com.vivo.v5.common.compat.annotation.Proxied;
import com.vivo.v5.common.compat.annotation.WebAccess;
import com.vivo.v5.extension.DownloadListenerEx;
import com.vivo.v5.extension.ExtensionClient;
import com.vivo.v5.interfaces.IDownloadListener;
import com.vivo.v5.interfaces.IExtensionClient;
import com.vivo.v5.interfaces.extension.IExtensionWebView;
import com.vivo.v5.interfaces.extension.IWebSettingsExtension;
import com.vivo.v5.webkit.ValueCallback;

import java.util.Map;

@Keep
@ExtensionFor(a = IExtensionWebView.class)
public interface IExtensionWebViewUser
{

    /**
     * The DOM info is handed to the String callback rather than returned; the method itself is
     * void.
     */
    @Proxied
    @WebAccess(a = 20801L)
    void acquireDomInfo(@CallbackType(a = android.webkit.ValueCallback.class) ValueCallback<String> callback);

    /**
     * The image at imagePath comes back as raw bytes through the byte[] callback.
     */
    @Proxied
    @WebAccess(a = 20801L, b = "com.vivo.browser")
    void acquireImageData(String imagePath, @CallbackType(a = android.webkit.ValueCallback.class) ValueCallback<byte[]> callback);

    @WebAccess(a = 20801L, b = "com.vivo.browser")
    void appendReaderModeContent(String content, String imagePath, int subIndex, boolean finish, int reflowType);

    @WebAccess(a = 20801L, b = "com.vivo.browser")
    void autofillText(String text, int direction);

    @WebAccess(a = 20801L)
    void blockAdvertiseByManual();

    @WebAccess(a = 20801L)
    void clearPasswords();

    @WebAccess(a = 20801L)
    void clearPinchZoomEnabledHostList();

    @WebAccess(a = 20801L)
    void detectDrawStatus();

    @Proxied
    @WebAccess(a = 20801L)
    void detectFixedAdvertise(@CallbackType(a = android.webkit.ValueCallback.class) ValueCallback<Boolean> callback);

    @WebAccess(a = 20801L)
    void dismissSelectToolbar();

    @WebAccess(a = 20801L)
    void displayImageForNoImageMode(String imageUrl);

    @Proxied
    @WebAccess(a = 20801L)
    void getContentBitmap(float quality, Rect excludeRect, boolean excludeVideo, @CallbackType(a = android.webkit.ValueCallback.class) ValueCallback<Bitmap> callback);

    /**
     * getContentTopOffset and getTopControlsHeight return floats, matching the float taken by
     * setTopControlsHeight, and carry the 21100 value rather than 20801.
     */
    @WebAccess(a = 21100L)
    float getContentTopOffset();

    @Proxied
    @WebAccess(a = 21200L, b = "com.vivo.browser")
    void getEditingInputContents(@CallbackType(a = android.webkit.ValueCallback.class) ValueCallback<String> inputTextCallback, @CallbackType(a = android.webkit.ValueCallback.class) ValueCallback<Integer> inputTypeCallback);

    @WebAccess(a = 20801L)
    String getProductVersion();

    @WebAccess(a = 20801L, b = "com.vivo.browser")
    void getReaderModeInfo();

    @WebAccess(a = 21100L)
    float getTopControlsHeight();

    @WebAccess(a = 20801L)
    IWebSettingsExtension getWebSettingsExtension();

    @WebAccess(a = 20801L)
    boolean hasTextSelected();

    @WebAccess(a = 21200L)
    void killRenderProcess();

    @Proxied
    @WebAccess(a = 20801L)
    void loadUrl(@NotNull String url, Map<String, String> header, long innerRequestId, boolean needTranslate);

    @Proxied
    @WebAccess(a = 20801L)
    void onDnsPrefetch(@NotNull String[] dns);

    /**
     * onPauseWebViewDomTimes and onResumeWebViewDomTimes are the only methods carrying the 21201
     * value.
     */
    @WebAccess(a = 21201L)
    void onPauseWebViewDomTimes();

    @WebAccess(a = 21201L)
    void onResumeWebViewDomTimes();

    @WebAccess(a = 20801L)
    void onSoftInputHeightChanged(int height);

    @Proxied
    @WebAccess(a = 20801L)
    void registerServiceWorker(String frameId, String origin, @CallbackType(a = android.webkit.ValueCallback.class) ValueCallback<Boolean> callback);

    @WebAccess(a = 20801L, b = "com.vivo.browser")
    void resetAutoscrollForPictureMode();

    @WebAccess(a = 20801L)
    void resetDefaultSettings();

    @WebAccess(a = 20801L, b = "com.vivo.browser")
    void resetDidFirstFrameOnResumeCounter();

    @WebAccess(a = 20801L)
    void saveImage(String imgUrl, String savePath);

    @WebAccess(a = 20801L)
    void selectText();

    @Proxied
    @WebAccess(a = 20801L)
    void setDownloadListener(@CallbackType(a = IDownloadListener.class) DownloadListenerEx listener);

    @WebAccess(a = 21200L, b = "com.vivo.browser")
    void setEditingInputContents(String inputText, boolean inputToMultipleLinesEditor);

    @WebAccess(a = 20801L)
    void setEnabledShowWebviewInfo(boolean isShow);

    @Proxied
    @WebAccess(a = 20801L)
    void setExtensionClient(@CallbackType(a = IExtensionClient.class) ExtensionClient client);

    @WebAccess(a = 20801L, b = "com.vivo.browser")
    void setInterceptJsUrl(String ruleUrl);

    @WebAccess(a = 20801L, b = "com.vivo.browser")
    void setReaderModeBackgroundColor(int color);

    @WebAccess(a = 20801L)
    void setReaderModeFontSize(int fontSize);

    @WebAccess(a = 20801L, b = "com.vivo.browser")
    void setReaderModeLineHeight(int lineHeight);

    @WebAccess(a = 20801L, b = "com.vivo.browser")
    void setReaderModeNode(String selector, String attribute);

    @WebAccess(a = 20801L, b = "com.vivo.browser")
    void setReaderModeTurnPage(int page);

    @WebAccess(a = 20801L)
    void setTopControlsHeight(float topControlsHeight);

    @WebAccess(a = 20801L, b = "com.vivo.browser")
    void startAutoscrollForPictureMode();

    @WebAccess(a = 20801L)
    void updateTopControls(boolean topContentNeedShow, boolean isAnimate, boolean onlyIncognitoUrlBar);

}
