/*
 * Glide target for the recognize-again list. It shows the loaded drawable in the holder's crop
 * view, sets the crop corners from the file's coordinates and reports corners to the adapter's
 * dispatcher. It then sizes and rotates the view for the file's angle. The file used for corners
 * is looked up by position in the adapter's list, while the angle for layout and rotation comes
 * from the file given at construction.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.dispatch.CallbackDispatcher;
import app.log2.Logger;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.views.CropImageView;

import java.util.List;

public final class RecognizeCropTarget extends SimpleTarget {

    public final RecognizeAgainAdapter adapter;
    public final RecognizeAgainAdapter.Holder holder;
    public final ScanFile file;
    public final int position;

    public RecognizeCropTarget(RecognizeAgainAdapter recognizeAgainAdapter, RecognizeAgainAdapter.Holder holder, int position, ScanFile scanFile) {
        this.adapter = recognizeAgainAdapter;
        this.holder = holder;
        this.position = position;
        this.file = scanFile;
    }

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        PointList fromJson;
        String cropCoords;
        CallbackDispatcher callbackDispatcher;
        Drawable drawable = (Drawable) obj;
        RecognizeAgainAdapter.Holder holder = this.holder;

        holder.cropView.setVisibility(View.VISIBLE);
        CropImageView cropImageView = holder.cropView;
        cropImageView.setImageDrawable(drawable);
        RecognizeAgainAdapter recognizeAgainAdapter = this.adapter;
        List list = recognizeAgainAdapter.scanFiles;
        int position = this.position;
        ScanFile scanFile = (ScanFile) list.get(position);

        // Non-empty temporary coordinates take precedence over the stored ones for what the view
        // shows.
        if (TextUtils.isEmpty(scanFile.getTempCropCoords())) {
            cropCoords = scanFile.getCropCoords();
        } else {
            cropCoords = scanFile.getTempCropCoords();
        }
        fromJson = recognizeAgainAdapter.gson.fromJson(cropCoords, PointList.class);
        boolean empty = TextUtils.isEmpty(cropCoords);
        callbackDispatcher = recognizeAgainAdapter.moveListener;
        // An empty coordinate string, or one that Gson cannot turn into a PointList, gives a
        // full-image crop. In that case the dispatcher receives those full-image corners.
        if (empty || fromJson == null) {
            cropImageView.setFullImgCrop();
            if (callbackDispatcher != null) {
                callbackDispatcher.onDetected(position, cropImageView.getFullImgCropPoints(), scanFile.getAngle());
            }
        } else {
            cropImageView.setCropPoints(fromJson.getPoints());

            // The listener gets points parsed from getCropCoords, not the temporary coordinates
            // shown in the view; empty or unparseable stored coordinates give the full-image points.
            if (callbackDispatcher != null) {
                cropCoords = scanFile.getCropCoords();
                PointList stored = recognizeAgainAdapter.gson.fromJson(cropCoords, PointList.class);
                callbackDispatcher.onDetected(position, stored == null ? cropImageView.getFullImgCropPoints() : stored.getPoints(), scanFile.getAngle());
            }
        }

        int angle = this.file.getAngle();
        int  mCropWidth = recognizeAgainAdapter.cropWidth;
        // Layout size is forced only when the adapter has a non-zero crop width. Otherwise the
        // view keeps its layout params and only the rotation below applies.
        if (mCropWidth != 0) {
            // Integer division counts quarter turns, and an even count keeps the orientation. For
            // example, 180 gives 2, so the width stays cropWidth; 270 gives 3, so it swaps. An
            // angle of -90 gives -1, and -1 % 2 is -1, so it also swaps; 45 gives 0, so it does
            // not.
            if (((angle / 90) % 2) == 0) {
                final int heightMax = recognizeAgainAdapter.cropHeight;
                ViewGroup.LayoutParams layoutParams = cropImageView.getLayoutParams();
                layoutParams.width = mCropWidth;
                layoutParams.height = heightMax;
                cropImageView.setLayoutParams(layoutParams);
                String tag = Logger.lineSeparator;

            } else {
                // Rotated by an odd multiple of 90 degrees: width and height swap
                final int heightMax = recognizeAgainAdapter.cropHeight;
                ViewGroup.LayoutParams layoutParams = cropImageView.getLayoutParams();
                layoutParams.width = heightMax;
                layoutParams.height = mCropWidth;
                cropImageView.setLayoutParams(layoutParams);
                String tag = Logger.lineSeparator;

            }
        }
        // Rotation is applied in every case, after any layout change, including when cropWidth is
        // 0. View.setRotation takes degrees about the view's pivot, which by default is its
        // centre.
        cropImageView.setRotation(angle);
    }
}
