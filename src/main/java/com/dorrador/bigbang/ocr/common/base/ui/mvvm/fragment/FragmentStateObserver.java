/*
 * Maps one ViewModel stream onto a dialog action on a BaseFragment2, with the action picked by
 * kind. Kinds 0 and 2 cast the value to Boolean; every other kind casts it to String. Each branch
 * returns right after acting.
 */
package com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment;

import androidx.lifecycle.Observer;

/**
 * Fragment加载状态回调
 * <p>
 *
 */
public final class FragmentStateObserver implements Observer {

    public final BaseFragment2 fragment;
    public final int kind;

    /**
     * @param type     0显示/隐藏LoadingDialog; 1LoadingDialog消息; 2显示/取消ProgressDialog; 其他ProgressDialog消息
     */
    public FragmentStateObserver(BaseFragment2 fragment, int type) {
        this.kind = type;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        BaseFragment2 fragment1 = fragment;
        switch (kind) {
            case 0:
                Boolean isShow = (Boolean) o;
                // Null counts as false, so a null value hides rather than shows.
                if (isShow != null && isShow) {
                    fragment1.showLoading(null);
                    return;
                } else if (fragment1.loadingDialog != null && fragment1.loadingDialog.isShowing()) {
                    fragment1.loadingDialog.dismiss();
                    return;
                }
                return;
            case 1:
                String message = (String) o;
                // showLoading leaves an already visible dialog's tip unchanged, so this message
                // appears only if the dialog was hidden.
                fragment1.showLoading(message);
                return;
            case 2:
                Boolean isShowProgress = (Boolean) o;
                if (isShowProgress != null && isShowProgress) {
                    fragment1.showProgressDialog(null);
                    return;
                } else if (fragment1.progressDialog != null) {
                    // The progress dialog is cancelled rather than dismissed, and this happens
                    // even when it is not showing.
                    fragment1.progressDialog.cancel();
                    return;
                }
                return;
            default:
                // Non-String values throw ClassCastException; an empty message keeps the previous
                // progress tip.
                String msg = (String) o;
                fragment1.showProgressDialog(msg);
                return;
        }
    }
}
