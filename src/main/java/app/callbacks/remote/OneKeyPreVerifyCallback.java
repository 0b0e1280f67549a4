/*
 * Logs the outcome of a pre-verification request; on failure it prints the exception's stack
 * trace, then logs its code and message. The view model argument is not stored.
 */
package app.callbacks.remote;

import com.mob.secverify.PreVerifyCallback;
import com.mob.secverify.common.exception.VerifyException;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.viewModel.MainViewModel;

public class OneKeyPreVerifyCallback extends PreVerifyCallback {

    public OneKeyPreVerifyCallback(MainViewModel viewModel) {
    }

    @Override
    public void onComplete(Object data) {
        LogUtils.b("<mob preVerify> onComplete: preVerify finish");
    }

    @Override
    public void onFailure(VerifyException e) {
        // The stack trace goes to standard error, separate from the LogUtils line that follows.
        e.printStackTrace();
        LogUtils.b("<mob preVerify> onFailure code=" + e.getCode() + ", message=" + e.getMessage());
    }
}
