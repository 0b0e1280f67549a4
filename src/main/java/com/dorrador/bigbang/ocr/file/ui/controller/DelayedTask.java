/*
 * Handles the cancel button of the watermark text dialog. In watermark mode it first reports a
 * cancel event. In every case it then closes the dialog.
 */
package com.dorrador.bigbang.ocr.file.ui.controller;

import android.view.View;

import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;

public final class DelayedTask implements View.OnClickListener {
    public final FolderEditDialog.Builder builder;
    public final WatermarkController controller;

    public DelayedTask(WatermarkController watermarkController, FolderEditDialog.Builder builder) {
        this.controller = watermarkController;
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        if (this.controller.watermarkMode) {
            VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_add_watermark_cancel");
        }
        // The dialog closes whether or not the event was reported.
        this.builder.cancelDialog();
    }
}
