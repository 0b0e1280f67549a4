/*
 * Decides whether a request must be blocked. check reports a block to the callback, with the
 * current statusCode and a distinct reason code, when the network is down or tipShown is set, and
 * then returns true. Otherwise it returns false so the caller may proceed.
 */
package app.guard;

import com.dorrador.bigbang.ocr.cloud.ModuleApplication;
import com.dorrador.bigbang.ocr.common.base.manager.ActivityDismissCallback;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;

import app.log2.Logger;

public final class StateGuard {
    public final ActivityDismissCallback checkState;
    public int statusCode;
    public boolean tipShown;

    public StateGuard(ActivityDismissCallback cb) {
        this.checkState = cb;
    }

    public final boolean check() {
        System.currentTimeMillis();
        boolean networkAvailable = AppUtils2.isNetworkAvailable(ModuleApplication.getApplication());
        ActivityDismissCallback cb = this.checkState;
        // The network is tested first, so when both conditions hold only the network reason is
        // reported.
        if (!networkAvailable) {
            cb.onRequestBlocked(this.statusCode, 11);
            String tag = Logger.TAG;
            return true;
        }
        if (this.tipShown) {
            cb.onRequestBlocked(this.statusCode, 13);
            String tag = Logger.TAG;
            return true;
        }
        return false;
    }
}
