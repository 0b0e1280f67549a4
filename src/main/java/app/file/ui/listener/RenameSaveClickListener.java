/*
 * Handles the save button of a rename dialog in the office transform folder. The typed name is
 * trimmed and joined to the file's current extension, then checked in order for empty input, an
 * unchanged name, illegal characters, and a clash with a word, excel, ppt or pdf entry in the
 * given list. Only when every check passes is the file renamed, the view model refreshed, select
 * mode left and the dialog closed.
 */
package app.file.ui.listener;

import android.text.TextUtils;
import android.view.View;

import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.file.share.task.FolderListUtils;
import app.report.EventReporter;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.FileInfoBean;
import com.dorrador.bigbang.ocr.file.ui.activity.OfficeTransformFolderActivity;
import com.dorrador.bigbang.ocr.file.viewmodel.OfficeTransformViewModel;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import java.util.List;

import kotlin.text.StringsKt;

public class RenameSaveClickListener implements View.OnClickListener {
    public final OfficeTransformFolderActivity activity;
    public final FolderEditDialog.Builder dialogBuilder;
    public final List fileList;
    public final FileInfoBean fileInfo;

    public RenameSaveClickListener(OfficeTransformFolderActivity activity, FileInfoBean fileInfo, FolderEditDialog.Builder builder, List list) {
        this.activity = activity;
        this.fileInfo = fileInfo;
        this.dialogBuilder = builder;
        this.fileList = list;
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        EventReporter.Companion.reportBtnDefault("dialog_rename_save");
        // With no file to rename, the dialog closes after logging and nothing else happens.
        if (this.fileInfo == null) {
            LogUtils.warn("folder is null return");
            this.dialogBuilder.cancelDialog();
            return;
        }
        // The extension is kept and the user edits only the base name: typing "report" for a pdf
        // gives "report.pdf".
        String getExt = FileUtils.getExtension(fileInfo.getFilePath());
        String trim = this.dialogBuilder.getEditView().getText().toString().trim();
        // Empty or all-whitespace input returns without closing, so the dialog stays open.
        if (TextUtils.isEmpty(trim)) {
            LogUtils.warn("input name is empty return");
            return;
        }
        String concatThree = AppUtils.concatThree(trim, ".", getExt);
        // Saving the same full name just closes the dialog and leaves the file alone.
        if (this.fileInfo.getFileName().equals(concatThree)) {
            this.dialogBuilder.cancelDialog();
            return;
        }
        // Illegal characters only raise a toast, and the dialog stays open for correction.
        if (FolderListUtils.hasIllegalChars(trim)) {
            ToastUtils.showToast(this.activity.getString(R.string.special_char));
            return;
        }
        List list = this.fileList;
        // Another office document in the folder already uses the new name
        boolean nameExists = false;
        if (list != null && list.size() != 0) {
            for (FileInfoBean bean : (List<FileInfoBean>) list) {
                if (bean == null) {
                    continue;
                }
                String type = bean.getType();
                // Types match case-insensitively and only these four count. Full names are
                // compared with their extension, so "a.pdf" does not clash with "a.docx".
                boolean isOfficeFile = !TextUtils.isEmpty(type) && (StringsKt.equals("word", type, true)
                        || StringsKt.equals("excel", type, true) || StringsKt.equals("ppt", type, true)
                        || StringsKt.equals("pdf", type, true));
                if (isOfficeFile && concatThree.equals(bean.getFileName())) {
                    nameExists = true;
                    break;
                }
            }
        }
        if (nameExists) {
            ToastUtils.showToast(FileUtils.getString(R.string.file_name_already_exists));
            return;
        }
        // Renames to the same trimmed name plus extension checked above, then refreshes so the
        // list reloads with the new name.
        FileUtils.renameFile(this.fileInfo.getFilePath(), trim + "." + getExt);
        ((OfficeTransformViewModel) this.activity.viewModel).refresh();

        this.activity.exitSelectMode();
        this.dialogBuilder.cancelDialog();
    }
}
