/*
 * Shows a list of scanned pages in a RecyclerView. Each row's height comes from the screen width,
 * and each row shows one page image rotated by its pageAngle. setScanFiles replaces the list and
 * redraws every row, and refreshItem redraws one row. onBindViewHolder sizes the row and rotates
 * the image. It then calls bindPhoto directly, or, while photoWidth is zero, posts a
 * ManyRotatePostTask to the image view. bindPhoto sizes the image view for the angle and loads the
 * picture through Glide.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import shared.display.util.DialogHelper;
import shared.scan.ocr.core.common.data.cache.CacheConfig;
import shared.scan.ocr.core.common.glide.PathWrapper;
import shared.scan.ocr.core.common.utils.BitmapDecoder;
import com.dorrador.bigbang.ocr.common.utils.ScreenUtils;
import shared.scan.ocr.core.file.ui.adapter.ManyRotatePostTask;
import shared.scan.ocr.core.file.utils.FileNameUtils;

import java.util.List;

public class A4ColorAdjustManyAdapter extends A4ColorAdjustAdapter<A4ColorAdjustManyAdapter.Holder> {


    /**
     * Pages in row order. The list is null until setScanFiles is called, and getItemCount then
     * reports zero rows.
     */
    public List<ScanFile> scanFiles;

    /**
     * Chooses the binding path in onBindViewHolder: zero posts a task to the image view, and any
     * other value binds the photo at once.
     */
    public int photoWidth;

    public int photoHeight;

    @Override
    public void setScanFiles(List<ScanFile> scanFiles) {
        this.scanFiles = scanFiles;
        notifyDataSetChanged();
    }

    @Override
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @NonNull
    public Holder createHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_color_adjust_a4_many, parent, false);
        return new Holder(view);
    }

    /**
     * Looks up the row views once from item_color_adjust_a4_many. rootLayout gets its height per
     * row, and coverImage holds the rotated page.
     */
    public class Holder extends RecyclerView.ViewHolder {
        /**
         * 图片
         */
        public ImageView coverImage;
        public LinearLayout rootLayout;

        public Holder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_card_cover1);
            rootLayout = itemView.findViewById(R.id.root_layout);
        }
    }

    /**
     * Sizes coverImage from the usable width, which is the screen width less 16dp on each side.
     * With 1000px usable, the view is (int)(1000*0.42907268)=429 wide and (int)(429*1.5851852)=680
     * tall.
     */
    public final void bindPhoto(Holder holder, int angle, int pos) {
        int totalWidth = ScreenUtils.getScreenWidth() - DialogHelper.dpToPx(16.0f) * 2;
        int photoRealWidth = (int) (totalWidth * 0.42907268f);
        int photoRealHeight = (int) (photoRealWidth * 1.5851852f);
        // An even number of quarter turns, such as 0 or 180, keeps 429x680. An odd number, such as
        // 90 or 270, swaps it to 680x429, because the view itself is rotated.
        if (angle / 90 % 2 == 0) {
            ViewGroup.LayoutParams layoutParams = holder.coverImage.getLayoutParams();
            layoutParams.width = photoRealWidth;
            layoutParams.height = photoRealHeight;
            holder.coverImage.setLayoutParams(layoutParams);
            LogUtils.log(3, "setBitmapToPhoneView: set photo view width=" + layoutParams.width + ", height=" + layoutParams.height);
        } else {
            ViewGroup.LayoutParams layoutParams = holder.coverImage.getLayoutParams();
            layoutParams.width = photoRealHeight;
            layoutParams.height = photoRealWidth;
            holder.coverImage.setLayoutParams(layoutParams);
            LogUtils.log(3, "setBitmapToPhoneView: set photo view width=" + layoutParams.width + ", height=" + layoutParams.height);
        }

        // Without an adjusted image, the page loads from its file path under a fixed signature, so
        // Glide can reuse the cached result across binds. URL paths are wrapped in PathWrapper
        // first.
        if (scanFiles.get(pos).adjustedImage == null) {
            String filePath = FileNameUtils.getFilePath(scanFiles.get(pos));
            if (BitmapDecoder.isUrl(filePath)) {
                PathWrapper pathWrapper = new PathWrapper(filePath);
                Glide.with(context)
                        .load(pathWrapper)
                        .signature(new ObjectKey(CacheConfig.prefix + "glide_cache_key"))
                        .into(holder.coverImage);
            } else {
                Glide.with(context)
                        .load(filePath)
                        .signature(new ObjectKey(CacheConfig.prefix + "glide_cache_key"))
                        .into(holder.coverImage);
            }
        } else {
            // An adjusted image gets a signature based on the current time and skips the memory
            // cache, so every bind loads it again and shows the latest edit.
            Glide.with(context)
                    .load(scanFiles.get(pos).adjustedImage)
                    .signature(new ObjectKey(System.currentTimeMillis()))
                    .skipMemoryCache(true)
                    .into(holder.coverImage);
        }
    }

    @Override
    public int getItemCount() {
        return scanFiles == null ? 0 : scanFiles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Holder myHolder = (Holder) holder;

        //prepare to refresh card width and height
        int totalWidth = ScreenUtils.getScreenWidth() - DialogHelper.dpToPx(16.0f) * 2;
        ViewGroup.LayoutParams layoutParams = myHolder.rootLayout.getLayoutParams();
        // The last row is (int)(totalWidth*1.4142857) tall and the other rows are half that. With
        // 1000px usable, the last row is 1414 and the others are 1414/2=707.
        if (position == scanFiles.size() - 1) {
            layoutParams.height = (int) (totalWidth * 1.4142857f);
        } else {
            layoutParams.height = (int) (totalWidth * 1.4142857f) / 2;
        }

        myHolder.rootLayout.setLayoutParams(layoutParams);

        int rotateAngle = scanFiles.get(position).pageAngle;
        LogUtils.log(3, "onBindViewHolder: angle=" + rotateAngle);
        // The rotation goes on the view itself, so bindPhoto only has to swap the width and height
        // for odd quarter turns.
        myHolder.coverImage.setRotation(rotateAngle);

        if (photoWidth == 0) {
            //尺寸未知时，延后到视图布局之后再绑定图片
            myHolder.coverImage.post(new ManyRotatePostTask(A4ColorAdjustManyAdapter.this, myHolder, rotateAngle, position));
        } else {
            bindPhoto(myHolder, rotateAngle, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent);
    }


}
