// Stand-in for MobTech's SecVerify (com.mob.secverify): told the outcome of a one-key sign-in. Callers override
// onComplete with either a VerifyResult or an Object parameter; the first hands on to the second.
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;

public abstract class VerifyCallback {
    public void onComplete(VerifyResult result) {
        onComplete((Object) result);
    }

    public void onComplete(Object result) {
    }

    public void onFailure(VerifyException e) {
    }

    public void onOtherLogin() {
    }

    public void onUserCanceled() {
    }
}
