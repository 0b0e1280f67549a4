/*
 * Holds one search history row, caching its container, the query text and the delete button frame
 * once, so the adapter can reach them for each item without new lookups.
 */
package com.dorrador.bigbang.ocr.file.ui.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;

public class SearchHolder extends RecyclerView.ViewHolder {

    public final RelativeLayout historyItem;
    public final TextView searchText;
    public final FrameLayout deleteButton;

    public SearchHolder(View itemView) {
        super(itemView);
        historyItem = itemView.findViewById(R.id.item_search_history);
        searchText = itemView.findViewById(R.id.item_search_tv);
        deleteButton = itemView.findViewById(R.id.item_search_delete);
    }

}
