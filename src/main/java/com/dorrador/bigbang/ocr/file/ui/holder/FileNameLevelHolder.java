/*
 * Holds one entry of a folder path display, finding the folder name text and the path icon once so
 * the adapter can set them for each level.
 */
package com.dorrador.bigbang.ocr.file.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;

public class FileNameLevelHolder extends RecyclerView.ViewHolder {

    public final TextView folderNameText;
    public final ImageView folderPathIcon;

    public FileNameLevelHolder(View itemView) {
        super(itemView);
        folderNameText = itemView.findViewById(R.id.folder_name_tv);
        folderPathIcon = itemView.findViewById(R.id.folder_path);
    }
}
