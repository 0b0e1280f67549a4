/*
 * Lists share targets as fixed-width rows that show each ShareBean's app name and icon. The
 * adapter keeps the list passed to its constructor, and updateData refills that same list before a
 * full refresh. Each bound row gets a ShareItemClickListener built from the adapter, the bean and
 * its position, while a null bean hides its row.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ShareBean;

import java.util.ArrayList;
import java.util.List;

public class ShareTargetAdapter extends RecyclerView.Adapter {
    /** Told of a tap on a target, with its bean and position. */
    public interface OnShareItemClickListener {
        void onShareTargetClick(ShareBean bean, int position);
    }

    /**
     * Public and not assigned in this class; the caller sets it.
     */
    public OnShareItemClickListener listener;
    public final Context context;
    public List<ShareBean> shareBeans;
    public final int itemWidth;

    public ShareTargetAdapter(Context context, int itemWidth, List<ShareBean> shareBeans) {
        this.itemWidth = itemWidth;
        this.context = context;
        this.shareBeans = shareBeans;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, which also keeps onBindViewHolder from reading it.
        return shareBeans == null ? 0 : shareBeans.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ShareBean shareBean = shareBeans.get(position);

        // A null entry still takes up a position; its row is only hidden, so getItemCount does not
        // change.
        if (shareBean == null) {
            viewHolder.itemView.setVisibility(View.GONE);
            return;
        }
        viewHolder.itemView.setVisibility(View.VISIBLE);
        String appName = shareBean.getAppName();
        viewHolder.name.setText(appName);
        Drawable icon = shareBean.getIcon();
        viewHolder.icon.setImageDrawable(icon);

        // The position captured here is the one from this bind, and the listener keeps it until
        // the row is bound again.
        viewHolder.itemView.setOnClickListener(new ShareItemClickListener(this, shareBean, position));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_share_target, parent, false);
        return new ViewHolder(view, itemWidth);
    }

    /**
     * 刷新数据
     */
    public final void updateData(List<ShareBean> targetList) {
        // The constructor keeps the caller's list itself, so clear() also empties that list.
        // The new items are copied first, so passing that same list here still refills it.
        List<ShareBean> newBeans = new ArrayList<>(targetList);
        if (shareBeans == null) {
            shareBeans = new ArrayList<>();
        } else {
            shareBeans.clear();
        }
        shareBeans.addAll(newBeans);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public ViewHolder(View itemView, int width) {
            super(itemView);

            // The row width is forced to the value given to the adapter; the layout params exist
            // because onCreateViewHolder inflates with the parent, which makes the inflater
            // generate them.
            itemView.getLayoutParams().width = width;
            icon = itemView.findViewById(R.id.iv_pic);
            name = itemView.findViewById(R.id.tv_app_name);
        }
    }
}
