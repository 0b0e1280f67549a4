/*
 * Error handler for the request made in SignInDialog.onEvent. It logs the message, runs the
 * dialog's onDismissCallback if one is set, dismisses the dialog, and 300 ms later shows the
 * all-claimed toast through ClaimDoneDelayedRunnable.
 */
package app.cloud.typedialog;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.functions.Consumer;

public final class SignInErrorConsumer implements Consumer {
    public final SignInDialog dialog;

    public SignInErrorConsumer(SignInDialog signInDialog) {
        this.dialog = signInDialog;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        SignInDialog dialog = this.dialog;
        Throwable error = (Throwable) obj;
        LogUtils.error("error " + error.getMessage());
        Runnable callback = dialog.onDismissCallback;
        if (callback != null) {
            callback.run();
        }
        dialog.dismiss();
        ClaimDoneDelayedRunnable claimDone = new ClaimDoneDelayedRunnable(dialog);
        // Posting to the main handler lets the toast appear after the dialog has closed.
        ThreadUtils.mainHandler.postDelayed(claimDone, 300L);
    }
}
