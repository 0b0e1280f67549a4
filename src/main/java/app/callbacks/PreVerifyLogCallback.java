/*
 * Logs the outcome of a pre-verification request: a fixed line on completion, and the exception's
 * code and message on failure. No state changes, and the activity argument is not stored.
 */
package app.callbacks;

import com.mob.secverify.PreVerifyCallback;
import com.mob.secverify.common.exception.VerifyException;
import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

public class PreVerifyLogCallback extends PreVerifyCallback {

    public PreVerifyLogCallback(MainActivity context) {
    }

    @Override
    public void onComplete(Object data) {
        LogUtils.b("<mob preVerify> onComplete: preVerify finish");
    }

    @Override
    public void onFailure(VerifyException e) {
        // The code and message are concatenated as they are, so a null message prints as "null".
        LogUtils.b("<mob preVerify> onFailure code=" + e.getCode() + ", message=" + e.getMessage());
    }
}
