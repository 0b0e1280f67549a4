/*
 * Holds the static state and helpers that an image loader shares across threads: sizes picked from
 * the screen density, the disk cache handle and its directory, and a two-thread executor.
 * getCachedBitmap finds an image by the SHA-256 hex key of its URL, first through diskCache and,
 * when that lookup finds no entry, through a file named key plus ".0" in cacheDir.
 * downloadToStream copies an HTTP 200 body into a caller's stream, sha256Key builds the keys, and
 * drawableToBitmap paints a drawable onto a new bitmap. diskCache must be set before
 * getCachedBitmap runs, since it is used there without a null check.
 */
package app.image.loader;

import com.bumptech.glide.disklrucache.DiskLruCache;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import vivo.util.VLog;

/**
 * BitmapCache 类负责使用 DiskLruCache 缓存和获取通过 URL 检索的位图。
 * <p>
 * 该类提供了获取缓存的位图、下载位图和生成缓存键的方法。
 */
public class BitmapCache {
    public static int reqWidth, reqHeight;
    public static boolean diskCacheReady;
    public static String cacheDir;
    /**
     * BitmapLoadTask assigns this during its setup; volatile makes the new reference visible to
     * other threads once it is written.
     */
    public volatile static DiskLruCache diskCache;
    public static ExecutorService executor = Executors.newFixedThreadPool(2); // 创建固定大小的线程池

    static {
        // Only the exact densities 320 and 640 get their own sizes; any other value, for example
        // 480, falls to the default of 12 by 15.
        int dpi = Resources.getSystem().getDisplayMetrics().densityDpi; //获取屏幕的dpi
        switch (dpi) {
            case 320:
                reqWidth = 8;
                reqHeight = 10;
                break;
            case 640:
                reqWidth = 18;
                reqHeight = 20;
                break;
            default:
                reqWidth = 12;
                reqHeight = 15;
                break;
        }
    }

