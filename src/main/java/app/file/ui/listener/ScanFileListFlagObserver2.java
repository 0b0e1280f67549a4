package app.file.ui.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

/**
 * Copies each Boolean emitted by the observed LiveData into the activity's flag field.
 */
public final class ScanFileListFlagObserver2 implements Observer {
    public final ScanFileListActivity activity;

    public ScanFileListFlagObserver2(ScanFileListActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.activity.flag = (Boolean) obj;
    }
}
