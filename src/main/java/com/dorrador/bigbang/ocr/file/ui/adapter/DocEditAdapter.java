/*
 * Feeds a ViewPager with one crop-editing page per ScanFile, inflating a CropImageView and
 * rotating it by the file's angle. Each page's layout size comes from the shared viewWidth and
 * viewHeight, swapped for 90 or 270 degrees, and while viewHeight is zero the bind is posted to
 * the view instead of run at once. Binding decodes the file's temp image, loads it through Glide
 * at original size, then restores the crop points parsed from the file's cropCoords JSON or falls
 * back to the full image. Dragging the corners writes new JSON back to the ScanFile and reports it
 * through EditCallback.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import app.settings.MultiTargetHandler;
import app.scanutil.CacheKeyProvider;
import com.tencent.mmkv.MMKV;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import app.common.BitmapUtil;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import app.file.api.PresetPoints;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.views.CropImageView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 智能扫描文档编辑页ViewPager适配器
 */
public class DocEditAdapter extends PagerAdapter {
    public Context context;
    /**
     * Refilled in place by setScanFiles, which keeps the same list object; getCount still treats
     * null as empty.
     */
    public List<ScanFile> scanFiles = new ArrayList<>();
    public Gson gson = new Gson();
    /**
     * Called on every crop drag without a null check, so it must be set before any page can be
     * dragged.
     */
    public EditCallback listener;
    /**
     * Holds the page that ViewPager last reported as primary in setPrimaryItem.
     */
    public View currentView;
    //打开页面加载时，设置要操作的图片View的宽、高值
    public int viewWidth;
    public int viewHeight;
    /**
     * Set once in the constructor; the Glide callback logs elapsed time against it, so the logged
     * time runs from adapter creation, not from each page's bind.
     */
    public final long loadStartTime;

    public void setScanFiles(List<ScanFile> scanFiles) {
        // Copies the elements into the adapter's own list; because getItemPosition returns
        // POSITION_NONE, notifyDataSetChanged makes the pager destroy and re-create every page.
        this.scanFiles.clear();
        this.scanFiles.addAll(scanFiles);
        notifyDataSetChanged();
    }

    public DocEditAdapter(Context context) {
        this.context = context;
        loadStartTime = System.currentTimeMillis();
        LogUtils.log(Log.DEBUG, "tomwest", "document adapter load img start time ：" + loadStartTime);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's object is its root view, exactly as instantiateItem returns it.
        return view == object;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        currentView = (View) object;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_doc_edit, container, false);
        final ScanFile sf = scanFiles.get(position);
        final CropImageView editImageView = itemView.findViewById(R.id.iv_content);
        // The view itself is rotated by the file's angle, which is why bindCropImage swaps the
        // layout width and height for quarter turns.
        editImageView.setRotation(sf.getAngle());
        LogUtils.log(Log.DEBUG, "instantiateItem: angle=" + sf.getAngle());
        // A zero viewHeight means the page size is not yet known, so the bind is queued with post
        // instead of using a zero size.
        if (viewHeight == 0) {
            editImageView.post(new BindCropImageTask(this, editImageView, sf, position));
        } else {
            bindCropImage(editImageView, sf, position);
        }

