/*
 * Loads one image URL and hands the bitmap to a callback, on whatever thread runs it. Under a
 * class-wide lock, the first task sets BitmapCache.cacheDir and BitmapCache.diskCache and then
 * marks diskCacheReady; later tasks skip that step. It then tries the cache, and on a miss
 * downloads the URL through BitmapCache.downloadToStream into a stream taken from the cache and
 * reads the cache again.
 */
package app.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import app.image.AppContextHolder;
import vivo.util.VLog;

public class BitmapLoadTask implements Runnable {
    public final String imageUrl;
    public final BitmapCallback callback;
    /**
     * Static, so tasks on every thread share it and only one runs the setup at a time.
     */
    private static final Object DISK_CACHE_INIT_LOCK = new Object();

    public BitmapLoadTask(String imageUrl, BitmapCallback callback) {
        this.imageUrl = imageUrl;
        this.callback = callback;
    }

    @Override
    public void run() {
        synchronized (DISK_CACHE_INIT_LOCK) {
        // Checking the flag inside the lock lets a task that waited see the setup done by the task
        // before it and skip it.
        if (!BitmapCache.diskCacheReady) {
            Context context = AppContextHolder.getInstance().context;
            LogUtils2.logDebug("ImageLoader", "start initDiskLruCache");

            // 缓存对象不存在或不可用时才初始化
            boolean cacheClosed = true;
            h.j.a.a cache = BitmapCache.diskCache;
            if (cache != null) {
                synchronized (cache) {
                    // With an existing object, cacheClosed is true only when its field i is null;
                    // otherwise setup is skipped, diskCacheReady stays false and this run loads
                    // nothing.
                    cacheClosed = cache.i == null;
                }
            }

            if (cacheClosed) {
                try {
                    // For package p.q without an external cache dir the path becomes <external
                    // storage>/Android/data/p.q/cache//CacheDir, the doubled slash coming from
                    // "/cache/" plus File.separator.
                    File externalCacheDir = context.getExternalCacheDir();
                    if (externalCacheDir != null) {
                        BitmapCache.cacheDir = externalCacheDir.getPath() + File.separator + "CacheDir";
                    } else {
                        String cachePath = Environment.getExternalStorageDirectory().getPath() +
                                "/Android/data/" + context.getPackageName() +
                                "/cache/" + File.separator + "CacheDir";
                        BitmapCache.cacheDir = cachePath;
                    }
                    LogUtils2.logDebug("ImageLoader", "cache dir: " + BitmapCache.cacheDir);
                    File cacheDirFile = new File(BitmapCache.cacheDir);
                    if (!cacheDirFile.exists()) {
                        cacheDirFile.mkdirs();
                    }
                    // open cache, all image file has index 0
                    BitmapCache.diskCache = h.j.a.a.g(cacheDirFile,
                            1, 1, 50L * 1024 * 1024);
                    // Set only after the call above returns, so on an exception the flag stays
                    // false and the next task repeats the setup; 50L keeps 52,428,800 in long
                    // arithmetic.
                    BitmapCache.diskCacheReady = true;
                } catch (Exception e) {
                    VLog.e("ImageLoader", "initDiskLruCache failed", e);
                }
            }
        }
        }

        // If setup failed, run ends here without calling the callback.
        if (BitmapCache.diskCacheReady) {
            Bitmap bitmap = BitmapCache.getCachedBitmap(imageUrl);
            if (bitmap != null) {
                callback.onBitmapLoaded(bitmap);
                return;
            } else {
                // 缓存位图也在后台执行
                String imageUrl = this.imageUrl;
                boolean isSuccess = true;

                LogUtils2.logDebug("ImageLoader", "start cache bitmap, url: " + imageUrl);
                h.j.a.a.c editor = null;
                OutputStream outputStream = null;

                try {
                    // Matches the key getCachedBitmap computes, so the second lookup finds what is
                    // written here.
                    String key = BitmapCache.sha256Key(imageUrl);
                    // 使用SHA-256生成的键
                    editor = BitmapCache.diskCache.d(key);

                    // When d returns null nothing is downloaded and isSuccess stays true.
                    if (editor != null) {
                        outputStream = editor.c(0);

                        if (BitmapCache.downloadToStream(imageUrl, outputStream, 5000)) {
                            editor.b();
                        } else {
                            isSuccess = false;
                            editor.a();
                        }
                    }

                    BitmapCache.diskCache.flush();
                } catch (IOException e) {
                    VLog.e("ImageLoader", "cache bitmap error", e);
                } finally {
                    // downloadToStream closes this stream only after a 200 reply; this close
                    // covers the other paths.
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                        }
                    }
                }

                // isSuccess is false only after a failed download; after an IOException it stays
                // true, so the callback can receive null.
                if (isSuccess) {
                    // 缓存完成后再获取位图
                    bitmap = BitmapCache.getCachedBitmap(imageUrl);
                    callback.onBitmapLoaded(bitmap);
                }
            }
        }
    }
}
