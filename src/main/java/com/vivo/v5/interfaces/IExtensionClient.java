/*
 * Declares the callbacks a web core delivers to an extension client, covering touch
 * acknowledgements, custom views, file choosing, reader and picture modes, navigation entries,
 * image saving, autofill and top-control movement. Two methods carry @WrappedArgs, and their
 * @WrapAs tags name the com.vivo.v5 type that a platform-typed callback parameter is wrapped as.
 * The interface and its nested callback carry @Keep so their names survive code shrinking.
 */
package com.vivo.v5.interfaces;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.annotation.Keep;

import com.vivo.v5.common.proxy.annotation.WrapAs;
import com.vivo.v5.common.proxy.annotation.WrappedArgs;
import com.vivo.v5.extension.ExtensionClient;

@Keep
public interface IExtensionClient
{
    /**
     * Passed as the third argument of onShowCustomView.
     */
    @Keep
    interface CustomViewCallback {
        // Invoked when the custom view has been dismissed.
        public void onCustomViewHidden();
    }

    /**
     * Reports, for one touch event, whether it was processed and consumed and whether the matching
     * up event was already sent.
     */
    void onTouchEventAck(MotionEvent event, boolean processed, boolean consumed, boolean correspondingUpEventSent);

    /**
     * The flag comes as a boolean array, so a value the implementation stores in its elements is
     * visible to the caller after return.
     */
    AlertDialog.Builder createInnerDialogBuilder(boolean[] exceptionOccurred);

    /**
     * The callback parameter is tagged to be wrapped as ExtensionClient.CustomViewCallback.
     */
    @WrappedArgs
    void onShowCustomView(View view,
                          int requestedOrientation,
                          @WrapAs(type = ExtensionClient.CustomViewCallback.class) CustomViewCallback customViewCallback);

    /**
     * The platform ValueCallback for chosen file paths is tagged to be wrapped as the
     * com.vivo.v5.webkit ValueCallback; accepted types arrive as a single string.
     */
    @WrappedArgs
    void showFileChooser(@WrapAs(type = com.vivo.v5.webkit.ValueCallback.class) ValueCallback<String[]> filePathsCallback,
                         String acceptTypes,
                         boolean capture);

    void onHideCustomView();

    boolean onRenderProcessGone();

    void onMainFrameHeadersReceived(String url, boolean responseStatus);

    void onReceivedResponseStatus(int responseStatus, int multipartType);

    void hasReaderMode();

    /**
     * Overloads the no-argument hasReaderMode with a default flag, content and a header bundle;
     * gotoReaderMode is overloaded the same way.
     */
    void hasReaderMode(boolean useDefault, String content, Bundle headersForDpk);

    void didLoadInSameDocument(String switchFrameIds, int fragmentsType);

    void readerModeRetryLoad();

    void gotoReaderMode(boolean autoLoadUrl, String contentUrl, Bundle stickyInfo);

    void gotoReaderMode();

    void didFirstFrameOnResume();

    void didFirstMessageForFrame();

    /**
     * Together with onNavigationEntryIndexChangedByBackForward, reports history changes: a new
     * entry by number, or a new current index after back or forward.
     */
    void onNewNavigationEntryAdded(int navNo);

    void onNavigationEntryIndexChangedByBackForward(int index);

    void readerModeInfo(String title, String fontColor, String bgColor, String fontType, String fontSize, int lineHeight);

    void openLinkInNewWebView(String linkUrl, String url, String javascriptEnabled);

    void readerModeCurrentPage(int p);

    void callbackSetReaderModeBackgroundColor(int color);

    void readerModeCurrentPageAndOffset(int p, int numDays, int offset);

    void displayReaderModeMenu(boolean switchStatus);

    void onFillCodeSuccessed(boolean result);

    void onTtsInitialized(boolean result);

    void gotoPictureMode(String imgPath, String imageUrl);

    void onSaveImageFailed(String validateUrl, String imageUrl, String url, String refererUrl);

    void onSaveImageCompleted(String result, String validateUrl, String bytes, String title, long value);

    void registerAutofillText(int frameId);

    boolean handleGotoUrl(String url);

    boolean handleWebSearch(String eventContent);

    boolean onPromptUserToSavePassword();

    void documentAvailableInMainFrame();

    void onSetPageJointCurrentFrameUrl(String pictureTransportId);

    void requestSwitchTab(int i);

    void onTopControlsChanged(float controlsOffset, float contentOffset, float ratio);

    void addPictureModeImage(String extValue);

    void onLoadPreReadPage(String validateUrl);

    void onReceivedQRCodeResultFromLongPress(String url);
}
