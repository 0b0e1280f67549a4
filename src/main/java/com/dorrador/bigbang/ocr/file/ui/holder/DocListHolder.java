/*
 * Caches the views of one document-list row: item container, cover image, selection checkbox, two
 * corner icons, index text and sync icon. Each is found once by id in the constructor and kept in
 * a final field, so rebinding a recycled holder reuses the same references without searching the
 * layout again.
 */
package com.dorrador.bigbang.ocr.file.ui.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;

public class DocListHolder extends RecyclerView.ViewHolder {

    public final View detailItem;
    public final ImageView detailCover;
    public final CheckBox checkBox;
    public final ImageView cornerIcon;
    public final ImageView cornerIcon2;
    public final TextView picIndex;
    public final ImageView syncIcon;

    public DocListHolder(View itemView) {
        super(itemView);
        detailItem = itemView.findViewById(R.id.doc_detail_item);
        detailCover = itemView.findViewById(R.id.doc_detail_cover);
        checkBox = itemView.findViewById(R.id.select_checkbox);
        cornerIcon = itemView.findViewById(R.id.conner_icon);
        cornerIcon2 = itemView.findViewById(R.id.conner_icon_2);
        picIndex = itemView.findViewById(R.id.pic_index);
        syncIcon = itemView.findViewById(R.id.sync_img);

    }

}
