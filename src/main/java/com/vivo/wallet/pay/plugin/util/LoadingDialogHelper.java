/*
 * Shows one non-cancellable loading dialog at a time for a FragmentActivity, optionally with
 * custom text or with a countdown that calls back on timeout. Each public method checks that the
 * activity is still valid and then posts its work to a main-looper Handler, so calls from any
 * thread change the dialogs in call order on the UI thread. loadingDialog and timedDialog share
 * one rule: a new dialog is built only while neither is showing. cancelLoading clears queued posts
 * before cancelling both dialogs and the timer.
 */
package com.vivo.wallet.pay.plugin.util;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.vivo.wallet.pay.plugin.R;
import com.vivo.wallet.pay.plugin.util.common.ContextUtils;

import dialog.ResourceIds;
import dialog.AlertDialogBuilder;

public class LoadingDialogHelper {

    /**
     * Every show and cancel runs through this queue; cancelLoading empties it so that a show
     * posted earlier cannot reopen a dialog afterwards.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final FragmentActivity activity;
    /**
     * Set by showDialog. timedDialog is set by both showDialogWithText and showTimedDialog, so
     * whichever of those builds last owns that reference.
     */
    private ResourceIds loadingDialog;
    private ResourceIds timedDialog;
    /**
     * At most one timer is pending: showTimedDialog cancels the previous one before starting
     * another, and cancelDialogs stops it so its callback no longer fires.
     */
    private CountDownTimer countDownTimer;

    public LoadingDialogHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Guard against stacking dialogs: if either reference is showing, every show path returns
     * without building anything.
     */
    private boolean isDialogShowing() {
        return (loadingDialog != null && loadingDialog.isShowing())
                || (timedDialog != null && timedDialog.isShowing());
    }

    /**
     * Also cancels the timer, so a timed dialog closed here never reaches its timeout callback.
     */
    private void cancelDialogs() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        if (timedDialog != null && timedDialog.isShowing()) {
            timedDialog.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void showDialog() {
        if (!ContextUtils.isContextValid(activity)) {
            return;
        }
        if (isDialogShowing()) {
            return;
        }

        AlertDialogBuilder builder = new AlertDialogBuilder(activity,
                com.torviria.widget.dialog.R.style.Vigour_VDialog_Alert);
        String msg = activity.getString(R.string.pay_plugin_loading_description);
        builder.setLoadingContent(R.style.PayPluginProgressBar, msg);
        TextView msgTv = builder.messageView;
        if (msgTv != null) {
            msgTv.setTextColor(ContextCompat.getColor(activity, R.color.pay_plugin_loading_view_fg_arc_color));
        }
        loadingDialog = builder.create();
        // Neither a touch outside nor back closes the dialog; only cancelLoading does.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void cancelLoading() {
        if (!ContextUtils.isContextValid(activity)) {
            // The countdown stops and queued shows are dropped; the dialogs are cancelled only
            // while the activity is not yet destroyed, as its windows are gone after that.
            mainHandler.removeCallbacksAndMessages(null);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (!activity.isDestroyed()) {
                mainHandler.post(this::cancelDialogs);
            }
            return;
        }
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.post(this::cancelDialogs);
    }

    /**
     * The validity and showing checks run again inside showDialog, because the activity may have
     * changed by the time the post runs.
     */
    public void showLoading() {
        if (!ContextUtils.isContextValid(activity)) {
            return;
        }
        mainHandler.post(this::showDialog);
    }

    /**
     * Only builds a dialog when none is showing, so an open dialog keeps its current text; a null
     * or empty msg falls back to the default loading text.
     */
    private void showDialogWithText(String msg) {
        if (!ContextUtils.isContextValid(activity)) {
            return;
        }
        if (isDialogShowing()) {
            return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(activity,
                com.torviria.widget.dialog.R.style.Vigour_VDialog_Alert);
        if (TextUtils.isEmpty(msg)) {
            msg = activity.getString(R.string.pay_plugin_loading_description);
        }
        builder.setLoadingContent(R.style.PayPluginProgressBar, msg);
        TextView msgTv = builder.messageView;
        if (msgTv != null) {
            msgTv.setTextColor(ContextCompat.getColor(activity, R.color.pay_plugin_loading_view_fg_arc_color));
        }
        // Stored as timedDialog but with no timer, so only cancelLoading closes it.
        timedDialog = builder.create();
        timedDialog.setCanceledOnTouchOutside(false);
        timedDialog.setCancelable(false);
        timedDialog.show();
    }

    public void updateLoadingText(String msg) {
        if (!ContextUtils.isContextValid(activity)) {
            return;
        }
        mainHandler.post(() -> showDialogWithText(msg));
    }

    /**
     * timeoutSeconds is in whole seconds. The callback runs on timeout, but the dialog stays open
     * until cancelLoading.
     */
    public void showTimedLoading(String msg, long timeoutSeconds, OnTimeoutCallback callback) {
        if (!ContextUtils.isContextValid(activity)) {
            return;
        }
        mainHandler.post(() -> showTimedDialog(msg, timeoutSeconds, callback));
    }

    private void showTimedDialog(String msg, long timeoutSeconds, OnTimeoutCallback callback) {
        if (!ContextUtils.isContextValid(activity)) {
            return;
        }
        // When a dialog is already showing, no timer starts either, so the callback for this call
        // never runs.
        if (isDialogShowing()) {
            return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(activity,
                com.torviria.widget.dialog.R.style.Vigour_VDialog_Alert);
        builder.setLoadingContent(R.style.PayPluginProgressBar, msg);
        TextView msgTv = builder.messageView;
        if (msgTv != null) {
            msgTv.setTextColor(ContextCompat.getColor(activity, R.color.pay_plugin_loading_view_fg_arc_color));
        }
        timedDialog = builder.create();
        timedDialog.setCanceledOnTouchOutside(false);
        timedDialog.setCancelable(false);
        timedDialog.show();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Seconds become milliseconds with a one-second tick: timeoutSeconds 30 gives 30000 ms, so
        // onFinish fires after about 30 s.
        countDownTimer = new CallbackCountDownTimer(timeoutSeconds * 1000, 1000, callback);
        countDownTimer.start();
    }

    public interface OnTimeoutCallback {
        void onTimeout();
    }

    public static class CallbackCountDownTimer extends CountDownTimer {

        private OnTimeoutCallback callback;

        public CallbackCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public CallbackCountDownTimer(long millisInFuture, long countDownInterval, OnTimeoutCallback callback) {
            super(millisInFuture, countDownInterval);
            this.callback = callback;
        }

        /**
         * With the two-argument constructor the callback stays null, so finishing does nothing.
         */
        @Override
        public void onFinish() {
            if (callback != null) {
                callback.onTimeout();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
}
