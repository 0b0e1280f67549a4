/*
 * LiveData observer for A4AdjustActivity in which null and a list mean different things: null
 * pushes each scan file's repair flag to the repair panel while it is showing, and a list
 * refreshes each listed file in the pages.
 */
package app.file.ui.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

import java.util.List;

public final class ScanFileListObserver2 implements Observer {
    public final A4AdjustActivity activity;

    @Override
    public final void onChanged(Object obj) {
        A4AdjustActivity activity = this.activity;
        List list = (List) obj;
        if (list == null) {
            if (activity.repairView.isShowing) {
                for (ScanFile file : activity.scanFiles) {
                    activity.repairView.updateRepairFlag(file.getRepairFlag());
                }
            }
        } else if (activity.pageAdapter != null) {
            for (ScanFile file : (List<ScanFile>) list) {
                activity.refreshScanFile(file);
            }
        }
    }

    public ScanFileListObserver2(A4AdjustActivity a4AdjustActivity) {
        this.activity = a4AdjustActivity;
    }
}
