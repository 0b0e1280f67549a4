/*
 * A RecyclerView adapter for a list of SelectableItem cards. Each row shows the item's icon
 * resource as a cover image and its title as a description. The row sits on a ThemeManager
 * selector background whose selected state follows the item's selected flag. Only taps on the
 * cover image are handled, through an AdapterClickListener with the position, the code 7 and this
 * adapter.
 */
package com.dorrador.bigbang.ocr.scan.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrador.bigbang.ocr.activity.AdapterClickListener;
import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;
import com.dorrador.bigbang.ocr.scan.ui.ScannerCallback;

import java.util.ArrayList;

import option.SelectableItem;

import app.resource.ThemeManager;

public class CardsSelectAdapter extends RecyclerView.Adapter {

    public final ArrayList items;
    public final ScannerActivity activity;
    public ScannerCallback delegate;

    public CardsSelectAdapter(ScannerActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // items must not be null here, because size() is called on it directly.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvDescribe.setText(((SelectableItem) items.get(position)).title);
        viewHolder.ivCardCover.setImageResource(((SelectableItem) items.get(position)).iconRes);
        Drawable bgState = ThemeManager.getInstance().getDrawable(R.drawable.card_menu_selector);
        // The selector background is set first. setSelected then chooses which state of that
        // drawable is shown.
        viewHolder.llBgSelect.setBackgroundDrawable(bgState);
        viewHolder.llBgSelect.setSelected(((SelectableItem) items.get(position)).selected);
        // The listener is on the cover image only, so taps on the rest of the row are not handled
        // by it.
        viewHolder.ivCardCover.setOnClickListener(new AdapterClickListener(
                position,7, this));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_cards_select, null, false);
        ViewHolder viewHolder = new ViewHolder(view);
        ButterKnife.bind(viewHolder, view);
        return viewHolder;
    }

    /**
     * This ViewHolder is an inner class, not a static one, so each holder keeps a reference to its
     * enclosing adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(256)
        ImageView ivCardCover;
        @BindView(336)
        TextView tvDescribe;
        @BindView(277)
        LinearLayout llBgSelect;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
