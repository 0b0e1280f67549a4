/*
 * Relays ViewModel loading events to a BaseMvvmFragment. The kind fixed at construction decides
 * whether each value is cast to String and passed to showLoading, or cast to Boolean before
 * dismissLoading.
 */
package com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment;

import androidx.lifecycle.Observer;

/**
 * Loading弹窗回调刷新UI
 * <p>
 */
public final class FragmentLoadingObserver implements Observer {

    /**
     * 0显示弹窗;其他隐藏弹窗;
     */
    public final int kind;

    public final BaseMvvmFragment fragment;

    public FragmentLoadingObserver(BaseMvvmFragment fragment, int type) {
        this.kind = type;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        switch (kind) {
            case 0:
                // A non-String value throws ClassCastException; null is passed on unchanged.
                String showMessage = (String) o;
                fragment.showLoading(showMessage);
                break;
            default:
                // Dismissal does not depend on the Boolean, so any value hides the dialog.
                Boolean isDismiss = (Boolean) o;
                fragment.dismissLoading();
                break;
        }
    }
}
