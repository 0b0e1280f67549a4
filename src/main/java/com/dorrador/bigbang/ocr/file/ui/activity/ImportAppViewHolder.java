/*
 * A row for one app in the import app list. A click records a file-source code chosen by the app's
 * package name: three specific packages each have their own code and any other gets "7". It then
 * launches the activity's picker with that package name.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.file.R;

public class ImportAppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView appIcon;
    public final TextView appName;
    /**
     * Must be assigned before the row can be clicked, because onClick reads it without a null
     * check.
     */
    public ResolveInfo resolveInfo;
    public final ImportPdfActivity activity;

    public ImportAppViewHolder(ImportPdfActivity context, View itemView) {
        super(itemView);
        this.activity = context;
        this.appIcon = itemView.findViewById(R.id.app_icon);
        this.appName = itemView.findViewById(R.id.app_name);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(@NonNull View view) {
        if ("cn.wps.moffice_eng".equals(resolveInfo.activityInfo.packageName)) {
            VCodePrefs.setFileSource("6");
        } else if ("com.android.fileexplorer".equals(resolveInfo.activityInfo.packageName)) {
            VCodePrefs.setFileSource("3");
        } else if ("com.google.android.documentsui".equals(resolveInfo.activityInfo.packageName)) {
            VCodePrefs.setFileSource("2");
        } else {
            VCodePrefs.setFileSource("7");
        }
        // The source code is stored before the picker is launched.
        activity.pickerLauncher.launch(resolveInfo.activityInfo.packageName);
    }
}
