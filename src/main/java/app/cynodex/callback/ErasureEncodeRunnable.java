/*
 * Prepares an image for the AI erase page. It reads the rotation stored for the file at
 * imageBase64Str, decodes that file and shrinks it so neither side exceeds 4480 px. It then
 * rotates and compresses it at quality 70 and Base64-encodes it without line breaks. The
 * intermediate bitmaps are recycled, and the resulting string goes to ErasureJsRunnable on the
 * activity's UI thread.
 */
package app.cynodex.callback;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Base64;

import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIErasureActivity;

import app.common.BitmapUtil;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ErasureEncodeRunnable implements Runnable {
    public final AIErasureActivity.AiEraseJsBridge owner;

    public ErasureEncodeRunnable(AIErasureActivity.AiEraseJsBridge aiEraseJsBridge) {
        this.owner = aiEraseJsBridge;
    }

    @Override
    public final void run() {
        AIErasureActivity.AiEraseJsBridge this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String imagePath = this$0.imageBase64Str;
        Intrinsics.checkNotNull(imagePath);
        int rotation = AppUtils.readRotationDegree(imagePath);
        String imagePath2 = this$0.imageBase64Str;
        Intrinsics.checkNotNull(imagePath2);
        Bitmap decodeBitmap = BitmapUtil.decodeFile(imagePath2);
        // Holds the target width, height and sample factor. A bitmap with both sides at or under
        // 4480 px keeps its size with factor 1.
        int[] iArr = new int[3];
        if (decodeBitmap != null) {
            int i3 = 4480;
            float width = decodeBitmap.getWidth();
            int height = decodeBitmap.getHeight();
            float f2 = height;
            iArr[0] = (int) width;
            iArr[1] = height;
            iArr[2] = 1;
            // Downscale so that neither side exceeds 4480 px
            double max = Math.max(f2 / i3, width / i3);
            // Example: 8960 x 4000 gives max = 2.0, so the target is 4480 x 2000 with factor 2. A
            // 3000 x 2000 image gives max of about 0.67 and keeps its size.
            if (max >= 1.0d) {
                iArr[0] = (int) (width / max);
                iArr[1] = (int) (f2 / max);
                iArr[2] = (int) Math.round(max);
            }
        }
        Bitmap sample = BitmapUtil.resize(decodeBitmap, iArr);
        Bitmap rotated = AppUtils.rotateBitmap(rotation, sample);
        byte[] compressed = BitmapUtil.compress(rotated, 70);
        String imageData = Base64.encodeToString(compressed, 2);
        // Recycling happens only after compression, once the encoded bytes no longer depend on the
        // bitmaps.
        BitmapUtil.recycle(decodeBitmap);
        BitmapUtil.recycle(sample);
        BitmapUtil.recycle(rotated);
        Activity activity = this$0.activity2;
        Intrinsics.checkNotNull(activity);
        // The encoded string is handed back through ErasureJsRunnable on the UI thread.
        activity.runOnUiThread(new ErasureJsRunnable(imageData, this$0));
    }
}
