/*
 * Cancels the file choose screen's confirm dialog when run, but only if that dialog exists and is
 * on screen.
 */
package app.file.ui.listener;

import android.app.Dialog;

import com.dorrador.bigbang.ocr.file.ui.activity.FileChooseActivity;

/**
 * FileChooseDismissRunnable类实现了Runnable接口，用于关闭文件上传对话框。
 */
public final class FileChooseDismissRunnable implements Runnable {
    /**
     * FileChooseActivity实例，用于访问和操作活动中的对话框。
     */
    public final FileChooseActivity activity;

    /**
     * 构造方法，初始化FileChooseActivity实例。
     * @param fileChooseActivity FileChooseActivity实例，包含文件上传对话框。
     */
    public FileChooseDismissRunnable(FileChooseActivity fileChooseActivity) {
        this.activity = fileChooseActivity;
    }

    /**
     * 实现Runnable接口的run方法，用于关闭文件上传对话框。
     * 如果对话框存在且正在显示，则取消它。
     */
    @Override
    public final void run() {
        Dialog dialog = this.activity.confirmDialog;
        // Running this before any dialog was created, or after the dialog was already closed, does
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            this.activity.confirmDialog.cancel();
        }
    }
}
