/*
 * Gathers static helpers that decode, transform, size and save Android bitmaps, with a second
 * storage form for paths ending in .vsc. Such files hold the bytes of ENCRYPT_HEADER followed by
 * ordinary image bytes. The save methods write the header before the data, and the decode and read
 * methods drop it from the first chunk they read. isVscFile picks the branch in each method that
 * handles both forms. The size helpers return {width, height, sampleSize} arrays, which
 * downsampleBitmap and decodeBitmapWithSampling take as bounds. The save methods can first store
 * the current time in the key-value store, and the recycle helpers end by requesting garbage
 * collection.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import app.util2.AppUtils;
import app.storage.KeyValueStore;
import app.util3.CommonUtils2;
import com.dorrador.bigbang.compress.CompressUtils;
import com.dorrador.bigbang.ocr.common.utils.R;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class BitmapUtil {
    /**
     * Loaded once from a string resource when the class initialises. Writers put its getBytes() in
     * front of the image data, and readers skip its length() units at the start of the first chunk
     * read.
     */
    public static final String ENCRYPT_HEADER = FileUtils.getString(R.string.config_encrypt);

    private static final SimpleDateFormat sdf = new SimpleDateFormat("", Locale.SIMPLIFIED_CHINESE);

    /**
     * 旋转bitmap
     *
     * @param origin  原图
     * @param ration  角度
     * @return 旋转后的结果
     */
    // Other names callers give decodeBitmap and recycleBitmap.

    public static Bitmap decodeFile(String path) {
        return decodeBitmap(path);
    }

    public static Bitmap loadBitmap(String path) {
        return decodeBitmap(path);
    }

    public static void recycle(Bitmap bitmap) {
        recycleBitmap(bitmap);
    }

    /**
     * Rotates about the origin, but createBitmap fits the transformed bounds into a new bitmap. A
     * 90-degree turn of a 400x300 image therefore yields 300x400. The origin bitmap is left to the
     * caller, and a null origin throws, unlike in rotateBitmapCentered.
     */
    public static Bitmap rotateBitmap(Bitmap origin, int ration ) {
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.postRotate(ration);
        Bitmap resizedBitmap = Bitmap.createBitmap(origin , 0, 0, origin .getWidth(), origin .getHeight(), matrix, true);
        return resizedBitmap;
    }

    /**
     * 图片旋转以图片所在位置为中心
     *
     * @param bitmap 原始图片
     * @param degree 旋转角度(正值是顺时针，负值为逆时针)
     * @return 旋转转之后的图片
     */
    public static Bitmap rotateBitmapCentered(Bitmap bitmap, int degree) {
        if (bitmap == null)
            return null;
        Matrix matrix = new Matrix();
        // setRotate replaces any prior matrix content, so the matrix holds only this rotation
        // about the image centre.
        matrix.setRotate(degree, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        try {
            Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,true);
            return rotateBitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * 保存bitmap
     */
    public static void saveBitmapJpg(Bitmap imageBmp, String filePath) {
        // Passes true so the cache timestamp is recorded, and quality 80. The quality only affects
        // non-.vsc paths, because the .vsc branch always compresses at 100.
        BitmapUtil.saveBitmap2Jpg(imageBmp, filePath, true, 80);
    }

    /**
     * 刷新媒体库
     *
     * @param filePath  路径
     * @param context   上下文
     */
    public static void scanMediaFile(String filePath, Context context) {
        // scanFile takes an array even for one path. Null MIME types let the scanner infer the
        // type from the file extension, and the null callback means completion is never reported
        // back.
        ArrayList<String> mFileList = new ArrayList<String>();
        mFileList.add(filePath);
        String[] paths = (String[]) mFileList.toArray(new String[mFileList.size()]);
        MediaScannerConnection.scanFile(context.getApplicationContext(), paths, null,null);
    }

    /**
     * Same behaviour as saveBitmapJpg: timestamp recorded, quality 80 for plain files.
     */
    public static void saveBitmapToJpg(Bitmap bitmap, String filePath){
        BitmapUtil.saveBitmap2Jpg(bitmap, filePath, true, 80);
    }

    /**
     * 存储Bitmap
     */
    public static void saveBitmap2Jpg(final Bitmap bitmap, final String path, final boolean needUpdateGlide, final int quality) {
        // The timestamp is stored before the bitmap is checked, so even a rejected null or
        // recycled bitmap updates it.
        if (needUpdateGlide) {
            recordGlideCacheTime();
        }
        if (bitmap == null || bitmap.isRecycled()) {
            LogUtils.e("BitmapUtils", "the saveBitmap2JPG bitmap is null or recycler");
            return;
        }
        long timer = System.currentTimeMillis();
        LogUtils.d("BitmapUtil Start ...", timer);
        File file = new File(path);
        FileOutputStream out = null;
        try {
            // The .vsc branch compresses to memory at quality 100 and writes header plus bytes
            // through out. The other branch passes quality and path to CompressUtils and leaves
            // out null, so the finally block closes only a stream opened here.
            if (isVscFile(path)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] bytes = baos.toByteArray();
                out = new FileOutputStream(file);
                out.write(ENCRYPT_HEADER.getBytes());
                out.write(bytes);
                out.flush();
            } else {
                CompressUtils.compressBitmap(bitmap, quality, path, true);
            }
        } catch (FileNotFoundException e) {
            // Failures are only printed and the method returns normally, so callers cannot tell a
            // failed save from a successful one.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Start, end and elapsed milliseconds are logged for each call that gets past the bitmap
        // check.
        long endTime = System.currentTimeMillis();
        LogUtils.d("BitmapUtil end ...", endTime);
        LogUtils.d("BitmapUtil time ...", endTime - timer);

    }

    /**
     * 存储byte[]
     */
    public static boolean saveBytesToFile(final byte[] byteData, final String filePath, final boolean needUpdateGlide) {
        // As in saveBitmap2Jpg, the timestamp is stored before validation, so a null array still
        // updates it.
        if (needUpdateGlide) {
            recordGlideCacheTime();
        }
        if (byteData == null) {
            LogUtils.e("BitmapUtils", "the saveBitmap bitmap is null or recycler");
            return false;
        }
        // The check is on external storage state regardless of where filePath points, so an
        // unmounted card makes every call return false.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            LogUtils.d("saveBitmap: failure : sdcard not mounted and return");
            return false;
        }
        FileOutputStream fos = null;
        try {
            File file = new File(filePath);
            // Missing parent directories and an empty file are created first. If mkdirs fails,
            // createNewFile or the stream below throws IOException, which returns false.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // FileOutputStream opens without append, so both branches replace any existing
            // content. For .vsc paths the header bytes go first, so the file matches what
            // decodeVscBitmap expects.
            if (isVscFile(filePath)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                fos = new FileOutputStream(file);
                fos.write(ENCRYPT_HEADER.getBytes());
                fos.write(byteData);
            } else {
                fos = new FileOutputStream(file);
                fos.write(byteData);
            }
            fos.flush();
        } catch (IOException e) {
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * 转码图片Bitmap文件
     */
    public static void transcodeBitmapFile(String sourceFile, String tagetFile) {
        // Decodes either storage form and re-saves through saveBitmapToJpg at quality 80. The
        // target picks its own form from its extension, so a .vsc source can become a plain JPEG
        // or the reverse. A missing or undecodable source makes the method return silently, and
        // the decoded bitmap is recycled after saving.
        Bitmap bitmap = decodeBitmap(sourceFile);
        if (!BitmapUtil.isBitmapAvailable(bitmap)) {
            return;
        }
        if (isBitmapAvailable(bitmap)) {
            saveBitmapToJpg(bitmap, tagetFile);
            recycleBitmap(bitmap);
        }
    }

    /**
     * 缩放bitmap
     *
     * @param origin 原来的bitmap
     * @param ratio  缩放的比例
     * @return 缩放后的bitmap
     */
    public static Bitmap scaleBitmap(Bitmap origin, float ratio) {
        // Uniform scale on both axes, so ratio 0.5 turns 800x600 into 400x300. The source is not
        // recycled here.
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        Bitmap resizedBitmap = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
        return resizedBitmap;
    }

    /**
     * 将字节数组解码为Bitmap
     */
    public static Bitmap decodeByteArray(byte[] bytes) {
        // A null array throws on bytes.length. Data BitmapFactory cannot decode gives null.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 存储glide更新的时间
     */
    public static void recordGlideCacheTime() {
        // Stores the current time in milliseconds under glide_cache_key. Every save helper that is
        // given true calls this before writing.
        KeyValueStore.INSTANCE.store.putLong("glide_cache_key", System.currentTimeMillis());
    }

    /**
     * 给Bitmap添加水印
     */
    public static Bitmap watermarkBitmap(Bitmap bitmap, Bitmap watermark) {
        // Returns null for a null or recycled input. Drawing needs a mutable bitmap, so it works
        // on an ARGB_8888 copy and leaves the input for the caller to recycle.
        if (!isBitmapAvailable(bitmap)) {
            return null;
        }
        bitmap = copyToArgb8888(bitmap);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int ww = watermark.getWidth();
        int wh = watermark.getHeight();
        Canvas cv = new Canvas(bitmap);
        // Draws the watermark at its own size in the bottom-right corner, inset by 10dp from both
        // edges. For a 1000x800 bitmap, a 100x50 watermark and 30px padding, it fills
        // (870,720)-(970,770). A watermark larger than the space gets negative left or top and is
        // clipped by the canvas.
        int padding = AppUtils.dpToPx(10.0F);
        int left = w - padding - ww;
        int top = h - padding - wh;
        int right = left + ww;
        int bottom = top + wh;
        cv.drawBitmap(watermark, new Rect(0, 0, watermark.getWidth(), watermark.getHeight()), new Rect(left, top, right, bottom), null);
        return bitmap;
    }

    /**
     * 返回存储 Bitmap 的 Byte
     */
    public static byte[] toJpegBytes(Bitmap bitmap) {
        // Quality 100. Like the overload, it recycles the bitmap it is given.
        return toJpegBytesWithQuality(bitmap, 100);
    }

    /**
     * The input bitmap is recycled after compressing, so callers must not use it again. The stream
     * is presized to the raw pixel byte count.
     */
    public static byte[] toJpegBytesWithQuality(Bitmap bitmap, int quality) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(bitmap.getByteCount());
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        byte[] data = bos.toByteArray();
        bitmap.recycle();
        return data;
    }

    /**
     * 获取图片高宽比
     */
    public static float getImageAspectRatio(String imagePath) {
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, though the
        // .vsc path still reads the whole file into memory. The result is height over width, for
        // example 0.75 for 800x600.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodeBitmapWithOptions(imagePath, options);
        return (float) options.outHeight / options.outWidth;
    }

    /**
     * Returns {width, height, sampleSize} that fits the longer side within target. It decodes the
     * whole bitmap only to read its size, then recycles it. With target 2000, 4000x3000 gives
     * scaling 2.0 and {2000, 1500, 2}, while 4500x3000 gives scaling 2.25 and {2000, 1333, 3}. A
     * scaling below 1 keeps {w, h, 1}, and a failed decode returns {0, 0, 0}.
     */
    public static int[] getScaledSizeFromPath(String path, float target) {
        Bitmap bitmap = null;
        int[] arr = new int[]{0, 0, 0};
        bitmap = decodeBitmap(path);
        if (bitmap == null) return arr;
        float width = (float) bitmap.getWidth();
        float height = (float) bitmap.getHeight();
        arr[0] = (int) width;
        arr[1] = (int) height;
        arr[2] = 1;
        double scaling = Math.max(height / target, width / target);
        if (scaling >= 1) {
            arr[0] = (int) (width / scaling);
            arr[1] = (int) (height / scaling);
            arr[2] = (int) Math.ceil(scaling);
        }
        recycleBitmap(bitmap);
        return arr;
    }

    /**
     * Same computation as getScaledSizeFromPath with target fixed at 2000, applied to a bitmap
     * already in memory. That bitmap is not recycled here.
     */
    public static int[] getBoundedSize(Bitmap bitmap) {
        int[] arr = new int[]{0, 0, 0};
        if (bitmap == null) return arr;
        float target = 2000;
        float width = (float) bitmap.getWidth();
        float height = (float) bitmap.getHeight();
        arr[0] = (int) width;
        arr[1] = (int) height;
        arr[2] = 1;
        double scaling = Math.max(height / target, width / target);
        if (scaling >= 1) {
            arr[0] = (int) (width / scaling);
            arr[1] = (int) (height / scaling);
            arr[2] = (int) Math.ceil(scaling);
        }
        return arr;
    }

    /**
     * Path variant with the same 2000 limit as getBoundedSize.
     */
    public static int[] getBoundedSizeFromPath(String path) {
        return getScaledSizeFromPath(path, 2000);
    }

    /**
     * crop的扩展方法
     */
    public static Bitmap cropBitmap(Bitmap source, int x, int y, int width, int height, boolean recycle) {
        // Returns null for a null or recycled source, and throws from createBitmap if the region
        // leaves the source bounds.
        if (source == null || source.isRecycled()) {
            return null;
        }
        Bitmap croppedBitmap = Bitmap.createBitmap(source, x, y, width, height);
        // createBitmap can return the source itself when the region covers all of an immutable
        // bitmap. The identity check stops recycle from destroying the returned result.
        if (recycle && !source.isRecycled() && croppedBitmap != source) {
            source.recycle();
        }
        return croppedBitmap;
    }

    /**
     * Null is ignored and close failures are only printed, so finally blocks can call this without
     * a nested try.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a null source or any exception while compressing. Unlike
     * toJpegBytesWithQuality, the source bitmap is not recycled.
     */
    public static byte[] compressToBytes(Bitmap src, Bitmap.CompressFormat compressFormat, int quality) {
        if (src == null) {
            return null;
        }
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            src.compress(compressFormat, quality, baos);
            return baos.toByteArray();
        } catch (Exception e) {
            LogUtils.e("BitmapUtils", "compressToBytes: e= " + e);
            return null;
        } finally {
            closeQuietly(baos);
        }
    }

    /**
     * Returns a mutable RGB_565 copy at two bytes per pixel, which drops alpha. The source stays
     * with the caller, and copy itself can return null if the copy cannot be made.
     */
    public static Bitmap copyToRgb565(Bitmap source) {
        if (source != null && !source.isRecycled()) {
            return source.copy(Bitmap.Config.RGB_565, true);
        }
        return null;
    }

    /**
     * 返回一个 ARGB8888 位图
     */
    public static Bitmap copyToArgb8888(Bitmap bitmap) {
        // Returns a mutable copy so a Canvas can draw on it, which watermarkBitmap depends on.
        // Null or recycled input gives null.
        if (bitmap == null || bitmap.isRecycled())
            return null;
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public static Bitmap downsampleBitmap(Bitmap croppedBitmap, int[] boundArray) {
        /* check whether the continued operation is necessary*/
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The bitmap is re-encoded as JPEG at quality 100 only to read its size and to decode a
        // sampled copy from those bytes. The sampled copy has no alpha.
        options.inJustDecodeBounds = true;
        ByteArrayOutputStream bos = new ByteArrayOutputStream(croppedBitmap.getByteCount());
        croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] data = bos.toByteArray();
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // If the image fits boundArray[0] by boundArray[1], the same bitmap is returned. Otherwise
        // a new bitmap is returned and croppedBitmap stays for the caller to recycle. With {2000,
        // 1333, 2}, a 3000x2000 input decodes at about 1500x1000.
        if (options.outWidth <= boundArray[0] && options.outHeight <= boundArray[1])
            return croppedBitmap;

        // Decode bitmap with inSampleSize set
        options.inSampleSize = boundArray[2];
        // BitmapFactory documents that non-power-of-two sample sizes may be rounded down, so an
        // entry of 3 can decode at half size.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * 根据屏幕缩放图片
     */
    public static Bitmap decodeSampledBitmapFromPath(String imagePath) {
        // Picks one of four decodes based on a bounds-only pass: full size capped at 10000,
        // screen-based sampling, plain full size, or sampling for sides of 32767 or more.
        int screenWidth = DisplayUtils.getRealScreenWidth();
        int screenHeight = DisplayUtils.getRealScreenHeight();
        int inSampleSize = 1;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodeBitmapWithOptions(imagePath, options);
        File srcFile = new File(imagePath);
        LogUtils.d(String.format("decodeSampledBitmapFromPath width: %d, height: %d, file_length: %d", options.outWidth, options.outHeight, srcFile.length()));
        // Integer division makes this a whole-number aspect ratio. 3000x1000 gives max(3, 0) = 3,
        // and 5000x1000 gives 5, which takes the full-decode branch.
        int ratio = Math.max(options.outWidth / options.outHeight, options.outHeight / options.outWidth);
        if (options.outWidth <= 32767 && options.outHeight <= 32767) {
            // Files above 4194304 bytes (4 MiB) or with ratio above 4 decode at full size without
            // sampling, and are then capped at 10000 on the longer side.
            if ((srcFile.exists() && srcFile.length() > 4194304) || ratio > 4) {
                options.inJustDecodeBounds = false;
                Bitmap bitmap = null;
                if (isVscFile(imagePath)) {
                    bitmap = decodeVscBitmap(imagePath);
                } else {
                    bitmap = BitmapFactory.decodeFile(imagePath);
                }
                if (bitmap == null) {
                    return null;
                }
                Intrinsics.checkNotNullParameter(bitmap, "bitmap");
                int bmpWidth = bitmap.getWidth();
                int bmpHeight = bitmap.getHeight();
                // Scales down keeping the aspect ratio. 12000x6000 gets limitHeight = 0.5 * 10000
                // = 5000, so it becomes 10000x5000, and the full-size decode is then recycled.
                if (bmpWidth > 10000 || bmpHeight > 10000) {
                    int limitWidth = 10000;
                    int limitHeight = 10000;
                    if (bmpWidth > bmpHeight) {
                        limitHeight = (int) (((float) bmpHeight / (float) bmpWidth) * 10000);
                    } else {
                        limitWidth = (int) (((float) bmpWidth / (float) bmpHeight) * 10000);
                    }
                    Bitmap limitBitmap = Bitmap.createScaledBitmap(bitmap, limitWidth, limitHeight, true);
                    bitmap.recycle();
                    Intrinsics.checkNotNullExpressionValue(limitBitmap, "scaledBitmap");
                    bitmap = limitBitmap;
                }
                return bitmap;
            } else if (options.outWidth > screenWidth * 2 || options.outHeight > screenHeight * 2) {
                if (options.outHeight > screenHeight || options.outWidth > screenWidth) {
                    int halfHeight = options.outHeight / 2;
                    int halfWidth = options.outWidth / 2;
                    while (true) {
                        if (halfHeight / inSampleSize < screenHeight || halfWidth / inSampleSize < screenWidth) {
                            break;
                        }
                        inSampleSize *= 2;
                    }
                }
                options.inSampleSize = inSampleSize;
                LogUtils.d("BitmapUtils", "inSampleSize=" + options.inSampleSize + ", options.outWidth=" + options.outWidth + ", options.outHeight=" + options.outHeight);
                options.inJustDecodeBounds = false;
                // A sample size of 1 falls back to decodeBitmap, which gives the same full-size
                // result without the options.
                if (options.inSampleSize == 1) {
                    return decodeBitmap(imagePath);
                }
                if (isVscFile(imagePath)) {
                    return decodeVscBitmapWithOptions(imagePath, options);
                }
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
                if (bitmap == null) {
                    return null;
                }
                LogUtils.d("BitmapUtils", "after deal, bitmap width=" + bitmap.getWidth() + ", height=" + bitmap.getHeight());
                return bitmap;
            } else {
                // Images within twice the screen size decode at full size.
                return decodeBitmap(imagePath);
            }
        }
        // 宽或高超过32767时，按2的幂降采样
        while (options.outHeight / inSampleSize >= 32767 || options.outWidth / inSampleSize >= 32767) {
            // A side of 70000 pixels gives 70000 and then 35000, both at least 32767, so the loop
            // stops at 4 with 17500.
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        // A file above 7 MiB (7340032 bytes) decodes with inSampleSize of at least 3, keeping a
        // larger loop result.
        if (srcFile.exists() && srcFile.length() > 7340032) {
            options.inSampleSize = Math.max(inSampleSize, 3);
        }
        options.inJustDecodeBounds = false;
        LogUtils.d("BitmapUtils", "inSampleSize=" + options.inSampleSize + ", options.outWidth=" + options.outWidth + ", options.outHeight=" + options.outHeight);
        if (isVscFile(imagePath)) {
            return decodeVscBitmapWithOptions(imagePath, options);
        }
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        LogUtils.d("BitmapUtils", "after deal, bitmap width=" + bitmap.getWidth() + ", height=" + bitmap.getHeight());
        return bitmap;
    }

    /**
     * Path counterpart of downsampleBitmap, meant for arrays from getScaledSizeFromPath or
     * getBoundedSizeFromPath. If the image fits boundArray[0] by boundArray[1] it is decoded at
     * full size. Otherwise it is sampled by boundArray[2], for example 4500x3000 with {2000, 1333,
     * 3}. A .vsc file is read from disk twice.
     */
    public static Bitmap decodeBitmapWithSampling(String inputPath, int[] boundArray) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodeBitmapWithOptions(inputPath, options);
        if (options.outWidth <= boundArray[0] && options.outHeight <= boundArray[1])
            return decodeBitmap(inputPath);

        options.inSampleSize = boundArray[2];
        options.inJustDecodeBounds = false;
        if (isVscFile(inputPath)) {
            return decodeVscBitmapWithOptions(inputPath, options);
        } else {
            return BitmapFactory.decodeFile(inputPath, options);
        }
    }

    /**
     * Opens the content URI read-only through the application ContentResolver and decodes straight
     * from the descriptor, so .vsc handling does not apply. IOException from opening or closing
     * reaches the caller.
     */
    public static Bitmap decodeBitmapFromUri(Uri uri) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor =
                AppUtils.application.getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        parcelFileDescriptor.close();
        return image;
    }

    /**
     * An empty path gives null, and other paths are routed by extension. decodeFile returns null
     * for missing or undecodable files.
     */
    public static Bitmap decodeBitmap(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (isVscFile(path)) {
            return decodeVscBitmap(path);
        } else {
            return BitmapFactory.decodeFile(path);
        }
    }

    /**
     * With inJustDecodeBounds set, the return value is null and the result is in opts.outWidth and
     * opts.outHeight.
     */
    public static Bitmap decodeBitmapWithOptions(String path, BitmapFactory.Options opts) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (isVscFile(path)) {
            return decodeVscBitmapWithOptions(path, opts);
        } else {
            return BitmapFactory.decodeFile(path, opts);
        }
    }

    /**
     * Returns a file's payload: the bytes after the header for .vsc files, otherwise the whole
     * file. It returns null for an empty or missing path, or on any read failure.
     */
    public static byte[] readDecryptedBytes(String inputPath) {
        if (TextUtils.isEmpty(inputPath)) {
            return null;
        }
        if (isVscFile(inputPath)) {
            FileInputStream fis = null;
            ByteArrayOutputStream baos = null;
            if (TextUtils.isEmpty(inputPath) || !FileUtils.isFileExists(inputPath)) {
                return null;
            }
            byte[] buffer = null;
            fis = null;
            baos = null;
            try {
                fis = new FileInputStream(inputPath);
                baos = new ByteArrayOutputStream(1024);
                byte[] temp = new byte[1024];
                int len = 0;
                int start = 0;
                while ((len = fis.read(temp)) != -1) {
                    if (start == 0) {
                        // start counts reads, so only the first chunk of up to 1024 bytes is
                        // shifted past the header. That requires the first read to return at least
                        // the header's length.
                        baos.write(temp, ENCRYPT_HEADER.length(), len - ENCRYPT_HEADER.length());
                    } else {
                        baos.write(temp, 0, len);
                    }
                    start++;
                }

                // The streams are closed here and again in finally. A second close has no effect
                // on either stream.
                fis.close();
                baos.close();
                buffer = baos.toByteArray();

            } catch (Exception e) {
                // An exception leaves buffer null, so the method returns null.
                e.printStackTrace();

                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return buffer;
        } else {
            FileInputStream fis = null;
            ByteArrayOutputStream baos = null;

            if (TextUtils.isEmpty(inputPath) || !FileUtils.isFileExists(inputPath)) {
                return null;
            }
            byte[] buffer = null;
            fis = null;
            baos = null;
            try {
                fis = new FileInputStream(inputPath);
                baos = new ByteArrayOutputStream(1024);
                byte[] temp = new byte[1024];
                int len = 0;
                // Copies the file in 1024-byte chunks until end of stream, so the result is every
                // byte of the file.
                while ((len = fis.read(temp)) != -1) {
                    baos.write(temp, 0, len);
                }
                fis.close();
                baos.close();
                buffer = baos.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();

                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return buffer;
        }
    }

    public static Bitmap decodeVscBitmap(String bitmapPath) {
        return decodeVscBitmapWithOptions(bitmapPath, null);
    }

    /**
     * Reads the whole file into memory without the header, then decodes from the array. Null
     * options means a plain decode, and with inJustDecodeBounds the call returns null while
     * filling the size fields. Any exception is printed and gives null.
     */
    public static Bitmap decodeVscBitmapWithOptions(String bitmapPath, BitmapFactory.Options options) {
        if (TextUtils.isEmpty(bitmapPath)) {
            return null;
        }
        if (!FileUtils.isFileExists(bitmapPath)) {
            return null;
        }
        byte[] buffer = null;
        FileInputStream fis = null;
        ByteArrayOutputStream baos = null;
        try {
            //解码bitmap
            Bitmap bitmap = null;
            fis = new FileInputStream(bitmapPath);
            baos = new ByteArrayOutputStream(1024);

            byte[] temp = new byte[1024];
            int len = 0;
            int start = 0;
            while ((len = fis.read(temp)) != -1) {
                if (start == 0) {
                    // As in readDecryptedBytes, the header is skipped only within the first chunk
                    // read.
                    baos.write(temp, ENCRYPT_HEADER.length(), len - ENCRYPT_HEADER.length());
                } else {
                    baos.write(temp, 0, len);
                }
                start++;
            }

            fis.close();
            baos.close();
            buffer = baos.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);

            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Used as the guard before saving or drawing, because a recycled bitmap cannot be compressed
     * or drawn.
     */
    public static boolean isBitmapAvailable(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    public static boolean isVscFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // The match is case-sensitive, so a path ending in .VSC is treated as a plain image.
        if (path.endsWith(".vsc")) {
            return true;
        }
        return false;
    }

    /**
     * Sizes the array from file.length() and issues one read. A missing file has length 0 and the
     * FileInputStream throws, so it returns null.
     */
    public static byte[] readFileBytes(File file) {
        int len = (int) file.length();
        byte[] byteArray = new byte[len];
        BufferedInputStream bufferedInputStream;
        try {
            bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            bufferedInputStream.read(byteArray, 0, len);
            bufferedInputStream.close();
            return byteArray;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Null and already-recycled bitmaps are skipped. System.gc() is requested on every call,
     * including a null one.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        System.gc();
    }

    public static void recycleBitmaps(Bitmap... bitmaps) {
        // Each element goes through recycleBitmap, so garbage collection is requested once per
        // element, and null elements are allowed.
        for (Bitmap bitmap : bitmaps) {
            BitmapUtil.recycleBitmap(bitmap);
        }
    }
}
