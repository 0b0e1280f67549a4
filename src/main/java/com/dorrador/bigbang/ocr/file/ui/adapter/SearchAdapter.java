/*
 * Lists saved search history in a RecyclerView, one row per SearchHistory entry with its text and
 * a delete button. The row and the delete button each get a new SearchHistoryClickListener
 * carrying this adapter, the bound position and an action code: 0 for the row, 1 for the delete
 * button. items is a raw List and each entry is cast to SearchHistory when bound.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.SearchHistory;
import com.dorrador.bigbang.ocr.file.ui.activity.SearchActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.SearchCancelListener;
import com.dorrador.bigbang.ocr.file.ui.holder.SearchHolder;

import java.util.List;

/**
 * 搜索记录列表
 */
public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used as the inflation context for every row.
     */
    public SearchActivity context;
    /**
     * Raw list; every element must be a SearchHistory or binding throws ClassCastException, and
     * null means an empty list.
     */
    public List items;
    public SearchCancelListener callback;

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_history, parent,
            false);
        return new SearchHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchHolder historyHolder = (SearchHolder) holder;
        // The position is captured at bind time, so after an item is removed the list must be
        // re-bound for listeners to point at the right entries.
        historyHolder.historyItem.setOnClickListener(new SearchHistoryClickListener(this, position, 0));
        String search = ((SearchHistory) items.get(position)).getSearch();
        historyHolder.searchText.setText( search);
        SearchHistoryClickListener delete = new SearchHistoryClickListener(this, position, 1);
        historyHolder.deleteButton.setOnClickListener(delete);
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before items is set.
        return items == null ? 0 : items.size();
    }
}
