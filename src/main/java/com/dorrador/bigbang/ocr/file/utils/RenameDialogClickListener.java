/*
 * Save-button handler for the folder rename dialog: it reports the tap, reads the dialog's edit
 * field, trims surrounding whitespace and passes the result to the handler's renameFolder.
 */
package com.dorrador.bigbang.ocr.file.utils;

import android.view.View;

import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;

/**
 * 重命名对话框点击监听器
 */
public final class RenameDialogClickListener implements View.OnClickListener {
    /** 文件操作处理器 */
    public final FileActionHandler presenter;
    /** 对话框构建器 */
    public final FolderEditDialog.Builder builder;

    /**
     * 构造函数
     *
     * @param presenter 文件操作处理器
     * @param builder 对话框构建器
     */
    public RenameDialogClickListener(final FileActionHandler presenter,
                                     final FolderEditDialog.Builder builder) {
        this.presenter = presenter;
        this.builder = builder;
    }

    /**
     * 处理保存按钮点击事件
     *
     * @param v 点击的视图
     */
    @Override
    public void onClick(View v) {
        VCodeTracker.INSTANCE.reportPopupButton("dialog_rename_save", "",
                "", true);
        // Because of the trim, a name made only of spaces reaches renameFolder as an empty string;
        // no other check is made here.
        String newName = builder.getEditView().getText().toString().trim();
        presenter.renameFolder(newName);
    }
}
