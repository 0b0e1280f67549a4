/*
 * Runnable that downloads a list of image URLs, optionally stamps each with a text watermark, and
 * saves them to the app's save directory and the photo album. The url field is parsed as a JSON
 * array of URL strings, and each one is fetched through Glide and decoded into a bitmap. The
 * loading indicator is shown before the loop and hidden on both success and failure. Any exception
 * stops the rest of the batch and shows the failure toast, while files saved before it stay. It
 * blocks on each download, so it must run off the main thread.
 */
package app.cynodex.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.dorrador.bigbang.ocr.cynodex.ModuleApplication;
import com.dorrador.bigbang.ocr.cynodex.R;
import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIPhotoWebActivity;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import java.io.File;

import org.json.JSONArray;

import app.common.BitmapUtil;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.util2.AppUtils;
import app.util.display.WatermarkBitmap;

public final class SaveImagesTask implements Runnable {
    public final AIPhotoWebActivity.JsBridge activity;
    public final String url;
    public final String watermark;

    public SaveImagesTask(AIPhotoWebActivity.JsBridge jsBridge, String url, String watermark) {
        this.activity = jsBridge;
        this.url = url;
        this.watermark = watermark;
    }

    @Override
    public final void run() {
        AIPhotoWebActivity.JsBridge bridge = this.activity;
        String url = this.url;
        String watermark = this.watermark;
        try {
            AIPhotoWebActivity.LoadingListener listener = bridge.loadingListener;
            if (listener != null) {
                listener.showLoading(true);
            }
            // An empty array saves nothing but still shows the success toast.
            JSONArray array = new JSONArray(url);
            LogUtils.debug("array length= " + array.length());
            int length = array.length();
            for (int index = 0; index < length; index++) {
                int number = index + 1;
                String imageUrl = array.getString(index);
                // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the file is fetched at
                // full size, and get() blocks until the download finishes.
                byte[] bytes = BitmapUtil.readBytes((File) Glide.with(ModuleApplication.getContext()).load(imageUrl)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get());
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                Bitmap watermarkBitmap = null;
                Bitmap result;
                // The watermark scale is the bitmap width divided by 360, never below 1: a
                // 1080px-wide image gives 3.0 and a 300px one gives 1.0. If creation returns null,
                // the plain bitmap is saved.
                if (!TextUtils.isEmpty(watermark) && (watermarkBitmap = WatermarkBitmap.create(watermark == null ? "" : watermark,
                        Math.max(bitmap.getWidth() / 360.0F, 1.0F))) != null) {
                    result = BitmapUtil.merge(bitmap, watermarkBitmap);
                } else {
                    result = bitmap;
                }
                // Files are numbered from 1 in array order, so the second URL passes the suffix
                // "(2)" to buildFileName.
                String fileName = bridge.buildFileName("(" + number + ")");
                String dir = AppUtils.getFileConfig().getSaveDir();
                FileUtils.createDirs(dir);
                String path = dir + fileName;
                BitmapUtil.save(result, path);
                BitmapUtil.recycle(bitmap);
                BitmapUtil.recycle(result);
                if (watermarkBitmap != null) {
                    BitmapUtil.recycle(watermarkBitmap);
                }
                BitmapUtil.addToAlbum(path, ModuleApplication.getContext());
            }
            AIPhotoWebActivity.LoadingListener doneListener = bridge.loadingListener;
            if (doneListener != null) {
                doneListener.showLoading(false);
            }
            ToastUtils.show(FileUtils.getString(R.string.share_app_save_album_success), 0);
        } catch (Exception e) {
            AIPhotoWebActivity.LoadingListener listener = bridge.loadingListener;
            if (listener != null) {
                listener.showLoading(false);
            }
            LogUtils.debug("  error = " + e);
            ToastUtils.show(FileUtils.getString(R.string.share_app_save_album_fail), 0);
        }
    }
}
