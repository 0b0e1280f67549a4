/*
 * Drives a folder rename dialog. showRenameDialog builds and shows the edit dialog, and its
 * confirm button trims the text and hands it to submitName. submitName then does one of three
 * things: it closes the dialog for an unchanged name, shows a toast for illegal characters, or
 * posts a FolderRenameTask to the heavy-work thread. The open dialog is kept in renameDialog so
 * dismissDialog can close it.
 */
package app.file.share.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.dorrador.bigbang.ocr.vcodeless.VCodeLess;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.report.EventReporter;
import app.thread.HeavyworkThreadHolder;

/**
 * Folder-rename dialog controller.
 * - Shows an edit dialog with cancel/confirm buttons.
 * - Empty input is ignored on submit.
 */
public class FolderRenameHelper {
    public final Context context;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whichever
     * thread calls submitName.
     */
    public final Handler handler;
    public final RenameCallback callback;
    /**
     * Set by showRenameDialog, and reset to null by dismissDialog only when the dialog was still
     * showing.
     */
    public FolderEditDialog renameDialog;
    public final Folder folder;
    public String pendingName;

    public FolderRenameHelper(Context context, Folder folder, RenameCallback callback) {
        this.context = context;
        this.folder = folder;
        this.callback = callback;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public interface RenameCallback {
        void onRenamed(String newName);
    }
    /**
     * Does nothing when there is no dialog or it is already hidden; in that case the reference is
     * left as it is.
     */
    public final void dismissDialog() {
        if (renameDialog != null && renameDialog.isShowing()) {
            renameDialog.dismiss();
            renameDialog = null;
        }
    }
    /**
     * An empty name is dropped without feedback and the dialog stays open. A name equal to the
     * folder's current name ends the flow early: for current name "Receipts" and input "Receipts",
     * the dialog closes and onRenamed("Receipts") fires without any background task.
     */
    public void submitName(String name) {
        if (TextUtils.isEmpty(name)) return;
        if (folder != null && name.equals(folder.getName())) {
            dismissDialog();
            if (callback != null) {
                callback.onRenamed(name);
            }
            return;
        }
        // A name rejected by hasIllegalChars keeps the dialog open and shows the special_char
        // toast on the main thread. Any other name goes to FolderRenameTask on the background
        // handler, with this helper passed along.
        if (FolderListUtils.hasIllegalChars(name)) {
            String msg = context.getString(R.string.special_char);
            handler.post(() -> ToastUtils.show(msg));
            return;
        }
        // 在后台线程执行重命名
        HeavyworkThreadHolder.getHandler().post(new FolderRenameTask(this, name));
    }
    @VCodeLess(eventId = "rename", moduleId = "dialog_exposure")
    public void showRenameDialog(String initialName) {
        // Reports the exposure with initialName before the dialog is built.
        PluginAgent.aop("dialog_exposure", "rename", null, this, new Object[]{initialName});
        FolderEditDialog.Builder builder = new FolderEditDialog.Builder(context);
        renameDialog = builder.setTitle(context.getString(R.string.folder_rename_dialog_title))
                .setMessage(context.getString(R.string.file_rename_dialog_message))
                .setLeftButton(context.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PluginAgent.onClick(v);
                        EventReporter.INSTANCE.reportPopupBtnFlag("dialog_rename_cancel", true);
                        // Cancel only closes the dialog; no callback is invoked.
                        dismissDialog();
                    }
                })
                .setRightButton(context.getString(R.string.conform), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PluginAgent.onClick(v);
                        EventReporter.INSTANCE.reportPopupBtnFlag("dialog_rename_save", true);
                        // Reads the text at click time and trims it, so input made only of spaces
                        // becomes empty and submitName ignores it.
                        String name = builder.getEditView().getText().toString().trim();
                        submitName(name);
                    }
                }).create();
        // The prefilled text comes from the folder's own name, not from initialName, and is set
        // after create(). A null or empty folder name leaves the field blank.
        if (folder != null && !TextUtils.isEmpty(folder.getName())) {
            builder.setEditInfo(folder.getName());
        }
        renameDialog.show();
    }
}
