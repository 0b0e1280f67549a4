/*
 * Drives renaming of a folder through a FolderEditDialog: showRenameDialog builds and shows the
 * dialog, prefilled with the folder's name when it has one, and renameFolder checks a submitted
 * name. An empty name is ignored, and the unchanged name closes the dialog and goes straight to
 * the callback. A name failing hasInvalidChars posts a toast string, and any other name is posted
 * to MainHandler as a CancelListener task.
 */
package com.dorrador.bigbang.ocr.file.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.ui.presenter.ClipboardCopyTask;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;
import com.dorrador.bigbang.ocr.resource.R;

import app.tasks.ActionClickListener;
import handler.MainHandler;

/**
 * 文件夹重命名对话框处理类
 */
public final class FileActionHandler {
    /**
     * Bound to the main looper, so tasks posted here run on the UI thread whichever thread calls
     * renameFolder.
     */
    public final Handler handler;
    public final Context context;
    public final Folder folder;
    public boolean renaming = false;
    public FolderEditDialog editDialog;
    public final FolderRenameCallback callback;

    public FileActionHandler(Context context, Folder folder,
                             FolderRenameCallback callback) {
        this.context = context;
        this.folder = folder;
        this.callback = callback;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Clears the reference only when the dialog is showing; a created but hidden dialog keeps its
     * reference.
     */
    public void dismissDialog() {
        if (editDialog != null && editDialog.isShowing()) {
            editDialog.dismiss();
            editDialog = null;
        }
    }

    public void renameFolder(String name) {
        String newName = name;
        // TextUtils.isEmpty also covers null, so a null name returns silently.
        if (TextUtils.isEmpty(newName)) {
            return;
        }
        if (folder != null && newName.equals(folder.getName())) {
            dismissDialog();
            callback.onRenamed(newName);
            return;
        }
        if (ScanFileUtils.hasInvalidChars(newName)) {
            String toast = context.getString(R.string.special_char);
            handler.post(new ClipboardCopyTask(toast, 1));
            return;
        }
        MainHandler.get().post(new CancelListener(this, newName, 0));
    }

    public void showRenameDialog() {
        FolderEditDialog.Builder builder = new FolderEditDialog.Builder(context);
        editDialog = builder.setTitle(context.getString(R.string.folder_rename_dialog_title))
                .setMessage(context.getString(R.string.file_rename_dialog_message))
                .setLeftButton(context.getString(R.string.cancel), new ActionClickListener(this, 8))
                .setRightButton(context.getString(R.string.conform), new RenameDialogClickListener(this, builder))
                .create();
        if (folder != null && !TextUtils.isEmpty(folder.getName())) {
            builder.setEditInfo(folder.getName());
        }
        editDialog.show();
    }
}
