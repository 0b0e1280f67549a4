/*
 * Handles the confirm button of the delete-page dialog on the color adjust screen. With more than
 * one file it counts the deletion, drops the current file from the changed set, saves it off the
 * UI thread and tells the text fragment. With one file or none it broadcasts a clear-data event
 * and closes the screen.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.common.base.bean.ClearDataEvent;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

import app.report.EventReporter;
import app.scan.task.ColorFilterPresenter;
import app.scan.task.ScanFileSaveRunnable;
import app.thread.HeavyworkThreadHolder;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public final class DeletePageClickListener implements View.OnClickListener {
    public final ColorAdjustActivity activity;

    public DeletePageClickListener(ColorAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EventReporter.INSTANCE.reportBtnDefault("dialog_del_define");
        ArrayList<ScanFile> scanFiles = activity.scanFiles;
        // A null list takes the else branch too, so a missing list is handled like deleting the
        // last page.
        if (scanFiles != null && scanFiles.size() > 1) {
            activity.deleteCount++;
            if (activity.changedFiles != null && activity.getCurrentScanFile() != null) {
                // The current file's id leaves the changed set, so it is no longer tracked as an
                // edited file.
                activity.changedFiles.remove(activity.getCurrentScanFile().getFileId());
            }
            ColorFilterPresenter presenter = activity.presenter;
            ScanFile file = activity.getCurrentScanFile();
            if (file != null) {
                // The save runs on the shared heavy-work handler thread, keeping disk work off the
                // UI thread.
                HeavyworkThreadHolder.getHandler().post(new ScanFileSaveRunnable(presenter, file));
            }
            TextSlideRecognitionResultFragment fragment = activity.textSlideFragment;
            if (fragment != null) {
                // The fragment is told only when it exists; getCurrentScanFile is read again here
                // and may be null.
                fragment.onFileDeleted(activity.getCurrentScanFile());
            }
        } else {
            // Last page removed: ask listeners to clear their data and leave the screen
            ClearDataEvent event = new ClearDataEvent();
            event.setClearData(true);
            EventBus.getDefault().post(event);
            activity.finish();
        }
    }
}
