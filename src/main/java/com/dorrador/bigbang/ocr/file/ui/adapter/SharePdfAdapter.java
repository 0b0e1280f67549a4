/*
 * Previews a document's pages, one ScanFile per item, each scaled to the A4 page ratio. Bind uses
 * the file's A4 image path, falls back to its temporary photo path when that file does not exist,
 * and loads the result with Glide under the CacheKeyProvider signature. The holder sets the item
 * height once, when it is created, from the real screen width.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.scanutil.CacheKeyProvider;
import cover.CoverModel;
import app.settings.MultiTargetHandler;

import java.util.List;

/**
 * 分享文档预览
 */
public class SharePdfAdapter extends RecyclerView.Adapter {

    /**
     * 拍照文件
     **/
    public List<ScanFile> files;
    /**
     * Used only to inflate item views; Glide takes its context from the image view.
     */
    public Context context;

    /**
     * Keeps the caller's list reference, so later changes to it show up once the adapter is
     * notified.
     */
    public SharePdfAdapter(Context context, List<ScanFile> files) {
        this.context = context;
        this.files = files;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_share_pdf, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder scanItemViewHolder = (ViewHolder) holder;
        ScanFile scanFile = files.get(position);
        files.get(position).getCardType();
        String imgPath = app.common2.AppUtils2.getA4ImagePath(scanFile);
        // When the A4 image is missing the temporary photo is shown instead, so the preview still
        // has a source.
        if (!app.common.FileUtils.isFileExists(imgPath)) {
            imgPath = app.common2.AppUtils2.getTempPhotoPath(scanFile);
        }
        Object model = BitmapUtils.isVscFile(imgPath) ? new CoverModel(imgPath) : imgPath;
        // The signature makes Glide reload this image whenever the CacheKeyProvider key changes,
        // even for the same path.
        Glide.with(scanItemViewHolder.pdfImage.getContext()).load(model)
                .signature(new ObjectKey(CacheKeyProvider.getCacheKey(MultiTargetHandler.sInstance)))
                .into(scanItemViewHolder.pdfImage);
    }

    @Override
    public final int getItemCount() {
        return files == null ? 0 : files.size();
    }

    /**
     * Sizes the item at construction, so all holders share one height that depends on the screen
     * width, not on the image.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView pdfImage;

        public ViewHolder(View itemView) {
            super(itemView);
            pdfImage = itemView.findViewById(R.id.iv_pdf);
            // Not null because onCreateViewHolder inflates with the parent, which gives the root
            // the parent's layout params.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // 按 A4 纸比例设置高度
            layoutParams.height = AppUtils2.getScreenRealWidth() * 297 / 210;
            itemView.setLayoutParams(layoutParams);
        }
    }
}
