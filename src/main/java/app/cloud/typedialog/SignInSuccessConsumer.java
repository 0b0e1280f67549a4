/*
 * Success handler for SignInDialog.onEvent's request. It ignores the response, runs
 * onDismissCallback if one is set, dismisses the dialog, and then posts ClaimDoneRunnable to toast
 * 300 ms later.
 */
package app.cloud.typedialog;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;

import io.reactivex.functions.Consumer;

public final class SignInSuccessConsumer implements Consumer {
    public final SignInDialog dialog;

    public SignInSuccessConsumer(SignInDialog signInDialog) {
        this.dialog = signInDialog;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        SignInDialog dialog = this.dialog;
        // The callback runs before dismiss(), while the dialog is still showing.
        Runnable callback = dialog.onDismissCallback;
        if (callback != null) {
            callback.run();
        }
        dialog.dismiss();
        ClaimDoneRunnable claimDone = new ClaimDoneRunnable(dialog);
        ThreadUtils.mainHandler.postDelayed(claimDone, 300L);
    }
}
