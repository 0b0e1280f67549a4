package app.file.ui.listener;

import android.view.View;

import app.file.task.SaveFilesTask;
import app.file.task.SaveFolderTask;
import app.file.task.SaveGroupFilesTask;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Save click with three modes: the whole folder, the current group, or the selected files.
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
        // saveAll saves the folder itself; without a folder nothing is submitted.
        if (saveAll) {
            ScanFileListViewModel viewModel = activity.viewModel;
            Folder folder = activity.folder;
            if (folder != null) {
                viewModel.submit(new SaveFolderTask(viewModel, folder));
            }
        } else if (activity.isGroupMode) {
            int moveIndex = activity.getCurrentGroupIndex();
            // The group's files are copied into a new list before the task gets them.
            ArrayList<ScanFile> filesDelete = new ArrayList<>();
            List<ScanFile> scanFiles = activity.fileAdapter.getGroupFiles(moveIndex);
            filesDelete.addAll(scanFiles);
            ScanFileListViewModel viewModel = activity.viewModel;
            Folder folder = activity.folder;
            // An empty group or a missing folder submits no task.
            if (folder != null && filesDelete.size() != 0) {
                viewModel.submit(new SaveGroupFilesTask(viewModel, filesDelete, folder, moveIndex));
            }
        } else {
            // With at most one group, getSelectedFiles is called with true, otherwise with false;
            // a null adapter takes the false branch.
            if (activity.fileAdapter != null
                    && activity.fileAdapter.getGroupCount() <= 1) {
                ScanFileListViewModel viewModel = activity.viewModel;
                Folder folder = activity.folder;
                List<ScanFile> selectedFiles = activity.getSelectedFiles(true);
                if (folder != null && selectedFiles.size() != 0) {
                    viewModel.submit(new SaveFilesTask(viewModel, selectedFiles, folder));
                }
            } else {
                ScanFileListViewModel viewModel = activity.viewModel;
                Folder folder = activity.folder;
                List<ScanFile> selectedFiles = activity.getSelectedFiles(false);
                if (folder != null && selectedFiles.size() != 0) {
                    viewModel.submit(new SaveFilesTask(viewModel, selectedFiles, folder));
                }
            }
        }
    }
}
