/*
 * Holds an add-entry row of a document list and caches its layout plus two icon and text pairs, a
 * regular one and a big one, for the adapter to show or fill.
 */
package com.dorrador.bigbang.ocr.file.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;

public class DocListAddHolder extends RecyclerView.ViewHolder {

    public final ViewGroup addLayout;

    public final ImageView addIcon;
    public final TextView addText;

    public final ImageView addBigIcon;
    public final TextView addBigText;

    public DocListAddHolder(View itemView) {
        super(itemView);
        addLayout = itemView.findViewById(R.id.doc_add_layout);

        addIcon = itemView.findViewById(R.id.doc_add_iv);
        addText = itemView.findViewById(R.id.doc_add_tv);

        // The big pair is found by its own ids, separate from the regular icon and text above.
        addBigIcon = itemView.findViewById(R.id.doc_add_big_iv);
        addBigText = itemView.findViewById(R.id.doc_add_big_tv);
    }

}
