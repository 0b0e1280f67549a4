// Stand-in for MobTech's SecVerify (com.mob.secverify): told the outcome of a pre-verify.
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;

public abstract class PreVerifyCallback {
    public void onComplete(Object data) {
    }

    public void onFailure(VerifyException e) {
    }
}