    public static Bitmap getCachedBitmap(String imageUrl) {
        Bitmap bitmap = null;
        FileInputStream fis = null;
        boolean gotDiskLruCache = false;
        // BitmapLoadTask writes under this same key, so a given URL always maps to one entry and
        // one file name.
        String fileName = sha256Key(imageUrl);
        try {
            // get returns null when the key has no entry, which sends control to the directory
            // fallback below.
            DiskLruCache.Value snapshot = diskCache.get(fileName);
            if (snapshot != null) {
                // A file that fails to decode gives null, yet gotDiskLruCache is still set, so the
                // fallback is skipped and null is returned.
                bitmap = BitmapFactory.decodeFile(snapshot.getFile(0).getPath());
                gotDiskLruCache = true;
            }
        } catch (IOException e) {
            // An IOException ends the lookup at once with null, without trying the directory
            // fallback.
            VLog.e("ImageLoader", "getCache error", e);
            return bitmap;
        }

        if (gotDiskLruCache) {
            return bitmap;
        }

        if (BitmapCache.cacheDir != null) {
            // The fallback opens the entry's index-0 file straight from cacheDir, so an image on
            // disk can still be found when diskCache reports no entry for it.
            File cacheFile = new File(BitmapCache.cacheDir, fileName + ".0");
            if (cacheFile.exists()) {
                try {
                    fis = new FileInputStream(cacheFile);

                    bitmap = BitmapFactory.decodeStream(fis);
                } catch (Exception e) {
                    // Any open or decode failure is logged and leaves bitmap null; the stream is
                    // still closed in the finally block.
                    VLog.e("ImageLoader", "get cache image error", e);
                } finally {
                    try {
                        if (fis != null) {
                            fis.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        }

        return bitmap;
    }

    /**
     * 将图像数据从提供的 URL 下载到给定的输出流中。
     *
     * @param urlString             图像的 URL。
     * @param outputStream          要写入下载数据的输出流。
     * @param readTimeoutInMillis   连接和读取的超时时间（以毫秒为单位）。
     * @return 如果下载成功，返回 true时；如果下载失败，返回false 。
     */
    public static boolean downloadToStream(String urlString, OutputStream outputStream, int readTimeoutInMillis) {
        LogUtils2.logDebug("ImageLoader", "start download iamge, url: " + urlString);
        
        HttpURLConnection urlConnection = null;
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            urlConnection = (HttpURLConnection) new URL(urlString).openConnection();
            // The same value bounds both connecting and each read; BitmapLoadTask passes 5000, so
            // a stalled server fails after about five seconds.
            urlConnection.setConnectTimeout(readTimeoutInMillis);
            urlConnection.setReadTimeout(readTimeoutInMillis);
            
            // Any status other than 200, such as 404, returns false before anything is written;
            // out is still null then, so the caller's stream is left open.
            if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            
            in = new BufferedInputStream(urlConnection.getInputStream(), 50 * 1024);
            // With 50 KB buffers on both sides, the single-byte loop below mostly reads and writes
            // memory rather than the socket or the file.
            out = new BufferedOutputStream(outputStream, 50 * 1024);

            int b;
            while ((b = in.read()) != -1) {
                out.write(b);
            }
            // Flushing here lets a failed write of buffered data return false. finally still runs
            // before the caller sees true and closes out, which also closes the caller's stream.
            out.flush();
            return true;
            
        } catch (final Exception e) {
            // Any failure, including a timeout or a failed write, is logged and ends in false.
            VLog.e("ImageLoader", "Error in downloadBitmap - " + e);
        } finally {
            if (urlConnection != null) {
                // disconnect runs on every path, including the early false return after a non-200
                // status.
                urlConnection.disconnect();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (final IOException e) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (final IOException e) {
                }
            }
        }
        // Reached only when an exception was caught above.
        return false;
    }

    /**
     * 将 Drawable 转换为 Bitmap。
     *
     * @param drawable 要转换为 Bitmap 的 Drawable。
     * @return 如果成功，返回表示 Drawable 的 Bitmap；如果 Drawable 无效，返回 null。
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap b = null;

        // 如果 drawable 无效，则返回 null。
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0 ) {
            // 获取 Drawable 的尺寸。
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();

            BitmapFactory.Options options;
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            // The bitmap matches the drawable's intrinsic size; a 48 by 48 drawable needs 48 × 48
            // × 4 = 9,216 bytes in ARGB_8888.
            b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            // 将 Drawable 绘制到 Bitmap 上。
            Canvas canvas = new Canvas(b);
            // Without these bounds the drawable would draw within whatever bounds it already had,
            // possibly empty, instead of filling the bitmap.
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        } else {
            // A null drawable, or one whose intrinsic width or height is not positive, such as a
            // color drawable reporting -1, yields null.
            VLog.e("ImageLoader", "invalid drawable");
        }

        return b;
    }

    /**
     * 使用 SHA-256 生成 URL 的哈希值。
     *
     * @param originalKey 要哈希的 URL。
     * @return SHA-256 生成的哈希值（十六进制字符序列）。如果发生错误，则返回 URL 的哈希码。
     */
    public static String sha256Key(String originalKey) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // getBytes uses the default charset, which is UTF-8 on Android.
            digest.update(originalKey.getBytes());
            byte[] hash = digest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xFF turns the signed byte into 0 to 255, so byte -1 gives "ff"
                // rather than a sign-extended "ffffffff".
                String hex = Integer.toHexString(b & 0xFF);
                // Single-digit values get a leading zero, so 10 gives "0a"; each of the 32 digest
                // bytes adds two characters, for 64 in all.
                if (hex.length() == 1) sb.append('0');
                sb.append(hex);
            }
            // The fallback key below is instead a decimal int that may start with a minus sign.
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // 如果SHA-256不可用，退回到原始的哈希
            return String.valueOf(originalKey.hashCode());
        }
    }
}
