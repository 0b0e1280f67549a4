/*
 * Keeps downloaded images on disk, keyed by the SHA-256 hex of their URL, and reads them back as
 * bitmaps. getCachedBitmap hashes the URL with sha256Hex and asks the shared diskCache for that
 * key. On a miss it looks for the same key plus ".0" directly under cacheDir. downloadBitmap
 * streams an HTTP response into an output stream the caller supplies. diskCache and cacheDir are
 * static fields set elsewhere, and diskCache must be non-null before getCachedBitmap runs because
 * it is dereferenced without a check.
 */
package app.helpers;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.bumptech.glide.disklrucache.DiskLruCache;
import app.common.BitmapUtil;

public abstract class ImageCache {

    private static final int THREAD_POOL_SIZE = 2;

    /**
     * Created once in the static block with THREAD_POOL_SIZE threads and shared by every caller of
     * this class.
     */
    public static final ExecutorService threadPool;

    public static String cacheDir = null;
    public static boolean diskCacheEnabled = false;
    /**
     * Volatile so that a cache assigned on one thread is seen by readers on other threads.
     */
    public static volatile DiskLruCache diskCache = null;

    static {
        threadPool = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
        int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    /**
     * Hashes the default-charset bytes of input and renders the 32-byte digest as 64 lowercase hex
     * digits, which makes a file-name-safe cache key.
     */
    public static String sha256Hex(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(input.getBytes());
            byte[] bytes = digest.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255, so byte -1 becomes 255 and
                // prints "ff" rather than a sign-extended "ffffffff"; a one-digit result such as
                // 10 → "a" gets a leading '0' so every byte takes two characters.
                String hex = Integer.toHexString(bytes[i] & 0xFF);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Used when SHA-256 is unavailable: the decimal String.hashCode, which may be negative
            // and can be equal for different URLs.
            return String.valueOf(input.hashCode());
        }
    }

    public static Bitmap getCachedBitmap(String url) {
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            String fileName = sha256Hex(url);
            // A hit decodes value index 0 straight from its file and returns, leaving is null for
            // the finally block.
            DiskLruCache.Value entry = diskCache.get(fileName);
            if (entry != null) {
                return BitmapFactory.decodeFile(entry.getFile(0).getPath());
            } else if (cacheDir != null) {
                File file = new File(cacheDir, fileName + ".0");
                if (file.exists()) {
                    try {
                        is = new FileInputStream(file);
                        bitmap = BitmapFactory.decodeStream(is);
                    } catch (Exception e) {
                        boolean isDebug = LogUtils.isDebugBuild;
                        vivo.util.VLog.e("ImageLoader", "get cache image error", e);
                    }
                }
            }
        } catch (IOException e) {
            boolean isDebug = LogUtils.isDebugBuild;
            vivo.util.VLog.e("ImageLoader", "getCache error", e);
        } finally {
            BitmapUtil.closeQuietly(is);
        }
        // Null when neither source has the image or when decoding fails.
        return bitmap;
    }

    /**
     * Only HTTP 200 counts as success; any other status returns false. Connect and read each time
     * out after 5 seconds, and both buffers are 51200 bytes (50 KiB). True is returned once the
     * copy loop ends and the output is flushed, before the finally block runs.
     */
    public static boolean downloadBitmap(OutputStream outputStream, String urlString) {
        HttpURLConnection urlConnection = null;
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutStream = null;

        LogUtils.logDebug("ImageLoader", "start download iamge, url: " + urlString);

        try {
            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);

            // Any other status, for example 404 or 206, returns false before anything is written,
            // and the finally block still disconnects.
            if (urlConnection.getResponseCode() != 200) {
                return false;
            }

            bufferedInputStream = new BufferedInputStream(urlConnection.getInputStream(), 51200);
            bufferedOutStream = new BufferedOutputStream(outputStream, 51200);

            int read;
            // Copies one byte at a time; the 50 KiB buffers on both sides turn this into block
            // reads and writes.
            while ((read = bufferedInputStream.read()) != -1) {
                bufferedOutStream.write(read);
            }
            bufferedOutStream.flush();
            return true;
        } catch (Exception e) {
            vivo.util.VLog.e("ImageLoader", "Error in downloadBitmap - " + e);
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            BitmapUtil.closeQuietly(bufferedInputStream);
            BitmapUtil.closeQuietly(bufferedOutStream);
        }
        // Reached only after an exception, which may come mid-copy when part of the data is
        // already in outputStream.
        return false;
    }
}
