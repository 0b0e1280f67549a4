/*
 * Handles the list of files returned by the load. It marks data as loaded, hides the loading view,
 * and removes each returned file from the activity's list. It finishes the activity when nothing
 * is left; otherwise it resets the selection to the first item, rebinds the adapter, clears the
 * adapter's selection, and refreshes.
 */
package app.file.ui.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFileListAdapter;

import java.util.List;

public final class ScanFileListLoadObserver implements Observer {
    public final ScanFileListActivity activity;

    public ScanFileListLoadObserver(ScanFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        ScanFileListActivity activity = this.activity;
        List loadedList = (List) obj;
        activity.dataLoaded = true;
        activity.dismissLoading();

        // Every file in the emitted list is removed from the activity's list.
        for (ScanFile srcFile : (List<ScanFile>) loadedList) {
            activity.scanFileList.removeFile(srcFile);
        }

        // Once the last file is gone, the screen closes instead of showing an empty list.
        if (activity.scanFileList.isEmpty()) {
            activity.finish();
        } else {
            activity.setSelectedPosition(0);
            activity.adapter.setData(activity.scanFileList, true);
            ScanFileListAdapter adapter = activity.adapter;
            // The selection flags are cleared only when the bean array exists; type and extra are
            // reset at the same time.
            if (adapter.selection.bean != null) { java.util.Arrays.fill((boolean[]) adapter.selection.bean, false); adapter.selection.type = 0; adapter.selection.extra = null; }
            adapter.updateActionBar();
            activity.refreshView();
        }

        // The footer is updated in both branches, including after finish().
        activity.updateFooter();
    }
}
