/*
 * Observer that casts each emitted value to ScanFile and hands it to the held A4AdjustActivity's
 * refreshFile, so the screen redraws that file.
 */
package app.file.ui.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

public final class A4AdjustDataObserver implements Observer {
    public final A4AdjustActivity activity;

    @Override
    public final void onChanged(Object obj) {
        this.activity.refreshFile((ScanFile) obj);
    }

    public A4AdjustDataObserver(A4AdjustActivity activity) {
        this.activity = activity;
    }
}
