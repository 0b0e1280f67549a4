package com.dorrador.bigbang.ocr.file.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

/** "View" button of the dialog shown after the PDF is saved: opens the saved PDF. */
public final class ViewPdfClickListener implements View.OnClickListener {
    public final ShareFileActivity activity;
    public final String filepath;

    public ViewPdfClickListener(ShareFileActivity activity, String filepath) {
        this.activity = activity;
        this.filepath = filepath;
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(AppUtils2.getFileUri(activity, filepath), "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
