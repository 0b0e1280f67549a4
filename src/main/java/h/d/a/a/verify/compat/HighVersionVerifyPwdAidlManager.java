/*
 * Variant of VerifyPwdAidlManager whose support check requires an account APK version code of at
 * least 5000 instead of the base class check; all other behavior is inherited.
 */
package h.d.a.a.verify.compat;

import com.vivo.utils.VALog;

import account.http.AIDLManager;
import account.util.AccountUtils;
import h.d.a.a.verify.VerifyPwdAidlManager;

public class HighVersionVerifyPwdAidlManager extends VerifyPwdAidlManager {
    public HighVersionVerifyPwdAidlManager() {
        AIDLManager.getInstance().addListener(this);
    }

    @Override
    public boolean isAidlSupported() {
        boolean z;
        if (AccountUtils.getAccountApkVersionCode() >= 5000) {
            z = true;
        } else {
            z = false;
        }
        VALog.d("VerifyPwdAidlManager", "supportaidl " + z);
        return z;
    }
}
