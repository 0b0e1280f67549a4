/*
 * Handles taps on the folder screen's import menu: new folder, import PDF or import photo. Each
 * branch calls a static helper on FolderClassifyFragment, passing the fragment held by the
 * presenter. The PDF branch first checks free local storage and shows a storage-full dialog if too
 * little is left.
 */
package com.dorrador.bigbang.ocr.file.ui.view;

import app.common.DialogHolder;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyCallback;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;
import com.dorrador.bigbang.ocr.file.utils.PdfImportTask2;

public final class ImportPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Set from outside after construction; while it is null, a click only dismisses the popup.
     */
    public FolderClassifyCallback presenter;

    public ImportPopupWindow(Context context) {
        super(context);
    }

    @Override
    public final void onClick(View view) {
        // Dismisses before the null check, so the popup closes on every tap.
        dismiss();
        if (presenter == null) {
            return;
        }
        int id = view.getId();
        FolderClassifyFragment fragment = presenter.fragment;
        if (id == R.id.new_folder) {
            FolderClassifyFragment.showAddFolderDialogFrom(fragment);
        } else if (id == R.id.import_pdf) {
            // The limit is 10 * 1024 * 1024 = 10,485,760, compared with whatever units
            // getAvailableLocalSize returns.
            long amountLeft = FolderClassifyFragment.getAvailableLocalSize(fragment);
            //存储空间检测
            if (amountLeft < 10 * 1024 * 1024) {
                Dialog dialog = DialogHolder.dialog;
                // Skips the dialog when the shared DialogHolder dialog is already showing, so
                // repeated taps do not stack dialogs.
                if (dialog == null || !dialog.isShowing()) {
                    Activity activity = ActivityStackManager.getInstance().getTopActivity();
                    if (activity != null) {
                        // Posts to the UI thread of the top activity in the stack; if there is
                        // none, nothing is shown.
                        activity.runOnUiThread(() -> AppUtils2.showStorageFullDialog(activity, null));
                    }
                }
            } else {
                // Resets the shared static pdfDirectoryId before the import starts, so a value
                // left from an earlier import is not reused.
                PdfImportTask2.getInstance();
                PdfImportTask2.pdfDirectoryId = "";
                FolderClassifyFragment.invokeStartImportPdf(fragment);
            }
        } else if (id == R.id.import_photo) {
            FolderClassifyFragment.invokeStartImportPhoto(fragment);
        }
    }
}
