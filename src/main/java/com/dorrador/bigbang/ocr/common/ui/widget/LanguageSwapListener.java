/*
 * Swaps the two languages of a LanguageSelectView when it is clicked. Clicks that come within a
 * second of the last one are dropped. If the view asks for a network check and no network is
 * connected, a toast is shown instead of swapping. Otherwise the two text views slide across each
 * other while fromLanguage and toLanguage are exchanged. Both animators are stored back on the
 * view, and the view's callback, if one is set, is told the new pair.
 */
package com.dorrador.bigbang.ocr.common.ui.widget;

import android.animation.ObjectAnimator;
import android.view.View;

import app.bubble.StringPairCallback;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.resource.R;

import android.animation.AnimatorListenerAdapter;

public final class LanguageSwapListener implements View.OnClickListener {
    public final LanguageSelectView languageSelectView;

    @Override
    public final void onClick(View view) {
        int i = LanguageSelectView.DEFAULT_VALUE;
        LanguageSelectView languageSelectView = this.languageSelectView;
        boolean isFastDoubleClick = ClickUtils.isFastDoubleClick(1000L);
        if (isFastDoubleClick) {
            return;
        }
        // With needCheckNet false the swap runs even offline; when the check fails nothing moves
        // and both language strings stay as they were.
        boolean needCheckNet = languageSelectView.needCheckNet;
        if (needCheckNet && !AppUtils.isNetworkConnected()) {
            ToastUtils.showToast(AppUtils.getStringRes(R.string.sync_no_net_tip));
        } else {
            ObjectAnimator objectAnimator;
            View textView = languageSelectView.mFromLanguageTv;
            View textView2 = languageSelectView.mToLanguageTv;
            // x is how far the target label sits to the right of the source label, and width is
            // how much wider the source is. Example: source at 100 with width 80 and target at 300
            // with width 60 give x 200 and width 20. The else branch then slides the source from 0
            // to 200 and the target from 0 to -180, so the target's right edge lands at 180, where
            // the source's right edge was.
            float x = textView2.getX() - textView.getX();
            float width = (float) (textView.getWidth() - textView2.getWidth());
            if (x < (float) 0) {
                float abs = Math.abs(x);
                float abs2 = abs - Math.abs(width);
                if (width > (float) 0) {
                    abs2 = abs + width;
                }
                languageSelectView.exchangeAnimator = ObjectAnimator.ofFloat(textView, "translationX", abs2, 0.0f);
                objectAnimator = ObjectAnimator.ofFloat(textView2, "translationX", -abs, 0.0f);
            } else {
                float abs3 = x + Math.abs(width);
                if (width > (float) 0) {
                    abs3 = x - width;
                }
                languageSelectView.exchangeAnimator = ObjectAnimator.ofFloat(textView, "translationX", 0.0f, x);
                objectAnimator = ObjectAnimator.ofFloat(textView2, "translationX", 0.0f, -abs3);
            }
            // Both animators get the same 500 ms duration before starting, so the two labels move
            // together.
            languageSelectView.reverseAnimator = objectAnimator;
            ObjectAnimator objectAnimator3 = languageSelectView.exchangeAnimator;
            long j = 500;
            objectAnimator3.setDuration(j);
            languageSelectView.exchangeAnimator.start();
            languageSelectView.reverseAnimator.setDuration(j);
            languageSelectView.reverseAnimator.start();
            languageSelectView.reverseAnimator.addListener(new AnimatorListenerAdapter() {
            });
            // The strings swap right after the animation starts, not when it ends, and the
            // callback receives the new from language first, then the new to language.
            String oldFrom = languageSelectView.fromLanguage;
            String oldTo = languageSelectView.toLanguage;
            languageSelectView.fromLanguage = oldTo;
            languageSelectView.toLanguage = oldFrom;
            StringPairCallback notifier = languageSelectView.listener;
            if (notifier != null) {
                notifier.accept(oldTo, oldFrom);
            }
        }
    }

    public LanguageSwapListener(LanguageSelectView languageSelectView) {
        this.languageSelectView = languageSelectView;
    }
}
