/*
 * Error path that carries a callback: it logs the throwable, shows the gift view, then runs
 * onComplete, so code waiting on the check goes on whether the check succeeded or failed.
 */
package app.home.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.main.ui.fragment.HomeFragment;

import io.reactivex.functions.Consumer;

/**
 * 出错时显示捐赠标志
 */
public final class DonateSignErrorWithCallbackConsumer implements Consumer {

    public final HomeFragment fragment;
    public final Runnable onComplete;

    public DonateSignErrorWithCallbackConsumer(HomeFragment fragment, Runnable onComplete) {
        this.fragment = fragment;
        this.onComplete = onComplete;
    }

    @Override
    public final void accept(Object t) {
        Throwable error = (Throwable) t;
        LogUtils.log("checkDonateSign == error =" + error);
        fragment.giftView.setVisibility(View.VISIBLE);
        // Runs after the visibility change, in the same order as the success consumer.
        onComplete.run();
    }
}
