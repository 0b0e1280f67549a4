/*
 * Back handler for the reward center's web page that steps back through the WebView history, and
 * only finishes the activity once no earlier page is left.
 */
package app.account.listeners;

import android.view.View;
import android.webkit.WebView;

import com.dorrador.bigbang.ocr.person.ui.activity.RewardCenterActivity;

import kotlin.jvm.internal.Intrinsics;

final public class RewardCenterBackListener implements View.OnClickListener {

    public final RewardCenterActivity activity;

    public RewardCenterBackListener(final RewardCenterActivity rewardCenterActivity) {
        this.activity = rewardCenterActivity;
    }

    @Override
    public final void onClick(View v) {
        RewardCenterActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        WebView webView = activity.systemWebView;
        // 按返回退出 H5。
        if (webView != null && webView.canGoBack()) {
            // The field is read again here; it holds the same reference as the local webView that
            // was checked above.
            activity.systemWebView.goBack();
        } else {
            // This branch is also reached when the WebView is null, so the button still closes the
            // screen without a WebView.
            activity.finish();
        }
    }
}
