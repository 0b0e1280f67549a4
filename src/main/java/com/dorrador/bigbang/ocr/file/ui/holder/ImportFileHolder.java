/*
 * Caches the views of one row in an import list: name, date and count texts, a folder cover image,
 * a checkbox with its select layout, the item container and a sync icon. Every lookup runs once
 * against the whole row view, so each id may sit anywhere in the row layout.
 */
package com.dorrador.bigbang.ocr.file.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;

public class ImportFileHolder extends RecyclerView.ViewHolder {

    public final TextView folderName;
    public final TextView folderDate;
    public final ImageView normalFolderCover;
    public final AppCompatCheckBox checkBox;
    public final RelativeLayout selectLayout;
    public final LinearLayout folderItem;
    public final TextView folderCount;
    public final ImageView syncIcon;

    public ImportFileHolder(View itemView) {
        super(itemView);
        folderName = itemView.findViewById(R.id.folder_name);
        folderDate = itemView.findViewById(R.id.folder_date);
        normalFolderCover = itemView.findViewById(R.id.normal_folder_cover);
        // The generic findViewById result is cast to AppCompatCheckBox on assignment, so the view
        // with id checkbox must be that class or a subclass or a ClassCastException follows.
        checkBox = itemView.findViewById(R.id.checkbox);
        selectLayout = itemView.findViewById(R.id.select_layout);
        folderItem = itemView.findViewById(R.id.folder_item);
        folderCount = itemView.findViewById(R.id.folder_count);
        syncIcon = itemView.findViewById(R.id.sync_img);
    }

}
