/*
 * Validates and applies a folder rename when the dialog's save button is clicked. For normal
 * folders it compares both the typed name and the label with the current file; for other folders
 * it compares only the name. If nothing changed, it closes the dialog. It rejects names with
 * invalid characters or names that clash with existing folders of the same family. Otherwise it
 * sets the new name, and label if changed, on the file and posts a RenameFileRunnable for the
 * presenter through the main handler. On rejection a toast is shown and the dialog stays open. On
 * the no-change and saved paths the fragment is told the rename finished and the dialog is
 * dismissed.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter;
import com.dorrador.bigbang.ocr.file.ui.presenter.RenameFileRunnable;
import com.dorrador.bigbang.ocr.file.utils.ScanFileUtils;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;
import com.dorrador.bigbang.ocr.resource.R;

import handler.MainHandler;

import java.util.List;

public final class RenameSaveListener implements View.OnClickListener {
    public final FolderClassifyFragment fragment;
    public final ScanFolderFile file;
    public final FolderEditDialog.Builder builder;

    public RenameSaveListener(final FolderClassifyFragment fragment,
                              final ScanFolderFile file,
                              final FolderEditDialog.Builder builder) {
        this.fragment = fragment;
        this.file = file;
        this.builder = builder;
    }

    @Override
    public final void onClick(View v) {
        VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_rename_save");
        // 判断是否类型 原始类型修改Label标签
        boolean modifyLabel = false;
        String labelNext = null;
        if (!TextUtils.isEmpty(file.getType()) && "normal".equalsIgnoreCase(file.getType())) {
            String labelOri = ScanFileUtils.validFolderLabel(file.getLabel());
            labelNext = ScanFileUtils.validFolderLabel(builder.getFolderLabel());
            // Labels differ when exactly one is null, or when both exist and are unequal. For
            // example, A to null or A to B counts as a change; null to null does not.
            if ((labelOri == null && labelNext != null) || (labelOri != null && labelNext == null) || (labelOri != null && labelNext != null && !labelOri.equals(labelNext))) {
                modifyLabel = true;
            }
        }
        // 文件夹名称修改
        final String name = builder.getEditView().getText().toString().trim();
        if (file.getName().equals(name) && !modifyLabel) {
            // 代表没有修改
            FolderClassifyFragment.onRenameFinished(fragment);
            builder.cancelDialog();
            return;
        }
        // The invalid-character check runs only after the no-change exit, so an untouched name is
        // never rejected.
        if (ScanFileUtils.hasInvalidChars(name)) { // 判断是否包含非法字符
            ToastUtils.showToast(FolderClassifyFragment.getHostContext(fragment).getString(R.string.special_char));
            return;
        }
        // 是否存在相同的文件名
        if (!TextUtils.isEmpty(file.getType()) && "normal".equalsIgnoreCase(file.getType())) {// 自由扫描文件夹名判断
            if (ScanFileUtils.hasNormalFolderNamed(name, FolderClassifyFragment.getScanFolderFiles(fragment)) && !modifyLabel) { // 当修改Label的时候文件夹明可以重名
                ToastUtils.showToast(FolderClassifyFragment.getHostContext(fragment).getString(R.string.folder1_name_already_exists));
                return;
            }
        } else if (!"doc_scan".equalsIgnoreCase(file.getType()) && !"certificate".equalsIgnoreCase(file.getType()) && !"recognize".equalsIgnoreCase(file.getType()) && !"table".equalsIgnoreCase(file.getType())) { // 转Word们文件夹判断
            if (!TextUtils.isEmpty(file.getType()) && ("word".equalsIgnoreCase(file.getType()) || "excel".equalsIgnoreCase(file.getType()) || "ppt".equalsIgnoreCase(file.getType()) || "pdf".equalsIgnoreCase(file.getType()))) {
                List<ScanFolderFile> scanFolderFiles = FolderClassifyFragment.getScanFolderFiles(fragment);
                if (scanFolderFiles != null && scanFolderFiles.size() != 0) {
                    for (ScanFolderFile folderFile : scanFolderFiles) {
                        if (folderFile == null) {
                            continue;
                        }
                        if (!TextUtils.isEmpty(folderFile.getType()) && ("word".equalsIgnoreCase(folderFile.getType()) || "excel".equalsIgnoreCase(folderFile.getType()) || "ppt".equalsIgnoreCase(folderFile.getType()) || "pdf".equalsIgnoreCase(folderFile.getType()))) {
                            // Office and PDF folders clash only with each other, and the name
                            // match is case-sensitive.
                            if (name.equals(folderFile.getName())) {
                                ToastUtils.showToast(FolderClassifyFragment.getHostContext(fragment).getString(R.string.folder_name_already_exists));
                                return;
                            }
                        }
                    }
                }
            }
        } else {
            if (ScanFileUtils.hasFolderNamed(name, FolderClassifyFragment.getScanFolderFiles(fragment))) {
                ToastUtils.showToast(FolderClassifyFragment.getHostContext(fragment).getString(R.string.folder_name_already_exists));
                return;
            }
        }
        // The same file object is handed to the rename task, so its name and label are updated
        // here before the task is posted.
        file.setName(name);
        if (modifyLabel) {
            // A label cleared in the dialog is stored as an empty string rather than null.
            file.setLabel(labelNext == null ? "" : labelNext);
            // 同时修改了Label
            OfficeFilePresenter presenter = (OfficeFilePresenter) fragment.mPresenter;
            // Mode 1 marks a rename that also changed the label; mode 0 marks a name-only rename.
            // Either task replaces the presenter's previous renameTask reference.
            presenter.renameTask = new RenameFileRunnable(presenter, file, 1);
            MainHandler.get().post(presenter.renameTask);
        } else {
            // 只是修改了名称
            OfficeFilePresenter presenter = (OfficeFilePresenter) fragment.mPresenter;
            presenter.renameTask = new RenameFileRunnable(presenter, file, 0);
            MainHandler.get().post(presenter.renameTask);
        }
        FolderClassifyFragment.onRenameFinished(fragment);
        builder.cancelDialog();
    }
}
