/*
 * Glide target that shows a loaded page image in the A4 crop pager and then places the crop frame.
 * After the drawable is set, it reads the page's saved PointList from the adapter. If there is no
 * entry, the frame covers the full image. If there are saved points that differ from
 * PresetPoints.DEFAULT_POINTS, those corners are applied.
 */
package app.file.adapter.listener;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.ui.adapter.A4CropPagerAdapter;

import app.file.api.PresetPoints;

import java.util.Arrays;

public class CropPointsTarget extends SimpleTarget {

    public final A4CropPagerAdapter.CropCallback callback;

    public CropPointsTarget(A4CropPagerAdapter.CropCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(@NonNull Object o, @Nullable Transition transition) {
        Drawable d = (Drawable) o;
        // The image is set before any crop points, so the crop view already holds the drawable
        // when the frame is placed.
        callback.holder.imageView.setImageDrawable(d);

        A4CropPagerAdapter adapter = callback.adapter;
        A4CropPagerAdapter.Holder holder = callback.holder;
        int position = callback.position;

        PointList data = adapter.getCropPointList(position);
        if (data == null) {
            holder.imageView.setFullImgCrop();
            return;
        }
        Point[] pts = data.getPoints();
        // For null or default points the list is read a second time, and its points are applied
        // only if they are not the defaults. When the first read had null points, the full image
        // is used whatever the second read returns.
        if (pts == null || Arrays.equals(PresetPoints.DEFAULT_POINTS, pts)) {
            PointList data1 = adapter.getCropPointList(position);
            if (data1 == null) {
                holder.imageView.setFullImgCrop();
                return;
            }
            Point[] pts1 = data1.getPoints();
            if (pts == null || Arrays.equals(PresetPoints.DEFAULT_POINTS, pts1)) {
                holder.imageView.setFullImgCrop();
                return;
            }
            holder.imageView.setCropPoints(pts1);
            return;
        }
        holder.imageView.setCropPoints(pts);
    }
}
