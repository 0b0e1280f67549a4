/*
 * Shows the toast from R.string.share_app_msg_not_install_wechat. PosterShareTask posts the shared
 * INSTANCE to the UI thread.
 */
package app.share.dialog2;

import com.dorrador.bigbang.ocr.common.ui.R;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

public final class NotInstallWechatTask implements Runnable {

    public static final NotInstallWechatTask INSTANCE = new NotInstallWechatTask();

    @Override
    public final void run() {
        ToastUtils.showToastRes(R.string.share_app_msg_not_install_wechat);
    }
}
