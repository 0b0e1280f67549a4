/*
 * Maps a Boolean to the gift view's visibility, as the callback variant does but with no
 * completion hook: true shows the view and false sets it GONE.
 */
package app.home.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.main.ui.fragment.HomeFragment;

import io.reactivex.functions.Consumer;

/**
 * 捐赠入口的可见性
 */
public final class DonateSignVisibilityConsumer implements Consumer {

    public final HomeFragment fragment;

    public DonateSignVisibilityConsumer(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object t) {
        // A null value fails on unboxing at the if and leaves the visibility unchanged.
        Boolean show = (Boolean) t;
        LogUtils.log("checkDonateSign == " + show);
        if (show) {
            fragment.giftView.setVisibility(View.VISIBLE);
        } else {
            fragment.giftView.setVisibility(View.GONE);
        }
    }
}
