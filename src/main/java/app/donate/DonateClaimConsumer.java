/*
 * Consumes the results of a donation claim request for a DonateSignInDialog, with the action
 * deciding how the incoming object is read. On success or error it closes the dialog and, 300 ms
 * later, posts a SecurityCheckTask whose argument differs by path. On a claim result it closes
 * only when the returned DonateBean reports donateEveryDay.
 */
package app.donate;

import com.dorrador.bigbang.ocr.SecurityCheckTask;
import com.dorrador.bigbang.ocr.cloud.bean.DonateBean;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.resource.R;

import app.log2.Logger;

import io.reactivex.functions.Consumer;

/**
 * Action 0 handles a successful response, 1 an error, and any other value a claim result. Every
 * closing path runs pendingTask before dismiss.
 */
public final class DonateClaimConsumer implements Consumer {
    public final int action;
    public final DonateSignInDialog dialog;

    public DonateClaimConsumer(DonateSignInDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object o) {
        switch (action) {
            case 0:
                // The object is cast to the type the action implies, so each consumer must be
                // subscribed with the action matching its stream, or the cast throws.
                RspMsg rspMsg = (RspMsg) o;
                if (dialog.pendingTask != null) {
                    dialog.pendingTask.run();
                }
                dialog.dismiss();
                ThreadUtils.postDelayed(new SecurityCheckTask(23), 300L);
                return;
            case 1:
                Object[] args = new Object[1];
                // The error is logged as the text "error " followed by what StringBuilderUtils
                // appends for the throwable.
                args[0] = app.util2.StringBuilderUtils.appendErrorMessage((Throwable) o, new StringBuilder("error "));
                Logger.logErrorArgs(args);
                if (dialog.pendingTask != null) {
                    dialog.pendingTask.run();
                }
                dialog.dismiss();
                ThreadUtils.postDelayed(new SecurityCheckTask(24), 300L);
                return;
            default:
                RspMsg rspMsg2 = (RspMsg) o;
                // rspMsg2.data must hold a DonateBean; when donateEveryDay is false, the code
                // falls through to the failure toast without running pendingTask or dismissing, so
                // the dialog stays open.
                if (((DonateBean) rspMsg2.data).donateEveryDay) {
                    if (dialog.pendingTask != null) {
                        dialog.pendingTask.run();
                    }
                    dialog.dismiss();
                    ToastUtils.showToast(dialog.activity.getString(R.string.claimed));
                    return;
                }
                ToastUtils.showToastCharSequence("领取失败", 0);
        }
    }
}
