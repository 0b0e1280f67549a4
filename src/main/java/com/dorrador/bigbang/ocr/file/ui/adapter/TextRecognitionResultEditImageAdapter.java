/*
 * Binds a list of scanned files to RecyclerView image rows, sizing each row from a shared width
 * and the image's aspect ratio before loading it with Glide. setData replaces the list and
 * refreshes every row. displayMode holds that width in pixels; while it is 0, binding waits for a
 * row's scroll view to be laid out, stores its width, then loads. loadImage builds the file path,
 * sizes the views through setViewSize and starts the request.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.holder.RecognitionResultImageHolder;

import app.model.path.StringPath;
import app.settings.MultiTargetHandler;
import app.util3.CommonUtils2;
import com.tencent.mmkv.MMKV;
import app.common.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class TextRecognitionResultEditImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public String tag = "TextRecognitionResultEditImageAdapter";
    public Context context;
    /**
     * Content width in pixels used for every row; 0 means not measured yet. Set once from the
     * first laid-out scroll view.
     */
    public int displayMode;
    public List<ScanFile> scanFiles = new ArrayList<>();

    public TextRecognitionResultEditImageAdapter(Context context) {
        new Gson();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return scanFiles == null ? 0 : scanFiles.size();
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not affect it.
     */
    public void setData(List<ScanFile> files) {
        scanFiles.clear();
        scanFiles.addAll(files);
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this holder type.
        RecognitionResultImageHolder holder1 = (RecognitionResultImageHolder) holder;
        int angle = scanFiles.get(position).getAngle();
        LogUtils.print(tag, "onBindViewHolder: angle=" + angle);
        if (displayMode == 0) {
            // 宽度未知时，等布局完成后再加载
            holder1.scrollView.post(() -> {
                displayMode = holder1.scrollView.getWidth();
                // The row may have moved or been removed before the posted task runs, so its
                // current position is read again and checked against the list.
                int current = holder1.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION && current < scanFiles.size()) {
                    loadImage(holder1, current);
                }
            });
        } else {
            loadImage(holder1, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recognition_image_for_single, parent, false);
        return new RecognitionResultImageHolder(view);
    }

    public final void loadImage(RecognitionResultImageHolder holder1, int position) {
        ScanFile scanFile = scanFiles.get(position);
        String path = CommonUtils2.INSTANCE.getFileContentsManager().getRootDir() + '/' + scanFile.getCreateTime() + "/tempPhoto/" + scanFile.getFileName();
        int contentWidth = displayMode;
        // Height follows from width times the ratio, e.g. width 1080 with ratio 1.5 gives 1620.
        int contentHeight = (int) (BitmapUtil.getImageAspectRatio(path) * displayMode);
        setViewSize(holder1.contentLayout, contentWidth, contentHeight);
        setViewSize(holder1.contentImage, contentWidth, contentHeight);
        // The signature comes from the stored "glide_cache_key" (0 if absent), so changing that
        // value makes Glide treat the image as a new request. SIZE_ORIGINAL loads full resolution
        // and no disk cache is used.
        Glide.with(context.getApplicationContext())
                .load(BitmapUtil.isVscFile(path) ? new StringPath(path) : path)
                .signature(new ObjectKey(((MMKV) MultiTargetHandler.sInstance.target).decodeLong("glide_cache_key", 0L)))
                .override(Target.SIZE_ORIGINAL).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder1.contentImage);
    }

    /**
     * 设置视图的宽度和高度
     */
    public final void setViewSize(View view, int width, int height) {
        // The view must already have layout params, which are edited in place and set back so the
        // new size is applied.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
        LogUtils.log(true, tag, "setBitmapToPhoneView: set photo view width=" + params.width + ", height=" + params.height);
    }
}
