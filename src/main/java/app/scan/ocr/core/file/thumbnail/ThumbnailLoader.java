package app.scan.ocr.core.file.thumbnail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

/**
 * Decodes a reduced copy of one file's image and keeps it until released. start() decodes on the
 * background pool, load() on the calling thread; a second call does nothing once decoded.
 */
public final class ThumbnailLoader implements Runnable {
    /** Longest side of the decoded copy, in pixels. */
    public static final int MAX_SIZE = 1080;

    public final ScanFile file;
    public volatile Bitmap bitmap;
    /** Sample size of the decoded copy: photo pixels = copy pixels x sample. */
    public int sample = 1;
    public boolean started;

    public ThumbnailLoader(ScanFile file) {
        this.file = file;
    }

    public static ThumbnailLoader create(ScanFile file) {
        return new ThumbnailLoader(file);
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        ThreadUtils.execute(this);
    }

    @Override
    public void run() {
        load();
    }

    public synchronized Bitmap load() {
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }
        String path = file.getPath();
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(path, MAX_SIZE);
        this.sample = options.inSampleSize;
        bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap;
    }

    /** The power-of-two sample that brings the picture at path within maxSize on both sides. */
    public static int sampleSize(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > maxSize || options.outHeight / sample > maxSize) {
            sample *= 2;
        }
        return sample;
    }

    public synchronized void release() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
        started = false;
    }
}
