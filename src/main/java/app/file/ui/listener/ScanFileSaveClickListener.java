package app.file.ui.listener;

import android.view.View;

import app.file.task.DeletePictureRunnable;
import app.file.task.DeletePicturesRunnable;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirm click of the delete dialog, with three modes: the whole folder, the page shown in the
 * big-picture view, or the selected files.
 */
public class ScanFileSaveClickListener implements View.OnClickListener {
    private final ScanFileListActivity activity;
    private final boolean saveAll;

    public ScanFileSaveClickListener(ScanFileListActivity activity, boolean saveAll) {
        this.activity = activity;
        this.saveAll = saveAll;
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        // saveAll deletes the whole folder: all its pages go, and the emptied folder is removed;
        // without a folder nothing is submitted.
        if (saveAll) {
            ScanFileListViewModel viewModel = activity.viewModel;
            Folder folder = activity.mFolder;
            if (folder != null) {
                viewModel.postWithLoading(new DeletePicturesRunnable(viewModel, activity.getSelectedFilesWithAll(true), folder));
            }
        } else if (activity.bigPicMode) {
            int moveIndex = activity.getCurrentPosition();
            // The group's files are copied into a new list before the task gets them.
            ArrayList<ScanFile> filesDelete = new ArrayList<>();
            List<ScanFile> scanFiles = activity.scanFileList.getFiles(moveIndex);
            filesDelete.addAll(scanFiles);
            ScanFileListViewModel viewModel = activity.viewModel;
            Folder folder = activity.mFolder;
            // An empty group or a missing folder submits no task.
            if (folder != null && filesDelete.size() != 0) {
                viewModel.postWithLoading(new DeletePictureRunnable(viewModel, filesDelete, folder, moveIndex));
            }
        } else {
            // With at most one group, getSelectedFilesWithAll is called with true, otherwise with
            // false; a null list takes the false branch.
            if (activity.scanFileList != null
                    && activity.scanFileList.size2() <= 1) {
                ScanFileListViewModel viewModel = activity.viewModel;
                Folder folder = activity.mFolder;
                List<ScanFile> selectedFiles = activity.getSelectedFilesWithAll(true);
                if (folder != null && selectedFiles.size() != 0) {
                    viewModel.postWithLoading(new DeletePicturesRunnable(viewModel, selectedFiles, folder));
                }
            } else {
                ScanFileListViewModel viewModel = activity.viewModel;
                Folder folder = activity.mFolder;
                List<ScanFile> selectedFiles = activity.getSelectedFilesWithAll(false);
                if (folder != null && selectedFiles.size() != 0) {
                    viewModel.postWithLoading(new DeletePicturesRunnable(viewModel, selectedFiles, folder));
                }
            }
        }
    }
}
