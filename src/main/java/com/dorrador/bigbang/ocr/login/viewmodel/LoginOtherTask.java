/*
 * Runnable that stores a Context, a result type and a message and, when run, passes them to one of
 * three static LoginOtherViewModel onResult handlers chosen by $flag, mirroring
 * LoginOtherDialogTask's dispatch.
 */
package com.dorrador.bigbang.ocr.login.viewmodel;

import android.content.Context;

public final class LoginOtherTask implements Runnable {
    public final Context $context;
    // selects which login flow receives the result
    public final int $flag;
    public final String $msg;
    public final int $type;

    /**
     * Parameters come as context, type, flag, msg, unlike LoginOtherDialogTask; swapping the two
     * ints still compiles but routes to the wrong handler.
     */
    public LoginOtherTask(Context context, int type, int flag, String msg) {
        this.$type = type;
        this.$flag = flag;
        this.$context = context;
        this.$msg = msg;
    }

    @Override
    public final void run() {
        // Any flag besides 0 and 1 reaches the $loginByPhoneNumber$1 handler.
        switch (this.$flag) {
            case 0:
                LoginOtherViewModel$idGoolge$2.onResult(this.$type, this.$context, this.$msg);
                return;
            case 1:
                LoginOtherViewModel$loginByEmail$1.onResult(this.$type, this.$context, this.$msg);
                return;
            default:
                LoginOtherViewModel$loginByPhoneNumber$1.onResult(this.$type, this.$context, this.$msg);
                return;
        }
    }
}
