/*
 * Opens a scan file from the list screen in the text recognition result editor, then marks its
 * folder as opened. In select or edit mode, the mode is exited first and opening waits for the
 * exit's completion callback. Otherwise, opening happens at once.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

public class ScanFileOpenRunnable implements Runnable {

    public final ScanFileListActivity activity;
    public final int index;
    public final String folderId;

    public ScanFileOpenRunnable(ScanFileListActivity activity, int index, String folderId) {
        this.activity = activity;
        this.index = index;
        this.folderId = folderId;
    }

    @Override
    public void run() {
        if (activity.inSelectMode || activity.inEditMode) {
            // Both branches open the file and then mark the folder, in the same order; the only
            // difference is the wait for exitMode to complete.
            activity.exitMode(5, true, false, new ScanFileListActivity.CompleteCallback() {
                @Override
                public void onComplete() {
                    activity.openFile(index, "text_recognition_result_edit_activity", folderId, true);
                    ScanFileListActivity.markOpened(activity, folderId);
                }
            });
        } else {
            activity.openFile(index, "text_recognition_result_edit_activity", folderId, true);
            ScanFileListActivity.markOpened(activity, folderId);
        }
    }
}
