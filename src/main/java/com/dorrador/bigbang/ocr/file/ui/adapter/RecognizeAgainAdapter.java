/*
 * A RecyclerView adapter that shows each scanned page's photo in a crop view so the user can
 * readjust the document's four corners. On bind it builds the page's photo path from the root
 * directory, creation time and file name, reads the decrypted bytes, and loads them through Glide
 * at original size. When the image arrives it applies the page's crop points, reports points to
 * the PointsCallback, then sizes and rotates the view by the page angle. Corner drags go to the
 * CropMoveListener with the page position. The display width and height are computed on the first
 * bind and shared by every later item.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.views.CropImageView;

import app.settings.MultiTargetHandler;
import com.tencent.mmkv.MMKV;
import app.common.BitmapUtil;
import app.common.DisplayUtils;
import app.util3.CommonUtils2;
import app.scan.file.business.ScanFileUtils;
import ui.recognize.PointsCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户重新配置文档范围图片适配器
 *
 */
public class RecognizeAgainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public String logTag = RecognizeAgainAdapter.class.getSimpleName();

    public Context context;
    /**
     * Total horizontal space subtracted from the screen width to get the width available to each
     * photo.
     */
    public int sidePadding;

    public List<ScanFile> scanFiles = new ArrayList<>();

    public PointsCallback cropCallback;
    /**
     * Receives corner drags; it must be assigned before the user drags a corner, because onMove
     * calls it without a null check.
     */
    public CropMoveListener cropListener;

    public Gson gson = new Gson();

    /**
     * Zero until the first bind fills in both values; after that they are reused for every item.
     */
    public int photoWidth;
    public int photoHeight;

    public RecognizeAgainAdapter(Context context, int padding, PointsCallback cropCallback) {
        this.context = context;
        this.sidePadding = padding;
        this.cropCallback = cropCallback;

        ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("check_document", true);
    }

    @NonNull
    public Holder createHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo_recognize_again, parent, false);
        return new Holder(view);
    }

    /**
     * Edits the view's existing layout params in place, so the view must already have params, as
     * inflated item views do.
     */
    public final void setPhotoViewSize(View photoView, int width, int height) {
        ViewGroup.LayoutParams photoViewLayoutParams = photoView.getLayoutParams();
        photoViewLayoutParams.width = width;
        photoViewLayoutParams.height = height;
        photoView.setLayoutParams(photoViewLayoutParams);
        Log.d(logTag, "setBitmapToPhoneView: set photo view width=" + photoViewLayoutParams.width + ", height=" + photoViewLayoutParams.height);
    }

    /**
     * Keeps the given list reference itself and rebinds every item; a null list shows zero items.
     */
    public void setScanFiles(List<ScanFile> files) {
        scanFiles = files;
        ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("check_document", true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return scanFiles == null ? 0 : scanFiles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder,
                                 @SuppressLint("RecyclerView") int position) {
        ScanFile scanFile = scanFiles.get(position);

        final Holder cropHolder = (Holder) viewholder;

        // The display area is the screen width minus the side padding, for example 1080 - 64 =
        // 1016 px. The height is the screen height minus 60, 122 and 48 dp of surrounding views
        // and the status and navigation bar heights.
        if (photoWidth == 0) {
            // 计算可显示区域的宽高
            photoWidth = DisplayUtils.getScreenWidth() - sidePadding;
            photoHeight = DisplayUtils.getScreenHeight() - DisplayUtils.dp2px(context, 60) - DisplayUtils.dp2px(context, 122) -
                    DisplayUtils.dp2px(context, 48) - DisplayUtils.getStatusBarHeight() - DisplayUtils.getNavigationBarHeight();
        }

        long createTime = scanFile.getCreateTime();
        String fileName = scanFile.getFileName();
        // The path has the form root/<createTime>/photo/<fileName>, for example
        // root/123/photo/a.jpg.
        String path = CommonUtils2.INSTANCE.getFileContentsManager().getRootDir() + "/" + createTime + "/photo/" + fileName;

        byte[] data = BitmapUtil.readDecryptedBytes(path);

        // Hidden until the new drawable is ready, so a recycled holder never shows the previous
        // page's image.
        cropHolder.cropView.setVisibility(View.INVISIBLE);
        // Clearing the holder's previous target cancels its pending load, so a late result for an
        // old position cannot land in this view. Memory and disk caching are disabled below, and
        // the signature is keyed by the stored glide_cache_key value (default 0).
        if (cropHolder.loadTarget != null) {
            Glide.with(cropHolder.cropView).clear(cropHolder.loadTarget);
        }
        // 下面设置了override，所以为以图片原大小加载到内存
        Glide.with(cropHolder.cropView)
                .asDrawable()
                .load(data)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .signature(new ObjectKey(((MMKV) MultiTargetHandler.sInstance.target).decodeLong("glide_cache_key", 0L)))
                .skipMemoryCache(true).// 禁用掉Glide的内存缓存功能
                diskCacheStrategy(DiskCacheStrategy.NONE).
                into(cropHolder.loadTarget = new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        cropHolder.cropView.setVisibility(View.VISIBLE);

                        Drawable bitmap = resource;
                        cropHolder.cropView.setImageDrawable(bitmap);

                        // 判断返回的手势坐标是否有效;如果有效，才复制有效的手势坐标到页面，这样用户自己调整了手势坐标
                        ScanFile appFile = scanFiles.get(position);

                        // The list is read again when the load finishes, so the points come from
                        // the list current at that moment.
                        PointList cropPointList = null;
                        String cropPoints = "";
                        // Temporary coordinates win whenever they are non-empty; otherwise the
                        // saved crop coordinates are used.
                        if (TextUtils.isEmpty(appFile.getTempCropCoords())) {
                            cropPoints = appFile.getCropCoords();
                        } else {
                            cropPoints = appFile.getTempCropCoords();
                        }
                        // Gson returns null for a null or empty string, so both cases fall into
                        // the full-image branch below.
                        cropPointList = gson.fromJson(cropPoints, PointList.class);
                        if (TextUtils.isEmpty(cropPoints) || cropPointList == null) {
                            // 全图
                            cropHolder.cropView.setFullImgCrop();
                            if (cropCallback != null) {
                                cropCallback.onPoints(position, cropHolder.cropView.getFullImgCropPoints(), appFile.getAngle());
                            }
                        } else {
                            // 有效四点坐标
                            Point[] points = cropPointList.getPoints();
                            cropHolder.cropView.setCropPoints(points);
                            if (cropCallback != null) {
                                // The callback reports the saved crop coords, or the full image when
                                // none are saved, even when the view shows the temp ones.
                                String cropCoords = appFile.getCropCoords();
                                PointList vcropPointList = gson.fromJson(cropCoords, PointList.class);
                                cropCallback.onPoints(position, vcropPointList == null ? cropHolder.cropView.getFullImgCropPoints() : vcropPointList.getPoints(), appFile.getAngle());
                            }
                        }

                        int angle = scanFile.getAngle();
                        if (0 != photoWidth) {
                            // An odd multiple of 90 swaps width and height: 90 gives 1 and swaps,
                            // 180 gives 2 and keeps them, 270 gives 3 and swaps.
                            if (angle / 90 % 2 == 0) {
                                setPhotoViewSize(cropHolder.cropView, photoWidth, photoHeight);
                            } else {
                                setPhotoViewSize(cropHolder.cropView, photoHeight, photoWidth);
                            }
                        }

                        // The view is rotated after it is sized, so a box with swapped width and
                        // height appears in the right orientation once turned.
                        cropHolder.cropView.setRotation(angle);
                    }
                });

        // Set again on every bind, so each drag reports the position captured by the latest bind
        // of this holder.
        cropHolder.cropView.setMoveListener(new CropImageView.MoveListener() {// 拖动四个顶点坐标后回调
            @Override
            public void onMove(Point[] points) {
                cropListener.onCropMoved(position, points);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    /**
     * Keeps the crop view and the Glide target of its latest load, so the next bind can cancel
     * that load.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public CropImageView cropView;
        public SimpleTarget<Drawable> loadTarget;

        public Holder(@NonNull View convertView) {
            super(convertView);
            FrameLayout frameLayout = (FrameLayout) convertView.findViewById(R.id.frameLayout);
            cropView = (CropImageView) convertView.findViewById(R.id.iv_photoview);
        }
    }

    /**
     * 保存用户调整的四点坐标回调
     */
    public interface CropMoveListener {
        /**
         * page is the adapter position of the item whose corners moved; points are the new corner
         * coordinates from the crop view.
         */
        void onCropMoved(int page, Point[] points);
    }
}
