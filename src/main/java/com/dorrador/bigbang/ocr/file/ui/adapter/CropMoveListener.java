/*
 * Handles each corner drag on a crop pager page. It increments the activity's signatureCount and,
 * when a crop controller exists, stores the new corners for this page's position and asks the
 * activity whether the file has changed.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.graphics.Point;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustCropController;
import com.dorrador.bigbang.ocr.file.views.CropImageView;

public final class CropMoveListener implements CropImageView.MoveListener {
    public final ImageBytesObserver owner;

    public CropMoveListener(ImageBytesObserver owner) {
        this.owner = owner;
    }

    @Override
    public final void onMove(Point[] points) {
        ImageBytesObserver observer = this.owner;
        A4AdjustActivity activity = observer.adapter.activity;
        // The count rises on every move, even when no controller is set.
        ++activity.signatureCount;
        ColorAdjustCropController controller = activity.cropController;
        if (controller != null) {
            controller.setCropPointsAt(observer.position, points);
            ColorAdjustCropController currentController = activity.cropController;
            activity.hasFileChanged();
            currentController.getClass();
        }

    }
}
