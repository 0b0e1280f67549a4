/*
 * Handles the create-folder dialog's confirm button: it trims the typed name, reports the click
 * with that name, and rejects names with illegal characters or matching an existing normal folder,
 * each with a toast that leaves the dialog open. A valid name hides the keyboard, refreshes the
 * folder list, resets the scroller, and posts a CreateFolderTask2 to the heavy-work thread before
 * cancelling the dialog.
 */
package app.file.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.file.share.task.FolderListUtils;
import app.report.EventReporter;
import app.scan.task.CreateFolderTask2;
import app.scan.task.OfficeFilePresenter;
import app.thread.HeavyworkThreadHolder;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

public final class FolderMkdirClickListener implements View.OnClickListener {
    public final FolderClassifyFragment fragment;

    public FolderMkdirClickListener(FolderClassifyFragment fm) {
        this.fragment = fm;
    }

    @Override
    public final void onClick(View v) {
        FolderClassifyFragment fm = this.fragment;
        String name = fm.mkdirDialog.getEditView().getText().toString().trim();
        EventReporter.instance.reportPopupBtnFull("dialog_mkdir_define", "", false, "", name);
        // Checks run in order, so a name with illegal characters gets the special_char toast even
        // when it also duplicates an existing folder.
        if (FolderListUtils.hasIllegalChars(name)) {
            ToastUtils.showToast(fm.context.getString(R.string.special_char));
        } else if (FolderListUtils.hasNormalFolderNamed(name, fm.existingFolders)) {
            ToastUtils.showToast(fm.context.getString(R.string.folder1_name_already_exists));
        } else {
            fm.hideInput();
            fm.refreshFolders();
            fm.folderView.setScrollerDy(0.0f);
            String validFolderLabel = FolderListUtils.validFolderLabel(fm.mkdirDialog.getFolderLabel());
            OfficeFilePresenter officePresenter = fm.presenter;
            // In the root folder the parent id is an empty string, otherwise it is the folder
            // view's id; the task is stored in the presenter's resultRunnable, and that same
            // instance is what gets posted.
            officePresenter.resultRunnable = new CreateFolderTask2(officePresenter, name, fm.isRootFolder() ? "" : fm.folderView.getId(), 2, validFolderLabel);
            HeavyworkThreadHolder.getHandler().post(officePresenter.resultRunnable);
            fm.mkdirDialog.cancelDialog();
        }
    }
}
