/*
 * Turns an animator's end signal into a call to one of three static handlers on
 * CashierPayFragment, chosen by the kind code fixed at construction.
 */
package com.vivo.wallet.pay.plugin.ui.fragment;

import com.vivo.wallet.pay.plugin.util.common.AnimatorUtil;

public final class AnimationEndCallback implements AnimatorUtil.AnimateCallback {

    public final int kind;
    public final CashierPayFragment fragment;

    public AnimationEndCallback(CashierPayFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void animationEnd() {
        switch (kind) {
            case 0:
                CashierPayFragment.handleAnimationEndStart(fragment);
                break;
            case 1:
                CashierPayFragment.handleAnimationEndHide(fragment);
                break;
            // Any kind other than 0 or 1 lands here, so kind 2 and kind -1 both run the default
            // handler.
            default:
                CashierPayFragment.handleAnimationEndDefault(fragment);
        }
    }
}
