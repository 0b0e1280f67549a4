package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

/** Cancel button of the dialog shown after the PDF is saved: closes it and drops the activity's reference. */
public final class CancelPdfDialogListener implements View.OnClickListener {
    public final ShareFileActivity activity;

    public CancelPdfDialogListener(ShareFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        if (activity.dialog != null) {
            activity.dialog.dismiss();
            activity.dialog = null;
        }
    }
}