        // The view is added to the container before it is returned, as PagerAdapter requires.
        container.addView(itemView);
        return itemView;
    }

    public final void bindCropImage(CropImageView editImageView, final ScanFile sf, final int position) {
        final PointList cropInfo;
        int angle = sf.getAngle();
        // Because setRotation turns the drawn view, a 90 or 270 turn is laid out as viewHeight by
        // viewWidth so it appears viewWidth by viewHeight; for example, 1000×1400 becomes a
        // 1400×1000 layout at 90 degrees.
        if (angle / 90 % 2 == 0) {
            //0或者180度角直接默认宽高布局
            ViewGroup.LayoutParams layoutParams = editImageView.getLayoutParams();
            layoutParams.width = viewWidth;
            layoutParams.height = viewHeight;
            editImageView.setLayoutParams(layoutParams);
            LogUtils.log(Log.DEBUG, "setBitmapToImageView: set crop image view width=" + layoutParams.width + ", height=" + layoutParams.height);
        } else {
            //90或者270度角直接默认宽高布局，修改宽高重新布局生成bitmap
            ViewGroup.LayoutParams layoutParams = editImageView.getLayoutParams();
            layoutParams.width = viewHeight;
            layoutParams.height = viewWidth;
            editImageView.setLayoutParams(layoutParams);
            LogUtils.log(Log.DEBUG, "setBitmapToImageView: set crop image view width=" + layoutParams.width + ", height=" + layoutParams.height);
        }

        // Gson returns null for a null JSON string, and the callback treats null as no saved crop.
        cropInfo = gson.fromJson(sf.getCropCoords(), PointList.class);

        long startDecodeFileTime = System.currentTimeMillis();
        LogUtils.log(Log.DEBUG, "tomwest", "start decodeFile time = " + startDecodeFileTime);
        // Decoded synchronously on the calling thread and timed for the log.
        Bitmap sourceBitmap = BitmapUtil.decodeBitmap(app.common2.AppUtils2.getTempPath(sf));
        long endDecodeFileTime = System.currentTimeMillis();
        LogUtils.log(Log.DEBUG, "tomwest", "end decodeFile time = " + endDecodeFileTime + " --- result=" + (endDecodeFileTime - startDecodeFileTime));

        // SIZE_ORIGINAL stops Glide from scaling the bitmap to the view, and the CacheKeyProvider
        // signature ties cached results to that key.
        Glide.with(context)
                .asDrawable()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .load(sourceBitmap)
                .signature(new ObjectKey(CacheKeyProvider.getCacheKey(MultiTargetHandler.sInstance)))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource,
                                                @Nullable Transition<? super Drawable> transition) {
                        editImageView.setImageDrawable(resource);
                        // Without parsed crop info the whole image is selected, and NoCropInfoTask
                        // is posted for a later UI-thread pass.
                        if (cropInfo == null) {
                            editImageView.setFullImgCrop();
                            editImageView.post(new NoCropInfoTask(DocEditAdapter.this, editImageView, sf));
                        } else {
                            Point[] cropPoints = cropInfo.getPoints();
                            // Points are applied only when present and not equal, element by
                            // element, to PresetPoints.DEFAULT_POINTS.
                            if (cropPoints != null && !Arrays.equals(PresetPoints.DEFAULT_POINTS, cropPoints)) {
                                editImageView.setCropPoints(cropPoints);
                                editImageView.post(new CropPointsTask(DocEditAdapter.this, sf, cropPoints));
                            } else {
                                // The fallback parses cropCoords again, and cropPoints2 are
                                // applied only when the first points were non-null and cropPoints2
                                // differ from the defaults; otherwise the full image is used.
                                PointList cropInfo = gson.fromJson(sf.getCropCoords(), PointList.class);
                                if (cropInfo == null) {
                                    editImageView.setFullImgCrop();
                                    editImageView.post(new NoCropInfoTask(DocEditAdapter.this, editImageView, sf));
                                } else {
                                    Point[] cropPoints2 = cropInfo.getPoints();
                                    if (cropPoints != null && !Arrays.equals(PresetPoints.DEFAULT_POINTS, cropPoints2)) {
                                        editImageView.setCropPoints(cropPoints2);
                                        editImageView.post(new CropPointsTask(DocEditAdapter.this, sf, cropPoints2));
                                    } else {
                                        editImageView.setFullImgCrop();
                                        editImageView.post(new NoCropInfoTask(DocEditAdapter.this, editImageView, sf));
                                    }
                                }
                            }
                        }
                        long loadEndTime = System.currentTimeMillis();
                        LogUtils.log(Log.DEBUG, "tomwest", "document adapter load img end time ：" + loadEndTime + "---result:" + (loadEndTime - loadStartTime));
                    }
                });
        editImageView.setMoveListener(new CropImageView.MoveListener() {
            @Override
            public void onMove(Point[] points) {
                // Each drag serialises the new corners into cropCoords on the same ScanFile
                // object, then reports it with the position captured at bind time.
                PointList cropInfo = new PointList();
                cropInfo.setPoints(points);
                String json = gson.toJson(cropInfo);
                sf.setCropCoords(json);
                listener.onMove(position, sf);
            }
        });
    }


    @Override
    public int getCount() {
        return scanFiles == null ? 0 : scanFiles.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page's root view, the same object instantiateItem returned.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as changed, so any data change rebuilds all pages rather than
        // keeping existing ones.
        return POSITION_NONE;
    }

    /**
     * Receives the page position and the ScanFile whose cropCoords a drag has just rewritten.
     */
    public interface EditCallback {
        void onMove(int position, ScanFile scanFile);
    }
}
