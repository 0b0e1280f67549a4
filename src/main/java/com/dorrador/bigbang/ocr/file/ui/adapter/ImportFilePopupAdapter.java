/*
 * Fills a popup list with one row per title, each showing the title text and the icon resource at
 * the same index. A tap on a row passes its position to itemClickListener when one is set.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;

import java.util.List;

public class ImportFilePopupAdapter extends RecyclerView.Adapter {
    /**
     * Parallel to titles: icons must hold at least as many entries as titles, since the item count
     * comes from titles alone.
     */
    public final List<Integer> icons;
    public final List<String> titles;
    public OnItemClickListener itemClickListener;
    public final Context context;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ImportFilePopupAdapter(Context context, List<String> titles, List<Integer> icons) {
        super();
        this.context = context;
        this.titles = titles;
        this.icons = icons;
    }

    @NonNull
    public ViewHolder createViewHolder() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_import_file_popup, null, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.titleView.setText(titles.get(position));
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks. The position passed is the one captured when the row was bound.
        holder.itemLayout.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
        holder.iconView.setImageResource(icons.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder();
    }

    /**
     * Looks up the title, icon and clickable container once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public LinearLayout itemLayout;

        public ViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title_tv);
            iconView = view.findViewById(R.id.icon);
            itemLayout = view.findViewById(R.id.item_layout);
        }

    }
}
