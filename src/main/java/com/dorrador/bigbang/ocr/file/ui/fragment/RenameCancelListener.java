/*
 * Closes the folder rename dialog when its cancel button is clicked, after reporting a
 * dialog_rename_cancel popup button event; the entered name is discarded.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.view.View;

import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;

public final class RenameCancelListener implements View.OnClickListener {
    public final FolderEditDialog.Builder builder;

    public RenameCancelListener(final FolderEditDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View v) {
        VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_rename_cancel");
        builder.cancelDialog();
    }
}
