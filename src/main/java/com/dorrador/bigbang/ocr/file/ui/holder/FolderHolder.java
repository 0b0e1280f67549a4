/*
 * Caches the views of one folder row for a RecyclerView adapter: cover images, name, date, count
 * and type texts, selection and menu controls, layout containers, a sync icon and a warning text.
 * Some views are searched in the whole row and others only inside the folder_item container, so
 * the container lookup must succeed and come first. All references are final and set once per
 * holder, and recycled holders keep them.
 */
package com.dorrador.bigbang.ocr.file.ui.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;

public class FolderHolder extends RecyclerView.ViewHolder {

    public final LinearLayout folderItem;
    public final ImageView folderCover;
    public final TextView folderName;
    public final TextView folderDate;
    public final TextView folderCount;
    public final View divider;
    public final AppCompatCheckBox checkBox;
    public final ImageView folderMenu;
    public final RelativeLayout selectLayout;
    public final View nameLayout;
    public final ImageView normalFolderCover;
    public final RelativeLayout rootLayout;
    public final RelativeLayout topImageLayout;
    public final TextView folderType;
    public final View imageLayout;
    public final ImageView syncIcon;
    public final TextView warningText;

    public FolderHolder(View itemView) {
        super(itemView);
        folderItem = itemView.findViewById(R.id.folder_item);
        folderCover = itemView.findViewById(R.id.folder_cover);
        folderName = itemView.findViewById(R.id.folder_name);
        folderDate = itemView.findViewById(R.id.folder_date);
        folderCount = itemView.findViewById(R.id.folder_count);

        FrameLayout folderMore = itemView.findViewById(R.id.folder_more);
        divider = itemView.findViewById(R.id.divider);
        checkBox = itemView.findViewById(R.id.checkbox);
        folderMenu = itemView.findViewById(R.id.folder_menu);

        // These searches start from folderItem, not itemView, so each id must sit inside the
        // folder_item subtree; if folderItem is null these calls throw a NullPointerException.
        selectLayout = folderItem.findViewById(R.id.select_layout);
        nameLayout = folderItem.findViewById(R.id.name_layout);
        normalFolderCover = folderItem.findViewById(R.id.normal_folder_cover);
        rootLayout = folderItem.findViewById(R.id.rl_item_root);
        topImageLayout = folderItem.findViewById(R.id.rl_top_img);
        folderType = folderItem.findViewById(R.id.folder_type);
        imageLayout = folderItem.findViewById(R.id.image_layout);

        // Lookups go back to searching the whole row.
        syncIcon = itemView.findViewById(R.id.sync_img);
        warningText = itemView.findViewById(R.id.waring_tv);
    }

}
