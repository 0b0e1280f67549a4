/*
 * Handles the confirm button of the watermark text dialog. In watermark mode it reports a confirm
 * event. It then passes the trimmed text to onClearWatermark, switches both labels to the
 * clear-watermark state and closes the dialog.
 */
package com.dorrador.bigbang.ocr.file.ui.controller;

import android.view.View;

import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;

public final class FolderClassifyCallback implements View.OnClickListener {
    public final WatermarkController controller;
    public final FolderEditDialog.Builder builder;

    public FolderClassifyCallback(WatermarkController controller, FolderEditDialog.Builder builder) {
        this.controller = controller;
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        WatermarkController wc = this.controller;
        if (wc.watermarkMode) {
            VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_add_watermark_define");
        }

        FolderEditDialog.Builder builder = this.builder;
        String trim = builder.getEditView().getText().toString().trim();

        // An empty string is passed on as it is, since the trimmed text is not checked here.
        wc.actionHandler.onClearWatermark(trim);

        // true selects the clear-watermark text and icon on both labels.
        wc.updateWatermarkText(true);

        builder.cancelDialog();
    }
}
