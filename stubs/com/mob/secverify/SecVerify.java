// Stand-in for MobTech's SecVerify one-key sign-in (com.mob.secverify), which no registry serves. There is no
// carrier gateway here: pre-verify and verify fail, so the app is not signed in and falls back to its login page.
// As with the SDK, the answer comes later, on the main thread.
package com.mob.secverify;

import android.os.Handler;
import android.os.Looper;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.ui.component.LoginAdapter;

public class SecVerify {
    /** The code of the failure answered by every verify: one-key sign-in is not available. */
    public static final int CODE_UNAVAILABLE = -1;
    private static Class<? extends LoginAdapter> adapterClass;
    private static boolean autoFinishOAuthPage = true;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void setAdapterClass(Class<? extends LoginAdapter> clazz) {
        adapterClass = clazz;
    }

    public static void autoFinishOAuthPage(boolean autoFinish) {
        autoFinishOAuthPage = autoFinish;
    }

    public static void preVerify(PreVerifyCallback callback) {
        if (callback != null) {
            mainHandler.post(() -> callback.onFailure(
                    new VerifyException(CODE_UNAVAILABLE, "one-key sign-in is not available")));
        }
    }

    public static void verify(VerifyCallback callback) {
        if (callback != null) {
            mainHandler.post(() -> callback.onFailure(
                    new VerifyException(CODE_UNAVAILABLE, "one-key sign-in is not available")));
        }
    }

    /** No authorisation page is ever opened, so there is none to close. */
    public static void finishOAuthPage() {
    }
}
