/*
 * On click, reports "dialog_mkdir_cancel" to VCodeTracker and then cancels the FolderEditDialog
 * through its builder, so the event is sent before the dialog closes.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;

public final class FolderEditCancelListener implements View.OnClickListener {
    public final FolderEditDialog.Builder builder;

    public FolderEditCancelListener(FolderEditDialog.Builder builder) {
        this.builder = builder;
    }


    @Override
    public final void onClick(View view) {
        VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_mkdir_cancel");
        builder.cancelDialog();
    }
}
