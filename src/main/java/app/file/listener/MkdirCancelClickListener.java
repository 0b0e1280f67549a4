/*
 * Click handler for the new-folder dialog. It reports a "dialog_mkdir_cancel" click and then calls
 * cancelDialog() on the fragment's mkdirDialog.
 */
package app.file.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import app.report.EventReporter;

// 取消键，不创建文件夹
public final class MkdirCancelClickListener implements View.OnClickListener {
    public final FolderClassifyFragment f;
    public MkdirCancelClickListener(FolderClassifyFragment folderClassifyFragment) {
        this.f = folderClassifyFragment;
    }
    @Override
    public final void onClick(View view) {
        EventReporter.instance.reportClick("dialog_mkdir_cancel");
        this.f.mkdirDialog.cancelDialog();
    }
}
