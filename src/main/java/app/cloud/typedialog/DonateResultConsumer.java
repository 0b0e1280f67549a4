/*
 * Handles the sign-in button's donate response on the main thread. When the DonateBean payload
 * reports donateEveryDay as true, it runs onDismissCallback if one is set, dismisses the dialog
 * and toasts success; otherwise it toasts failure and keeps the dialog open.
 */
package app.cloud.typedialog;

import com.dorrador.bigbang.ocr.cloud.bean.DonateBean;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

import io.reactivex.functions.Consumer;

public final class DonateResultConsumer implements Consumer {
    public final SignInDialog dialog;

    public DonateResultConsumer(SignInDialog signInDialog) {
        this.dialog = signInDialog;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        SignInDialog dialog = this.dialog;
        RspMsg msg = (RspMsg) obj;
        // Only the donateEveryDay flag in the payload decides which branch runs.
        if (((DonateBean) msg.data).donateEveryDay) {
            Runnable callback = dialog.onDismissCallback;
            if (callback != null) {
                callback.run();
            }
            dialog.dismiss();
            ToastUtils.show("已领取");
        } else {
            ToastUtils.show("领取失败");
        }
    }
}
