/*
 * Image geometry helpers for the scanner. They classify a size as nearer 4:3 or 16:9, and they map
 * a rectangle given in screen coordinates onto a bitmap and crop that region. cropBitmapToScreen
 * relies on scaleRect to convert coordinates and changes the caller's Rect in place.
 */
package app.ui.image2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

public final class ImageUtils {
    private static final double FOUR_TO_THREE = 1.3333334F;

    private static final double SIXTEEN_TO_NINE = 1.7777778F;

    /**
     * Divides the long side by the short side and returns 0 when the ratio is nearer to 4:3 (ties
     * included), else 1: 1920x1080 gives 1.778, type 1; 1000x700 gives 1.429, which is 0.095 from
     * 4:3, type 0; a single zero side gives an infinite ratio and type 0.
     */
    public static int getAspectRatioType(int inWidth, int inHeight) {
        double ratio = Math.max(inWidth, inHeight) * 1.0 / Math.min(inWidth, inHeight);
        int result;
        if (Math.abs(ratio - FOUR_TO_THREE) <= Math.abs(ratio - SIXTEEN_TO_NINE)) {
            result = 0;
        } else {
            result = 1;
        }
        return result;
    }

    public static Bitmap cropBitmapToScreen(Context context, Bitmap bitmap, Rect rect) {
        Bitmap resultBitmap;
        if (rect != null) {
            // 获取图片宽高比.
            double bitmapRatio = bitmap.getHeight() * 1.0 / bitmap.getWidth();

            // 获取屏幕的宽高比.
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            double screenRatio = screenHeight * 1.0 / screenWidth;

            // 当图片宽高比 > 屏幕宽高比，表示是上下填充的.
            double ratio;
            // A relatively taller bitmap is treated as fitted to the screen width with its centre
            // band visible: a 1080x2400 bitmap on a 1080x1920 screen gives content height 1920,
            // scale 1.0 and offset 240, so rect (100,100,500,500) becomes (100,340,500,740).
            if (bitmapRatio > screenRatio) {
                int imageContentHeight = (int) (bitmap.getWidth() * screenRatio);
                Bitmap tmpBitmap = Bitmap.createBitmap(bitmap, 0, ((bitmap.getHeight() - imageContentHeight) >> 1), bitmap.getWidth(), imageContentHeight, null, true);
                ratio = tmpBitmap.getWidth() * 1.0 / screenWidth;
                scaleRect(rect, ratio);
                rect.offset(0, (bitmap.getHeight() - imageContentHeight) >> 1);
            } else {
                // 根据图片的拉伸情况，对点位进行对应的缩放.
                ratio = bitmap.getWidth() * 1.0 / screenWidth;
                // Here the width alone sets the scale: a 2160-wide bitmap on a 1080-wide screen
                // gives 2.0, so (100,100,500,500) becomes (200,200,1000,1000).
                scaleRect(rect, ratio);
            }

            // 从原图中裁取对应区域.
            if (rect.top < 0) {
                rect.top = 0;
            }
            if (rect.left < 0) {
                rect.left = 0;
            }
            // Only top and left were clamped, so right and bottom must lie inside the bitmap or
            // createBitmap throws; clamping keeps bottom and right, so the crop grows rather than
            // shifts.
            resultBitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height(), null, true);
        } else {
            // With no rect, the input bitmap itself is returned, not a copy.
            resultBitmap = bitmap;
        }
        return resultBitmap;
    }

    /**
     * Scales all four edges in place and truncates toward zero, e.g. a left of 101 at ratio 0.5
     * becomes 50.
     */
    public static void scaleRect(Rect rect, double ratio) {
        LogUtils.debug("Tools", "<scalRect> scale=" + ratio);

        // 对边界坐标进行相应的缩放.
        rect.left = (int) (rect.left * ratio);
        rect.top = (int) (rect.top * ratio);
        rect.right = (int) (rect.right * ratio);
        rect.bottom = (int) (rect.bottom * ratio);
    }
}
