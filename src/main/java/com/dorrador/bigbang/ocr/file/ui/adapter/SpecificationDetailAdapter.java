/*
 * Shows ID-photo specifications in a RecyclerView, each row with its content text and dimension.
 * The item whose sid equals the selected bean's sid gets the checked background and every other
 * row the default one. This is decided at bind time, so after selected changes the rows must be
 * bound again before the change shows. Each row's click goes to an AdapterClickListener built with
 * its position and this adapter.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.activity.AdapterClickListener;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.SpecificationBean;
import com.dorrador.bigbang.ocr.file.ui.fragment.IdPhotoSpecificationFragment;

import java.util.List;
import java.util.Objects;

public class SpecificationDetailAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Must not be null, because onBindViewHolder reads its sid for every row; the sid values
     * themselves may be null, since Objects.equals handles that.
     */
    public SpecificationBean selected;
    public final List<SpecificationBean> specifications;
    /**
     * Public and not assigned in this class.
     */
    public IdPhotoSpecificationFragment idPhotoSpecificationFragment;


    public SpecificationDetailAdapter(Context context, List<SpecificationBean> specifications, SpecificationBean selected) {
        this.context = context;
        this.specifications = specifications;
        this.selected = selected;
    }

    @Override
    public final int getItemCount() {
        return specifications == null ? 0 : specifications.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SpecificationBean specificationBean = specifications.get(position);

        viewHolder.title.setText(specificationBean.specificationContent);
        // The first item gets 12 dp on the left, the last item gets 12 dp on the right, and every
        // other item gets 5 dp on all sides. With a single item, position 0 takes the first
        // branch, so that item gets 12 dp on the left and only 5 dp on the right.
        if (position == 0) {
            viewHolder.flRoot.setPadding(AppUtils2.dpToPx(12f), AppUtils2.dpToPx(5f), AppUtils2.dpToPx(5f), AppUtils2.dpToPx(5f));
        } else if (specifications.size() - 1 == position) {
            viewHolder.flRoot.setPadding(AppUtils2.dpToPx(5f), AppUtils2.dpToPx(5f), AppUtils2.dpToPx(12f), AppUtils2.dpToPx(5f));
        } else {
            viewHolder.flRoot.setPadding(AppUtils2.dpToPx(5f), AppUtils2.dpToPx(5f), AppUtils2.dpToPx(5f), AppUtils2.dpToPx(5f));
        }

        boolean equals = Objects.equals(selected.sid, specificationBean.sid);
        if (equals) {
            viewHolder.itemRoot.setBackgroundResource(R.drawable.bg_specification_check);
        } else {
            viewHolder.itemRoot.setBackgroundResource(R.drawable.bg_specification_d);
        }
        viewHolder.dimension.setText(specificationBean.dimension);

        viewHolder.itemRoot.setOnClickListener(new AdapterClickListener(position, 4, this));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.photo_item_specification, parent, false);
        ViewHolder itemHolder = new ViewHolder(view);
        // The holder's views are filled in here and not in its constructor, so a ViewHolder
        // created anywhere else has null fields.
        itemHolder.title = view.findViewById(R.id.title);
        itemHolder.dimension = view.findViewById(R.id.dimension);
        itemHolder.itemRoot = view.findViewById(R.id.item_root);
        itemHolder.flRoot = view.findViewById(R.id.fl_root);
        return itemHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public LinearLayout itemRoot;
        public TextView dimension;
        public FrameLayout flRoot;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
