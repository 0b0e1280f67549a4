/*
 * Error handler for the donate-sign check: it logs the throwable and makes the gift view visible,
 * so a failed check leaves the entry shown rather than hidden.
 */
package app.home.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.main.ui.fragment.HomeFragment;

import io.reactivex.functions.Consumer;

/**
 * 出错时显示捐赠标志
 */
public final class DonateSignErrorConsumer implements Consumer {

    public final HomeFragment fragment;

    public DonateSignErrorConsumer(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object t) {
        Throwable error = (Throwable) t;
        LogUtils.log("checkDonateSign == error =" + error);
        fragment.giftView.setVisibility(View.VISIBLE);
    }
}
