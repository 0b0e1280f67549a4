/*
 * Forwards each corner move made in a crop view to the adapter's presenter callback as
 * onCornersChanged, tagged with the item index this listener was built with.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.graphics.Point;

import com.dorrador.bigbang.ocr.file.views.CropImageView;

public final class ColorCropMoveListener implements CropImageView.MoveListener {

    public final ColorAdjustAdapter adapter;
    public final int index;

    public ColorCropMoveListener(ColorAdjustAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onMove(Point[] pointArr) {
        this.adapter.presenterCallback.onCornersChanged(this.index, pointArr);
    }
}
