/*
 * Relays LiveData values to a BaseMvvmActivity's loading dialog. The kind fixed at construction
 * decides whether each value is cast to String and shown, or cast to Boolean before dismissing.
 */
package com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity;

import androidx.lifecycle.Observer;

/**
 * Loading弹窗回调刷新UI
 * <p>
 */
public final class LoadingObserver implements Observer {

    /**
     * 0显示弹窗;其他隐藏弹窗;
     */
    public final int kind;

    public final BaseMvvmActivity activity;

    public LoadingObserver(BaseMvvmActivity activity, int type) {
        this.kind = type;
        this.activity = activity;

    }

    @Override
    public void onChanged(Object o) {
        switch (kind) {
            case 0:
                // A non-String value throws ClassCastException here; null reaches showLoading
                // unchanged.
                activity.showLoading((String) o);
                break;
            default:
                // Dismissal does not depend on the Boolean, so true and false both hide the
                // dialog.
                Boolean isDismiss = (Boolean) o;
                activity.dismissLoading();
                break;
        }
    }
}
