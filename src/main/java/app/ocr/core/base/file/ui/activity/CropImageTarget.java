package app.ocr.core.base.file.ui.activity;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.ui.activity.CropSingleActivity;
import com.dorrador.bigbang.ocr.file.views.CropImageView;

import java.util.Arrays;

import app.file.api.PresetPoints;

/**
 * Glide target of the single-page crop screen: shows the loaded page in the crop view, then applies
 * the page's stored crop points, or a full-image crop when there are none.
 */
public final class CropImageTarget extends SimpleTarget<Drawable> {
    public final CropSingleActivity activity;
    public final PointList crop;

    public CropImageTarget(CropSingleActivity activity, PointList crop) {
        this.activity = activity;
        this.crop = crop;
    }

    @Override
    public final void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        CropImageView cropView = activity.ivContent;
        if (cropView == null) {
            return;
        }
        cropView.setImageDrawable(resource);
        Point[] points = crop == null ? null : crop.getPoints();
        // Missing points, or the preset "nothing detected" points, crop the whole image.
        if (points == null || Arrays.equals(PresetPoints.DEFAULT_POINTS, points)) {
            cropView.setFullImgCrop();
        } else {
            cropView.setCropPoints(points);
        }
    }
}
