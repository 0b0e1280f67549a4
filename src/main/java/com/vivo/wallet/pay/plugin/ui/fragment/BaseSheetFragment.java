/*
 * Runs a dialog fragment that, for a BottomSheetDialog2 whose behavior permits it, animates the
 * sheet to state 5 and dismisses only when a SheetStateCallback sees that state. dismiss and
 * dismissAllowingStateLoss both try this first and otherwise fall back to the normal path; the
 * chosen variant is kept in allowStateLoss for the deferred call. Progress dialogs are created and
 * cancelled through a main-looper handler whose pending work onDestroy discards.
 */
package com.vivo.wallet.pay.plugin.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bridge.BottomSheetCallback;
import app.bridge.BottomSheetDialog2;
import app.bridge.SheetCallbackAdapter;

import com.torviria.widget.sheet.VBottomSheetBehavior;
import com.vivo.wallet.pay.plugin.R;
import com.vivo.wallet.pay.plugin.model.NotifyData;
import com.vivo.wallet.pay.plugin.model.NotifyListener;
import com.vivo.wallet.pay.plugin.util.common.PLog;

import java.util.ArrayList;

import dialog.AlertDialogBuilder;
import dialog.ResourceIds;

/**
 * 自定义Dialogfragment(BottomSheet)
 */
public abstract class BaseSheetFragment extends SecurityDialogFragment {

    public static final String TAG5 = "BaseSheetFragment";
    private boolean allowStateLoss;
    private Handler handler;
    protected Context context;
    private ResourceIds progressDialog;
    private NotifyListener notifyListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for subclasses and replaced on each attach.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, so the progress-dialog methods must not be called before onCreate.
        handler = new Handler(Looper.getMainLooper());
    }

    @NonNull
    @Override
    public abstract Dialog onCreateDialog(@Nullable Bundle savedInstanceState);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled here, so the progress dialog is gone before onDestroy returns.
        handler.removeCallbacksAndMessages(null);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    /**
     * Returns true only for a BottomSheetDialog2 whose behavior has o set and which is draggable;
     * the caller then skips the immediate dismissal.
     */
    private boolean tryHideSheet(boolean allowStateLoss) {
        Dialog dialog = getDialog();
        if (!(dialog instanceof BottomSheetDialog2)) {
            return false;
        }
        BottomSheetDialog2 vBottomSheetDialog = (BottomSheetDialog2) dialog;
        VBottomSheetBehavior sheetBehavior = vBottomSheetDialog.getBehavior();
        if (sheetBehavior.o && vBottomSheetDialog.draggable) {
            hideSheet(sheetBehavior, allowStateLoss);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void dismiss() {
        if (!tryHideSheet(false)) {
            super.dismiss();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (!tryHideSheet(true)) {
            super.dismissAllowingStateLoss();
        }
    }

    private void hideSheet(@NonNull VBottomSheetBehavior<?> sheetBehavior, boolean allowStateLoss) {
        // Stored because the real dismissal happens later, from SheetStateCallback, or at once
        // just below.
        this.allowStateLoss = allowStateLoss;
        // 5: hidden state
        if (sheetBehavior.u == 5) {
            // Already at state 5, so no state change will arrive to fire the callback; dismiss
            // immediately.
            dismissSheet();
            return;
        }
        if (getDialog() instanceof BottomSheetDialog2) {
            BottomSheetDialog2 dismissDialog = (BottomSheetDialog2) getDialog();
            VBottomSheetBehavior vBottomSheetBehavior = dismissDialog.behavior;
            SheetCallbackAdapter dismissCallback = dismissDialog.dismissCallback;
            // The dialog's own dismissCallback is taken out of E, leaving SheetStateCallback to
            // finish the dismissal with the stored flag.
            vBottomSheetBehavior.E.remove(dismissCallback);
        }
        BottomSheetCallback stateCallback = new SheetStateCallback();
        ArrayList callbacks = sheetBehavior.E;
        if (!callbacks.contains(stateCallback)) {
            callbacks.add(stateCallback);
        }
        // Starts the hide; the dismissal waits for onStateChanged with 5.
        sheetBehavior.setState(5);
    }

    /**
     * Calls the superclass methods directly, because the overridden dismiss would route back into
     * tryHideSheet.
     */
    private void dismissSheet() {
        if (allowStateLoss) {
            super.dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
    }

    public ResourceIds showProgressDialog() {
        return showProgressDialog((String) null);
    }

    public ResourceIds showProgressDialog(String message) {
        return showProgressDialog(message, false);
    }

    public ResourceIds showProgressDialog(String message, boolean cancelable) {
        // Returns progressDialog as it stands now, before the posted creation runs, so the caller
        // gets the previous dialog or null.
        handler.post(() -> createProgressDialog(message, cancelable));
        return progressDialog;
    }

    private void createProgressDialog(String message, boolean cancelable) {
        if (getActivity() == null) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        int theme = com.torviria.widget.dialog.R.style.Vigour_VDialog_Alert;
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(getActivity(), theme);
        String showMessage;
        if (!TextUtils.isEmpty(message)) {
            showMessage = message;
        } else {
            showMessage = getString(R.string.pay_plugin_loading_description);
        }
        int layoutId = R.style.PayPluginProgressBar;
        alertDialogBuilder.setProgressMessage(layoutId, showMessage);
        progressDialog = alertDialogBuilder.create();
        // The cancelable argument governs only touches outside the dialog and whether the Back-key
        // listener below is installed.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(cancelable);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        progressDialog.setOnKeyListener(cancelable ? new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    cancelProgressDialog();
                    return true;
                }
                return false;
            }
        } : null);
    }

    /**
     * Null data is ignored; without a listener, it is logged and dropped.
     */
    public void dispatchNotifyData(NotifyData notifyData) {
        if (notifyData == null) {
            return;
        }
        if (notifyListener != null) {
            notifyListener.handleNotifyData(notifyData);
        } else {
            PLog.i(TAG5, getClass().getSimpleName() + " mNotifyListener is null");
        }
    }


    public void dispatchMessage(String message) {
        dispatchNotifyData(new NotifyData(message));
    }

    public void setNotifyListener(NotifyListener notifyListener) {
        this.notifyListener = notifyListener;
    }

    public void cancelProgressDialog() {
        // Queued behind any pending creation, so it cancels the dialog requested earlier; if it is
        // still pending, the queue clear in onDestroy drops it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }
        });
    }


    /**
     * Registered by hideSheet. Only onStateChanged acts, dismissing once the sheet reaches state
     * 5; the other hooks do nothing.
     */
    private class SheetStateCallback extends BottomSheetCallback {
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset, int drawerViewTop, int drawerViewY) {
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // 5: hidden state
            if (newState == 5) {
                dismissSheet();
            }
        }

        @Override
        public void onStartHide() {

        }


        @Override
        public void onDragViewShow(@NonNull View bottomSheet, boolean isShowing) {
        }

        @Override
        public void onDividerShow(boolean isExpanded) {

        }
    }
}
