/*
 * Loads an image file into a Bitmap downsampled to about twice the screen's pixel area, decoded as
 * RGB_565 and turned upright from its EXIF orientation tag, and writes bitmaps back out as JPEG.
 * Loading first reads only the image bounds, picks a power-of-two sample size from the pixel
 * counts, then decodes for real and rotates the result; rotation replaces the decoded bitmap and
 * can recycle it. An OutOfMemoryError during decoding triggers one retry at double the sample
 * size.
 */
package com.dorrador.bigbang.ocr.file.views.graffiti;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    public static final Bitmap createBitmapFromPath(Context context, String pathName) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // The target passed on is the full default display size in pixels, whose area the next
        // method doubles.
        return createBitmapFromPath(pathName, display.getWidth(), display.getHeight());
    }

    public static final Bitmap createBitmapFromPath(String pathName, int width, int height) {
        Bitmap bitmap = null;
        BitmapFactory.Options opts = null;
        try {
            opts = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth
            // and outHeight, so the bitmap returned here is null.
            opts.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(pathName, opts);
            // 计算缩放比
            opts.inSampleSize = computeBitmapSimple(opts.outWidth * opts.outHeight, width * height * 2);
            opts.inPurgeable = true;
            // RGB_565 uses two bytes per pixel and keeps no alpha channel.
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            opts.inDither = false;
            opts.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(pathName, opts);
            bitmap = rotateBitmapByExif(bitmap, pathName, true);
        } catch (OutOfMemoryError e) {
            // Doubling the sample size quarters the decoded pixel count; an error thrown during
            // this retry propagates to the caller.
            opts.inSampleSize *= 2;
            bitmap = BitmapFactory.decodeFile(pathName, opts);
            bitmap = rotateBitmapByExif(bitmap, pathName, true);
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Doubles power until the pixel count divided by power squared no longer exceeds the target,
     * since a sample size of n divides the pixel count by n squared; e.g. 48,000,000 against
     * 4,147,200 fails at 2 (12,000,000) and stops at 4 (3,000,000). The result is always 1 or a
     * power of two.
     */
    public static int computeBitmapSimple(int rawHeightAndWidth, int minSideLenght) {
        if (minSideLenght <= 0) {
            return 1;
        } else if (rawHeightAndWidth <= minSideLenght) {
            return 1;
        }
        int power = 2;
        try {
            while ((rawHeightAndWidth / (power * power)) > minSideLenght) {
                power *= 2;
            }
        } catch (Exception e) {
            return 1;
        }
        return power;
    }

    public static int getBitmapExifRotate(String path) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        int angle = 0;
        // Orientations other than the three pure rotations, including flips and a missing tag, map
        // to 0, so such images are left unrotated.
        int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        switch (ori) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                angle = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                angle = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                angle = 270;
                break;
            default:
                angle = 0;
                break;
        }
        return angle;
    }

    public static Bitmap rotate(Bitmap src, int angle, boolean isRecycle) {
        Matrix matrix = new Matrix();
        // Rotation is about the centre with filtering on; createBitmap sizes the output to the
        // rotated bounds, so 90 and 270 swap width and height.
        matrix.setRotate(angle, src.getWidth() / 2.0f, src.getHeight() / 2.0f);
        try {
            Bitmap rotateBmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
            if (isRecycle) {
                // The source is recycled only after the new bitmap exists; on OutOfMemoryError it
                // stays intact while null is returned.
                src.recycle();
            }
            return rotateBmp;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap rotateBitmapByExif(Bitmap bitmap, String path, boolean isRecycle) {
        // The input bitmap comes back untouched when the angle is 0; otherwise the result may be
        // null if rotation runs out of memory.
        int angle = getBitmapExifRotate(path);
        if (angle != 0) {
            bitmap = rotate(bitmap, angle, isRecycle);
        }
        return bitmap;
    }

    public static void saveBitmap2JPG(Bitmap bmp, String path) {
        // Null or recycled bitmaps are skipped without notice; JPEG quality 100 is the maximum,
        // and any IOException is only printed, with the stream closed in finally.
        if (bmp != null && !bmp.isRecycled()) {
            File file = new File(path);
            FileOutputStream fOut = null;
            try {
                fOut = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fOut != null) {
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
