/*
 * Previews the images to share, each with a checkbox; updateData copies a new list in and selects
 * every image. Bind resets the item view's alpha and scale, loads a 200 by 280 dp thumbnail
 * through Glide and restores the checkbox from checked. Taps go to a ListItemClickListener with
 * code 6. The static setItemChecked keeps checkedCount equal to the number of true flags.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.scanutil.CacheKeyProvider;
import app.helpers.ScanFileHelper;
import cover.CoverModel;
import app.resource.ThemeManager;
import app.settings.MultiTargetHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// 分享图片预览列表
public class ShareImagePreviewAdapter<T> extends RecyclerView.Adapter {
    /**
     * Final and never null; updateData copies into it, so the caller's list is not kept.
     */
    public final ArrayList<ScanFile> images = new ArrayList<>();
    public final Context context;
    /**
     * Selection flags, one per entry in images after updateData; a null array or a position out of
     * range reads as unchecked.
     */
    public boolean[] checked;
    public int checkedCount;
    public ImageSelectedCountListener listener;

    public ShareImagePreviewAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null or empty list is ignored, so the old images and selection stay; for 3 images the
     * result is checked {true, true, true} and checkedCount 3.
     */
    public final void updateData(List<ScanFile> images) {

        if (images != null && images.size() > 0) {
            this.images.clear();
            this.images.addAll(images);
            checked = new boolean[images.size()];
            // Set to the full size because every flag is filled with true just below.
            checkedCount = images.size();
            Arrays.fill(checked, true);
            //默认全选数据
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        // images is final and initialised, so the null branch never applies and the count is
        // simply the list size.
        return images == null ? 0 : images.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_share_preview_picture, parent, false);
        return new SharePhotoHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SharePhotoHolder photoHolder = (SharePhotoHolder) holder;
        if (images == null) {
            return;
        }
        // Recycled item views keep any alpha or scale set on them earlier, so each bind restores
        // 1.0.
        photoHolder.itemView.setAlpha(1.0f);
        photoHolder.itemView.setScaleX(1.0f);
        photoHolder.itemView.setScaleY(1.0f);
        ScanFile scanFile = images.get(position);
        // The helper returns a String path, which is why it can be cast back below.
        Object src = ScanFileHelper.getFilePath(scanFile);
        RequestBuilder<Drawable> builder =
                Glide.with(context).load(BitmapUtils.isVscFile((String) src) ? new CoverModel((String) src)
                        : src).signature(new ObjectKey(CacheKeyProvider.getCacheKey(MultiTargetHandler.sInstance)))
                        .override(AppUtils2.dpToPx(200.0f), AppUtils2.dpToPx(280.0f))
                        .skipMemoryCache(false);
        // Skips the disk cache, so a thumbnail missing from memory is decoded from the file again.
        builder.diskCacheStrategy(DiskCacheStrategy.NONE).into(photoHolder.cover);

        Drawable icon = ThemeManager.getInstance().getDrawable(R.drawable.checkbox_select_selector_on_pic);
        photoHolder.checkbox.setButtonDrawable(icon);
        // Clearing the old listener before setChecked stops the restore from firing a listener
        // left from a previous row.
        photoHolder.checkbox.setOnCheckedChangeListener(null);
        boolean isChecked;
        if (checked == null || position < 0 || position >= checked.length)
            isChecked = false;
        else
            isChecked = checked[position];
        photoHolder.checkbox.setChecked(isChecked);
        photoHolder.checkbox.setOnClickListener(new ListItemClickListener(this, position, 6));

    }

    /**
     * Same rule as the folder version: only a real change inside the array's bounds flips the flag
     * and moves checkedCount by one, so unchecking position 1 of {true, true} (count 2) gives
     * {true, false} and 1.
     */
    public static void setItemChecked(ShareImagePreviewAdapter adapter, int position, boolean checked) {
        if (adapter.checked != null && position >= 0 && position < adapter.checked.length && adapter.checked[position] != checked) {
            adapter.checked[position] = checked;
            if (checked) {
                ++adapter.checkedCount;
            } else  {
                --adapter.checkedCount;
            }
        }
    }
}
