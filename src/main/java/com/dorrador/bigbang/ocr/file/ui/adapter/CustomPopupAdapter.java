/*
 * Fills popup menu rows from CustomPopupMenuBean entries. Each row gets an icon Glide loads from
 * the drawable id, the name, a mark view shown when selected, and a divider under every row but
 * the last. Each row's click goes to ListItemClickListener with its position and 0. With no
 * constructor, the caller assigns context and items, and context must be set before rows are
 * created or bound.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.CustomPopupMenuBean;
import com.dorrador.bigbang.ocr.file.ui.holder.CustomPopupHolder;

import java.util.List;

public class CustomPopupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List items;
    public ItemClickCallback listener;

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CustomPopupHolder popupHolder = (CustomPopupHolder) holder;
        Glide.with(context).load(Integer.valueOf(((CustomPopupMenuBean) items.get(position)).getDrawable()))
                .into(popupHolder.icon);
        popupHolder.itemView.setOnClickListener(new ListItemClickListener(this, position, 0));
        String name = ((CustomPopupMenuBean) items.get(position)).getName();
        popupHolder.name.setText(name);
        boolean selected = ((CustomPopupMenuBean) this.items.get(position)).isSelected();
        if (selected) {
            popupHolder.mark.setVisibility(View.VISIBLE);
        } else {
            popupHolder.mark.setVisibility(View.GONE);
        }
        // 8 and 0 are View.GONE and View.VISIBLE: with 4 items, row 3 drops its divider and rows 0
        // to 2 keep it.
        int lineVisibility = position == this.getItemCount() - 1 ? 8 : 0;
        popupHolder.line.setVisibility(lineVisibility);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_custom_popup, parent,
                false);
        return new CustomPopupHolder(view);
    }
}
