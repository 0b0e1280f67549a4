/*
 * Holds the cover image and selection checkbox of one share photo row, looked up once by id so
 * binding code can reuse them without calling findViewById again.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;

public final class SharePhotoHolder extends RecyclerView.ViewHolder {
    public final ImageView cover;
    public final CheckBox checkbox;

    public SharePhotoHolder(View itemView) {
        super(itemView);
        cover = itemView.findViewById(R.id.share_img_cover);
        checkbox = itemView.findViewById(R.id.select_checkbox);
    }
}
