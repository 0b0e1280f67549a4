/*
 * Binds one entry of a popup list, looking up its icon, name text, mark image and line view once
 * when the holder is made so the adapter can set them per item.
 */
package com.dorrador.bigbang.ocr.file.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;

public class CustomPopupHolder extends RecyclerView.ViewHolder {

    public final ImageView icon;
    public final TextView name;
    public final ImageView mark;
    public final View line;

    public CustomPopupHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.popup_item_icon);
        name = itemView.findViewById(R.id.popup_item_name);
        mark = itemView.findViewById(R.id.popup_item_mark);
        line = itemView.findViewById(R.id.line);
    }

}
