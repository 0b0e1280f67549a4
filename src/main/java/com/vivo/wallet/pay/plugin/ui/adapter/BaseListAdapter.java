/*
 * Provides a generic RecyclerView adapter that owns a list of T and builds CachedViewHolder rows,
 * either from a view supplied by createCustomView or by inflating the layout id that the subclass
 * returns. Subclasses fill rows in bindItem. Bindings that carry payloads go to bindPartial, which
 * does nothing unless overridden. Each mutator changes the list first and then sends the matching
 * notify call, so changing the list only through these methods keeps RecyclerView positions in
 * step with items.
 */
package com.vivo.wallet.pay.plugin.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<CachedViewHolder> {
    protected Context context;
    protected List<T> items = new ArrayList<>();
    private LayoutInflater inflater;

    public abstract void bindItem(@NonNull CachedViewHolder holder, int position);

    public abstract int getLayoutId();

    public BaseListAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * The old size is read before adding so the inserted range starts at the first new index; e.g.
     * 3 existing items plus 2 new ones notifies positions 3 and 4. Nothing is notified when addAll
     * reports no change, as with an empty collection.
     */
    public void addItems(Collection<T> payWays) {
        int originalLen = items.size();
        if (items.addAll(payWays)) {
            notifyItemRangeInserted(originalLen, payWays.size());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public CachedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View customView = createCustomView();
        // A non-null custom view takes priority; inflating with attachToRoot false leaves
        // attaching the row to the RecyclerView.
        View view = customView == null ? inflater.inflate(getLayoutId(), parent, false) : customView;
        return new CachedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CachedViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindPartial(@NonNull CachedViewHolder holder, int position, @NonNull List<Object> payloads) {
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(Collection<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public View createCustomView() {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull CachedViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind through bindItem; otherwise only the partial
        // hook runs.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            bindPartial(holder, position, payloads);
        }
    }

    /**
     * Rows after the removed one shift down an index, so when it was not the last row their range
     * is marked changed to rebind position-dependent content; e.g. removing index 1 of 5 leaves 4
     * items and refreshes positions 1 to 3.
     */
    public void removeItemAt(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        if (position != getItems().size()) {
            notifyItemRangeChanged(position, items.size() - position);
        }
    }
}
