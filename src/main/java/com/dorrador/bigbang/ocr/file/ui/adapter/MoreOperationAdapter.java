/*
 * Renders the options of a more-operation menu from a list of FileSortLabel items. Each item's
 * type is the key into FileMenuMaps for both its icon and its title string. A non-zero label
 * resource adds a description line. Enabled items are drawn at full alpha and pass their position
 * to AdapterClickListener with code 2, while disabled items are drawn at half alpha and get no
 * click listener. layoutType chooses between two row layouts.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import file.ui.dialog.SortOrderOption;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.activity.AdapterClickListener;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.utils.FileMenuMaps;
import app.dialog3.FileSortLabel;

import java.util.ArrayList;
import java.util.Map;

public class MoreOperationAdapter extends RecyclerView.Adapter {
    public final SelectionListener2 callback;
    public final Context context;
    public final ArrayList items;
    /**
     * 0 selects more_opration_item; any other value selects more_opration_item_2.
     */
    public final int layoutType;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView dsp;

        public ViewHolder(View inflate) {
            super(inflate);
            this.title = (TextView) inflate.findViewById(R.id.title);
            this.dsp = (TextView) inflate.findViewById(R.id.dsp);
            this.icon = (ImageView) inflate.findViewById(R.id.icon);
        }
    }

    /**
     * Told which option of the more-operation dialog was picked.
     */
    public interface OperationClickListener {
        void onOperationSelected(SortOrderOption option);
    }

    public MoreOperationAdapter(Context context, ArrayList items, int layoutType, SelectionListener2 callback) {
        this.context = context;
        this.items = items;
        this.layoutType = layoutType;
        this.callback = callback;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // No null check is made, so the list passed to the constructor must be non-null.
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        FileSortLabel fileSortLabel = (FileSortLabel) this.items.get(position);
        ImageView imageView = viewHolder.icon;
        // The type must have an entry in both iconMenuMap and stringMenuMap, because each
        // looked-up Integer is unboxed to a resource id.
        int iconRes = fileSortLabel.type;
        Object obj = FileMenuMaps.iconMenuMap;
        imageView.setImageResource((Integer) ((Map) obj).get(Integer.valueOf(iconRes)));
        viewHolder.title.setText(((Integer) ((Map) FileMenuMaps.stringMenuMap).get(Integer.valueOf(iconRes))).intValue());
        // A label resource of 0 means no description, and the dsp line is removed from the layout.
        if (fileSortLabel.getLabelRes() == 0) {
            viewHolder.dsp.setVisibility(View.GONE);
        } else {
            viewHolder.dsp.setVisibility(View.VISIBLE);
            viewHolder.dsp.setText(fileSortLabel.getLabelRes());
        }
        // Disabled rows have their listener cleared so that a recycled holder can't keep an
        // enabled row's click.
        if (fileSortLabel.getEnabled()) {
            viewHolder.icon.setAlpha(1.0f);
            viewHolder.title.setAlpha(1.0f);
            viewHolder.itemView.setOnClickListener(new AdapterClickListener(position, 2, this));
        } else {
            viewHolder.icon.setAlpha(0.5f);
            viewHolder.title.setAlpha(0.5f);
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated view is attached to parent only for layout parameters (attachToRoot is
        // false).
        if (this.layoutType == 0) {
            return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.more_opration_item, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.more_opration_item_2, parent, false));
    }
}
