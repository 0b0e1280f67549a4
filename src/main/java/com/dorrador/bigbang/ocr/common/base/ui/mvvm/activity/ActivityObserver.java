/*
 * LiveData observer that routes one of BaseActivity2's view-model channels to its dialogs, chosen
 * by position. Position 0 toggles the loading dialog and 1 shows it with a hint. Position 2
 * toggles the message dialog, and any other value shows it with a message.
 */
package com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity;

import androidx.lifecycle.Observer;

public final class ActivityObserver implements Observer {

    /**
     * Fixed at construction; BaseActivity2 passes 0 to 3 for the loading, success, error and
     * message channels.
     */
    public final int position;

    public final BaseActivity2 activity;

    public ActivityObserver(BaseActivity2 activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (position) {
            case 0: {
                // A null value counts as false, so it closes the dialog instead of showing it.
                Boolean isShow = (Boolean) o;
                // 显示加载框
                if (null != isShow && isShow) {
                    activity.showLoading(null);
                } else {
                    // 关闭加载框
                    if (null != activity.loadingDialog && activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                    }
                }
                break;
            }
            case 1: {
                String message = (String) o;
                // Shows the loading dialog, or only updates its tip if it is already showing; a
                // null or empty message hides the tip.
                activity.showLoading(message);
                break;
            }
            case 2: {
                // 显示消息框
                Boolean isShow = (Boolean) o;
                if (null != isShow && isShow) {
                    activity.showMessageDialog(null);
                } else {
                    if (null != activity.messageDialog) {
                        activity.messageDialog.cancel();
                    }
                }
                break;
            }
            // Every position outside 0 to 2 lands here, which BaseActivity2 uses for the message
            // channel, 3.
            default: {
                String message = (String) o;
                activity.showMessageDialog(message);
                break;
            }
        }
    }
}
