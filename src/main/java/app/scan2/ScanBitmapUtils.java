/*
 * Crops camera bitmaps to what the screen showed and maps on-screen rectangles into bitmap pixels.
 * getAspectType sorts a frame size into one of two aspect classes. cropBitmapToScreen uses
 * scaleRect to convert a screen-space rect by the bitmap-to-screen width ratio, then cuts that
 * region out of the bitmap.
 */
package app.scan2;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;


public abstract class ScanBitmapUtils {
    // 0 when the aspect ratio is closer to 4:3, 1 when closer to 16:9
    public static int getAspectType(int width, int height) {
        // Dividing the longer side by the shorter makes the result the same in portrait and
        // landscape. For example, 1080x1920 gives about 1.778, which is nearest 16:9, so the
        // method returns 1; an exact tie returns 0.
        double ratio = ((double) Math.max(width, height) * 1.0D) / (double) Math.min(width, height);
        return !(Math.abs(ratio - 1.3333333730697632D) <= Math.abs(ratio - 1.7777777910232544D)) ? 1 : 0;
    }

    public static void scaleRect(Rect rect, double scale) {
        StringBuilder sb = new StringBuilder();
        sb.append("<scalRect> scale=");
        sb.append(scale);
        // Each edge is multiplied, then truncated toward zero by the int cast. For example, left=3
        // at scale 0.5 becomes 1.
        rect.left = (int) ((double) rect.left * scale);
        rect.top = (int) ((double) rect.top * scale);
        rect.right = (int) ((double) rect.right * scale);
        rect.bottom = (int) ((double) rect.bottom * scale);
    }

    /**
     * A null rect returns the bitmap unchanged. The rect comes in screen pixels and is changed in
     * place. Its right and bottom are then used as the crop's width and height.
     */
    public static Bitmap cropBitmapToScreen(ScannerActivity activity, Bitmap bitmap, Rect rect) {
        if (rect != null) {
            double bitmapRatio = (double) bitmap.getHeight() * 1.0D / (double) bitmap.getWidth();
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
            double screenRatio = (double) screenHeight * 1.0D / (double) screenWidth;
            // This branch runs when the bitmap is relatively taller than the screen, so only a
            // centred band with the screen's aspect is kept. For a 1000x2000 bitmap on a 1080x1920
            // screen, the band is 1777 high and starts at (2000-1777)>>1 = 111.
            if (bitmapRatio > screenRatio) {
                int croppedHeight = (int) ((double) bitmap.getWidth() * screenRatio);
                Bitmap cropped = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() - croppedHeight >> 1, bitmap.getWidth(), croppedHeight, null, true);
                scaleRect(rect, (double) cropped.getWidth() * 1.0D / (double) screenWidth);
                // Moves the rect down by the band's offset, so it stays in full-bitmap coordinates.
                rect.top += bitmap.getHeight() - croppedHeight >> 1;
            } else {
                scaleRect(rect, (double) bitmap.getWidth() * 1.0D / (double) screenWidth);
                // This centres a band of height rect.bottom vertically in the bitmap.
                rect.top = (bitmap.getHeight() - rect.bottom) / 2;
            }

            // A negative origin is clamped to zero, because createBitmap rejects negative x or y.
            if (rect.top < 0) {
                rect.top = 0;
            }

            if (rect.left < 0) {
                rect.left = 0;
            }

            bitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.right, rect.bottom, null, true);
        }

        return bitmap;
    }
}
