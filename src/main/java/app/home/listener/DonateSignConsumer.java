/*
 * RxJava consumer that takes a Boolean result, shows or removes the fragment's gift view to match
 * it, then runs the supplied callback so the caller can continue once the check is handled.
 */
package app.home.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.main.ui.fragment.HomeFragment;

import io.reactivex.functions.Consumer;

/**
 * 捐赠标志观察者
 */
public final class DonateSignConsumer implements Consumer {

    public final HomeFragment fragment;
    public final Runnable onComplete;

    public DonateSignConsumer(HomeFragment fragment, Runnable onComplete) {
        this.fragment = fragment;
        this.onComplete = onComplete;
    }

    @Override
    public final void accept(Object t) {
        // The value must be a Boolean; a null fails on unboxing at the if, and onComplete is then
        // not run.
        Boolean show = (Boolean) t;
        LogUtils.log("checkDonateSign == " + show);
        if (show) {
            fragment.giftView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the gift view also gives up its layout space.
            fragment.giftView.setVisibility(View.GONE);
        }
        onComplete.run();
    }
}
