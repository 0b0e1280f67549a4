/*
 * Receives the outcome of submitting the policy-grant result and only logs whether it completed or
 * failed; the activity passed in is not stored.
 */
package app.callbacks;

import com.mob.OperationCallback;
import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

public class PolicyGrantCallback extends OperationCallback {

    public PolicyGrantCallback(MainActivity context) {
    }

    @Override
    public void onComplete(Object data) {
        LogUtils.b("<mob submitPolicyGrantResult> onComplete");
    }

    @Override
    public void onFailure(Throwable t) {
        // Only the fact of failure is logged, not the throwable's message or stack trace.
        LogUtils.b("<mob submitPolicyGrantResult> onFailure");
    }
}
