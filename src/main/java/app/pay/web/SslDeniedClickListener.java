/*
 * Button handler for the SSL error dialog: it cancels the pending SSL request, logs an SSLDenied
 * warning for the session's order, refreshes the stored fold state and finishes the payment
 * activity.
 */
package app.pay.web;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import app.card.AppUtils2;
import app.share.dialog.DispatchRunnable;
import threading.FoldUtils;

import com.alipay.sdk.app.H5PayActivity;

public final class SslDeniedClickListener implements DialogInterface.OnClickListener {
    /**
     * Dispatched task whose first, second and third arguments are read as the activity, the SSL
     * handler and the session.
     */
    public final DispatchRunnable holder;

    public SslDeniedClickListener(DispatchRunnable runnable) {
        this.holder = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ((SslErrorHandler) this.holder.secondArg).cancel();
        AppUtils2.logWarning(((PayWebSession) this.holder.thirdArg).order, "net", "SSLDenied", "2");
        FoldUtils.foldState = FoldUtils.getFoldState();
        ((H5PayActivity) this.holder.firstArg).finish();
    }
}
