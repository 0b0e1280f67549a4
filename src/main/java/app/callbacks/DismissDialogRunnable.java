/*
 * Runnable that dismisses the activity's loadingDialog2. OneKeyLoginCallback posts it with
 * runOnUiThread, and only after it has checked that the dialog exists.
 */
package app.callbacks;

import com.dorrador.bigbang.ocr.MainActivity;

public final class DismissDialogRunnable implements Runnable {
    public final MainActivity activity;

    public DismissDialogRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        activity.loadingDialog2.dismiss();
    }
}
