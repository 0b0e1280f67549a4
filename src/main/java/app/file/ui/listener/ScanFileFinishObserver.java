/*
 * LiveData observer that closes the scan file list screen when the observed value is true and does
 * nothing when it is false.
 */
package app.file.ui.listener;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

import java.util.Objects;

public final class ScanFileFinishObserver implements Observer {
    public final ScanFileListActivity activity;

    public ScanFileFinishObserver(ScanFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        Activity activity = this.activity;
        // Unboxing the value throws NullPointerException if the LiveData emits null.
        boolean bool = (Boolean) o;
        Objects.requireNonNull(activity);
        if (bool) {
            activity.finish();
        }
    }
}
