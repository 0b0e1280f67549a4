/*
 * Handles the delete button on the office transform folder screen. When the adapter has selected
 * files, it posts a DeleteFileTask for them through the view model's postWithLoading.
 */
package app.file.ui.listener;

import android.view.View;

import app.report.EventReporter;
import app.file.task.DeleteFileTask;
import com.dorrador.bigbang.ocr.file.bean.FileInfoBean;
import com.dorrador.bigbang.ocr.file.ui.activity.OfficeTransformFolderActivity;
import com.dorrador.bigbang.ocr.file.viewmodel.OfficeTransformViewModel;

import java.util.List;
import java.util.Objects;

public final class OfficeDeleteClickListener implements View.OnClickListener {

    public final OfficeTransformFolderActivity activity;

    public OfficeDeleteClickListener(OfficeTransformFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OfficeTransformFolderActivity officeTransformFolderActivity = this.activity;
        Objects.requireNonNull(officeTransformFolderActivity);
        // The event is reported before the selection is checked, so it is recorded even when the
        // click deletes nothing.
        EventReporter.instance.reportBtnDefault("delete");
        OfficeTransformViewModel officeTransformViewModel = officeTransformFolderActivity.viewModel;
        List<FileInfoBean> list = officeTransformFolderActivity.adapter.selectedFiles;
        Objects.requireNonNull(officeTransformViewModel);
        // A null or empty selection posts no task.
        if (list != null && list.size() != 0) {
            officeTransformViewModel.postWithLoading(new DeleteFileTask(officeTransformViewModel, list));
        }
    }
}
