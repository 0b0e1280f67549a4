/*
 * Reports the rename dialog's cancel button to the tracker, then closes the folder edit dialog
 * through its builder; the report is sent before the dialog is cancelled.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;

public final class RenameCancelClickListener implements View.OnClickListener {

    public final FolderEditDialog.Builder builder;

    public RenameCancelClickListener(FolderEditDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_rename_cancel");
        this.builder.cancelDialog();
    }
}
