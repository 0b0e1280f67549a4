/*
 * Feeds WebView events back to an optional UserAgreementFragment. Load progress drives its loading
 * view, and an error-looking title is reported as code 1002. File chooser requests open a system
 * image picker; every fragment call is skipped while fragment is null.
 */
package app.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dorrador.bigbang.ocr.person.ui.fragment.UserAgreementFragment;

public final class AgreementChromeClient extends WebChromeClient {
    public ValueCallback filePathCallback;
    public UserAgreementFragment fragment;

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        if (this.fragment != null) {
            // Progress above 95 counts as loaded: 96 dismisses the loading view, while 95 or less
            // is passed on, so 40 updates it to 40.
            if (progress > 95) {
                this.fragment.dismissLoading();
            } else {
                this.fragment.updateLoading(progress);
            }
        }
    }

    @Override // android.webkit.WebChromeClient
    public final void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        if (title.contains("404") || title.contains("网页无法打开")) {
            UserAgreementFragment userAgreementFragment = this.fragment;
            if (userAgreementFragment != null) {
                userAgreementFragment.handleWebError(1002);
            }
        }
        webView.getUrl();
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Only one chooser callback is held at a time; an unanswered earlier one is settled with
        // null, which the WebView reads as a cancelled pick.
        ValueCallback previousCallback = this.filePathCallback;
        if (previousCallback != null) {
            previousCallback.onReceiveValue(null);
        }
        this.filePathCallback = valueCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        // The cast fails if the view's context is not an Activity, and starting the picker can
        // also throw. In either case the callback is answered with null and cleared, so no request
        // is left open.
        try {
            ((Activity) webView.getContext()).startActivityForResult(Intent.createChooser(intent, "选择图片"), 10001);
            return true;
        } catch (Exception e) {
            this.filePathCallback = null;
            valueCallback.onReceiveValue(null);
            return true;
        }
    }
}
