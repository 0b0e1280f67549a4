/*
 * Single-method callback that receives only the ImageView, with no coordinates.
 */
package com.dorrador.bigbang.ocr.file.views.graffiti.callback;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {

    void onOutsidePhotoTap(ImageView imageView);
}
