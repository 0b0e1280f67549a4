/*
 * Pushes a progress pair into the activity's extraDialog. It does nothing when no dialog exists,
 * for example after ProgressDialogRunnable has removed it.
 */
package app.callbacks;

import android.util.Pair;

import com.dorrador.bigbang.ocr.MainActivity;

import app.ui.dialog2.LoadingProgressDialog;

public final class ProgressUpdateRunnable implements Runnable {
    public final MainActivity activity;
    /**
     * A pair of Integers that are passed to updateProgress in order, first then second.
     */
    public final Pair progress;

    public ProgressUpdateRunnable(MainActivity mainActivity, Pair pair) {
        this.activity = mainActivity;
        this.progress = pair;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LoadingProgressDialog dialog = activity.extraDialog;
        if (dialog != null) {
            dialog.updateProgress((Integer) progress.first, (Integer) progress.second);
        }
    }
}
