/*
 * Holds a folder row with its cover image and name text, both looked up once in the constructor.
 */
package com.dorrador.bigbang.ocr.file.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;

public class MoveFolderHolder extends RecyclerView.ViewHolder {

    public final ImageView folderCover;
    public final TextView folderName;

    public MoveFolderHolder(View itemView) {
        super(itemView);
        LinearLayout folderItemLayout = itemView.findViewById(R.id.folder_item_layout);
        // Both lookups search the whole row view, not the folder_item_layout container.
        folderCover = itemView.findViewById(R.id.folder_cover);
        folderName = itemView.findViewById(R.id.folder_name);
    }

}
