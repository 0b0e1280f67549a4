/*
 * Observer that casts each emitted value to an android.util.Pair and passes it to the held
 * ScanFileListActivity's handlePairResult.
 */
package app.file.ui.listener;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

public final class ScanFileListPairObserver implements Observer {
    public final ScanFileListActivity activity;

    @Override
    public final void onChanged(Object obj) {
        this.activity.handlePairResult((Pair) obj);
    }

    public ScanFileListPairObserver(ScanFileListActivity activity) {
        this.activity = activity;
    }
}
