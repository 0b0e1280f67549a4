/*
 * LiveData observer that unboxes each Boolean value and passes it to
 * ScanFileListActivity.showProgress; a null value throws at the unboxing before reaching the
 * activity.
 */
package app.file.ui.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

public final class ProgressObserver implements Observer {
    public final ScanFileListActivity activity;

    @Override
    public final void onChanged(Object obj) {
        boolean booleanValue = (Boolean) obj;
        this.activity.showProgress(booleanValue);
    }

    public ProgressObserver(ScanFileListActivity scanFileListActivity) {
        this.activity = scanFileListActivity;
    }
}
