/*
 * Handles the save button of the folder edit dialog when an office-format file is renamed. It
 * builds the new name from the trimmed input plus the current file's extension. Names with invalid
 * characters, or names already used by another office document in the list, are rejected.
 * Otherwise it renames the file on disk, reloads the view model in the background, leaves select
 * mode and closes the dialog.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.bean.FileInfoBean;
import com.dorrador.bigbang.ocr.file.utils.ScanFileUtils;
import com.dorrador.bigbang.ocr.file.viewmodel.OfficeTransformViewModel;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;
import com.dorrador.bigbang.ocr.resource.R;

import java.util.ArrayList;
import java.util.Iterator;

import app.log2.Logger;

public final class FolderRenameClickListener implements View.OnClickListener {

    public final OfficeTransformFolderActivity activity;
    public final FileInfoBean folder;
    public final FolderEditDialog.Builder builder;
    public final ArrayList<FileInfoBean> fileList;

    public FolderRenameClickListener(OfficeTransformFolderActivity officeTransformFolderActivity, FileInfoBean fileInfoBean, FolderEditDialog.Builder builder, ArrayList<FileInfoBean> arrayList) {
        this.activity = officeTransformFolderActivity;
        this.folder = fileInfoBean;
        this.builder = builder;
        this.fileList = arrayList;
    }

    @Override
    public final void onClick(View view) {
        VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_rename_save");
        FileInfoBean fileInfoBean = this.folder;
        // A null folder closes the dialog without renaming. An empty input below returns with the
        // dialog still open, so the user can type again.
        if (fileInfoBean == null) {
            Logger.logWarn("folder is null return");
            this.builder.cancelDialog();
            return;
        }
        String extension = AppUtils2.getFileExtension(fileInfoBean.getFilePath());
        String inputName = this.builder.getEditView().getText().toString().trim();
        if (TextUtils.isEmpty(inputName)) {
            Logger.logWarn("input name is empty return");
            return;
        }
        // With input "notes" and extension "pdf", newFileName is "notes.pdf"; the equality test
        // and the duplicate check both use this full name.
        String newFileName = new StringBuilder().append(inputName).append(".").append(extension).toString();
        // An unchanged name just closes the dialog, so it is never checked against the list.
        if (fileInfoBean.getFileName().equals(newFileName)) {
            this.builder.cancelDialog();
        } else if (ScanFileUtils.hasInvalidChars(inputName)) {
            ToastUtils.showToast(this.activity.getString(R.string.special_char));
        } else {
            if (this.fileList != null && this.fileList.size() != 0) {
                // Reject the name if another office document already uses it
                Iterator<FileInfoBean> it = this.fileList.iterator();
                while (it.hasNext()) {
                    FileInfoBean next = it.next();
                    if (next != null) {
                        String type = next.getType();
                        // Only entries typed word, excel, ppt or pdf, in any letter case, count as
                        // clashes; null entries and entries with an empty type are skipped.
                        if (!TextUtils.isEmpty(type) && (("word".equalsIgnoreCase(type) || "excel".equalsIgnoreCase(type) || "ppt".equalsIgnoreCase(type) || "pdf".equalsIgnoreCase(type)) && newFileName.equals(next.getFileName()))) {
                            ToastUtils.showToast(AppUtils2.getStringRes(R.string.file_name_already_exists));
                            return;
                        }
                    }
                }
            }
            AppUtils2.renameFile(fileInfoBean.getFilePath(), inputName + "." + extension);
            int i = OfficeTransformFolderActivity.DEFAULT_VALUE;
            OfficeTransformViewModel viewModel = (OfficeTransformViewModel) this.activity.viewModel;
            // The reload runs through postBackground, so the list refreshes after the rename has
            // already been made.
            viewModel.postBackground(() -> viewModel.loadTransform());
            this.activity.exitSelectMode();
            this.builder.cancelDialog();
        }
    }
}
