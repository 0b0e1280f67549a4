package app.common;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.dorrador.bigbang.ocr.cloud.R;

/**
 * Shows the "local storage is full" dialog on the activity and keeps it in DialogHolder.dialog, so
 * callers can tell it is showing. The first button confirms, the second cancels; either closes it.
 * The callback may be null. Run it on the UI thread.
 */
public final class ShowNoSpaceDialogTask implements Runnable {
    public final Activity activity;
    public final DialogHolder.DialogCallback callback;

    public ShowNoSpaceDialogTask(Activity activity, DialogHolder.DialogCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        DialogHolder.dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.local_space_not_enough)
                .setMessage(R.string.local_space_not_enough_tip)
                .setCancelable(false)
                .setPositiveButton(R.string.i_know, (dialog, which) -> {
                    if (callback != null) {
                        callback.onConfirm();
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .show();
    }
}
