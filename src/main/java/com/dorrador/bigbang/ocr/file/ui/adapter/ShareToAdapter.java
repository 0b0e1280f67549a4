/*
 * Lists share destinations from a list of ResolveInfo, with each row set to a fixed width. Entries
 * whose activity name is "local_info" show nonLocalizedLabel as their text and one of the app's
 * own drawables as their icon. All other entries get their label and icon from the PackageManager.
 * Each bound row gets a ShareToClickListener holding the adapter and its ResolveInfo.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.views.CustomShareToDialogHolder;

import java.util.ArrayList;

public class ShareToAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final int itemWidth;
    /**
     * Final and held by reference, and no method here replaces it; changes to this list show only
     * after the caller notifies the adapter.
     */
    public final ArrayList<ResolveInfo> resolveInfos;
    /**
     * Public and not assigned in this class.
     */
    public CustomShareToDialogHolder clickListener;

    public ShareToAdapter(Context context, ArrayList<ResolveInfo> resolveInfos, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
        this.resolveInfos = resolveInfos;
    }

    @Override
    public final int getItemCount() {
        return resolveInfos == null ? 0 : resolveInfos.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ResolveInfo resolveInfo = resolveInfos.get(position);

        if (resolveInfo == null) {
            viewHolder.itemView.setVisibility(View.GONE);
            return;
        }
        viewHolder.itemView.setVisibility(View.VISIBLE);
        // 判断resolveInfo是本地返回还是默认返回
        if (resolveInfo.activityInfo.name.equals("local_info")) {
            // nonLocalizedLabel is read directly, so a local entry needs it set; it serves both as
            // the row text and as the key for choosing the icon below.
            viewHolder.label.setText(resolveInfo.nonLocalizedLabel);
            // 判断是复制链接还是转为文件
            if (resolveInfo.nonLocalizedLabel.equals(AppUtils2.getStringRes(R.string.copy_link))) {
                viewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.ic_share_item_link));
            } else {
                // This drawable comes from the file module's R, while the layout, the ids and the
                // link icon resolve through the common UI module's R imported above.
                viewHolder.icon.setImageDrawable(context.getDrawable(com.dorrador.bigbang.ocr.file.R.drawable.ic_share_file));
            }
        } else {
            // The label and icon are loaded from the PackageManager on every bind, on the thread
            // that binds.
            PackageManager packageManager = context.getPackageManager();
            String appName = resolveInfo.loadLabel(packageManager).toString();
            viewHolder.label.setText(appName);
            android.graphics.drawable.Drawable icon = resolveInfo.loadIcon(packageManager);
            viewHolder.icon.setImageDrawable(icon);
        }

        viewHolder.itemView.setOnClickListener(new ShareToClickListener(this, resolveInfo));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_share_to, parent, false);
        return new ViewHolder(view, itemWidth);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;
        public final ImageView icon;

        public ViewHolder(View itemView, int width) {
            super(itemView);

            itemView.getLayoutParams().width = width;

            icon = itemView.findViewById(R.id.iv_pic);
            // adjustViewBounds lets the ImageView resize itself to keep the drawable's aspect
            // ratio within its size limits.
            icon.setAdjustViewBounds(true);
            label = itemView.findViewById(R.id.tv_app_name);
        }
    }
}
