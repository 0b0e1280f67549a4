/*
 * Runnable that opens the crop UI on the account screen for one image path. It makes the crop
 * layout visible, then resets the CropView's scale to 1.0 and stores the path. It loads the bitmap
 * with BitmapUtil and shows it in the view's CropImageView. The crop area is refreshed in a later
 * message posted to the image view, after the new bitmap and base scale are in place.
 */
package app.account.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import app.common.BitmapUtil;

import com.dorrador.bigbang.ocr.common.ui.views.CropImageView;
import com.dorrador.bigbang.ocr.person.ui.activity.AccountActivity;
import com.dorrador.bigbang.ocr.person.views.CropView;

import kotlin.jvm.internal.Intrinsics;

public final class CropImageLoadTask implements Runnable {

    public final AccountActivity activity;
    public final String path;

    public CropImageLoadTask(final AccountActivity activity, final String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void run() {
        AccountActivity activity = this.activity;
        String path = this.path;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(path, "$path");
        final LinearLayout cropLayout = activity.cropLayout;
        if (cropLayout != null) {
            cropLayout.setVisibility(View.VISIBLE);
        }
        CropView cropView = activity.cropView;
        if (cropView != null) {
            Intrinsics.checkNotNullParameter(path, "imagePath");
            // 加载图片并重置缩放
            cropView.scale = 1.0F;
            cropView.imagePath = path;
            // The loaded bitmap is kept on the CropView as well as set on the image view; a null
            // result is passed along unchanged.
            Bitmap bitmap = cropView.bitmap = BitmapUtil.loadBitmap(path);
            CropImageView imageView = cropView.imageView;
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
            CropImageView imageView2 = cropView.imageView;
            if (imageView2 != null) {
                imageView2.baseScale = cropView.scale;
            }
            if (imageView2 != null) {
                // Posting defers refreshCrop until the view has handled the bitmap change, rather
                // than running it inside this runnable.
                imageView2.post(() -> CropView.refreshCrop(cropView));
            }
        }
    }
}
