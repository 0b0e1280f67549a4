/*
 * Glide target for the crop pager. When the decoded drawable arrives, it goes into the holder's
 * crop view and the crop corners are restored from the file's stored JSON coordinates. Holder,
 * adapter and position all come from the observer that started the load. If the coordinates do not
 * parse, the view falls back to a full-image crop; if they parse to points other than the preset
 * defaults, those points are shown.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

import app.file.api.PresetPoints;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.views.CropImageView;

import java.util.Arrays;
import java.util.List;

public final class CropImageTarget extends SimpleTarget {
    public final ImageBytesObserver observer;

    public CropImageTarget(ImageBytesObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void onResourceReady(Object resourceObject, Transition transition) {
        Drawable resource = (Drawable) resourceObject;
        ImageBytesObserver observer = this.observer;
        A4CropPagerAdapter.Holder holder = observer.holder;
        CropImageView cropView = holder.cropView;
        holder.cropView.setImageDrawable(resource);
        List scanFiles;
        PointList pl;
        String cropCoords;
        Point[] points;

        A4CropPagerAdapter adapter = observer.adapter;
        scanFiles = adapter.scanFiles;
        int adapterPosition = observer.position;

        // The file is looked up by position in the adapter's list at the moment the image arrives,
        // not when the load was started.
        cropCoords = ((ScanFile) scanFiles.get(adapterPosition)).getCropCoords();
        pl = adapter.gson.fromJson(cropCoords, PointList.class);
        // If Gson yields no PointList, the whole image becomes the crop area.
        if (pl == null) {
            cropView.setFullImgCrop();
        } else {
            points = pl.getPoints();
            // Null points, or points equal to PresetPoints.DEFAULT_POINTS, re-read and re-parse the same
            // coordinates before choosing between full crop and the parsed points.
            if (points == null || Arrays.equals(PresetPoints.DEFAULT_POINTS, points)) {
                scanFiles = adapter.scanFiles;
                cropCoords = ((ScanFile) scanFiles.get(adapterPosition)).getCropCoords();
                pl = adapter.gson.fromJson(cropCoords, PointList.class);
                if (pl == null) {
                    cropView.setFullImgCrop();
                } else {
                    Point[] points1 = pl.getPoints();
                    if (points == null || Arrays.equals(PresetPoints.DEFAULT_POINTS, points1)) {
                        cropView.setFullImgCrop();
                    } else {
                        // Points that differ from the preset defaults are shown as parsed.
                        cropView.setCropPoints(points1);
                    }

                }
            } else {
                // The first parse gave real points that are not the defaults, so they are applied
                // directly.
                cropView.setCropPoints(points);
            }
        }
    }
}
