/*
 * Shows a share preview list in a RecyclerView, either as images or as plain text. updateData
 * fills the adapter's own list and refreshes every row. onCreateViewHolder picks a layout from the
 * share type's ordinal, and onBindViewHolder uses imageMode to treat each item either as a
 * ScanFile drawn through Glide or as a String set as text. Both choices are fixed at construction,
 * so the item type passed to updateData has to match imageMode.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ShareType;
import app.helpers.ScanFileHelper;
import app.scanutil.CacheKeyProvider;
import app.settings.MultiTargetHandler;
import cover.CoverModel;

import java.util.ArrayList;
import java.util.List;

public class SharePreviewAdapter<T> extends RecyclerView.Adapter {
    public final Context context;
    public final ShareType shareType;
    public final boolean imageMode;
    /**
     * Stays null until updateData runs, so until then getItemCount reports 0 and binding returns
     * early.
     */
    public ArrayList<T> items;

    public SharePreviewAdapter(Context context, ShareType shareType, boolean imageMode) {
        this.context = context;
        this.shareType = shareType;
        this.imageMode = imageMode;
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SharePreviewHolder itemHolder = (SharePreviewHolder) holder;

        if (items == null) {
            return;
        }
        T t = items.get(position);
        if (imageMode) {
            itemHolder.imageView.setVisibility(View.VISIBLE);
            itemHolder.textView.setVisibility(View.GONE);
            ScanFile file = (ScanFile) t;
            if (file == null) {
                return;
            }
            String filePath = ScanFileHelper.getFilePath(file);
            Object model = filePath;
            // For paths that BitmapUtils.isVscFile accepts, Glide is given a CoverModel instead of
            // the plain path string.
            if (BitmapUtils.isVscFile(filePath)) {
                model = new CoverModel(filePath);
            }
            // The CacheKeyProvider signature becomes part of Glide's cache key, so a changed key
            // makes older memory-cached images miss; disk caching is off, and the image is sized
            // to 288 by 407 dp converted to pixels.
            RequestBuilder<Drawable> error = Glide.with(context).load(model)
                    .signature(new ObjectKey(CacheKeyProvider.getKey(MultiTargetHandler.sInstance))).override(AppUtils2.dpToPx(288f), AppUtils2.dpToPx(407f)).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE);
            error.into(itemHolder.imageView);
        } else {
            itemHolder.imageView.setVisibility(View.GONE);
            itemHolder.textView.setVisibility(View.VISIBLE);
            itemHolder.textView.setText((String) t);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Ordinal 0 gets the picture layout; ordinals 2 and 3 and any other value fall through to
        // the pdf-or-word layout.
        switch (shareType.ordinal()) {
            default:
            case 2:
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.item_share_preview_pdf_or_word, parent, false);
                break;
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.item_share_preview_picture, parent, false);
                break;
        }
        return new SharePreviewHolder(view);
    }

    public final void updateData(List<T> datas) {
        // The list is created on first use and reused afterwards; the new items are copied in, so
        // later changes to the caller's list do not reach the adapter until updateData runs again.
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(datas);
        notifyDataSetChanged();
    }
}
