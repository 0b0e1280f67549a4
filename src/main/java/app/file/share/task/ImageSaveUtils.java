/*
 * Saves images to the external image directory under timestamped names. saveScanFiles resolves
 * each ScanFile to its stored path and hands the list to saveImages. saveImages copies or
 * re-encodes each image, reports progress after each one, asks the media scanner to index all
 * saved paths, and finally posts the success toast to the main thread.
 */
package app.file.share.task;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import app.common.BitmapUtil;
import app.common.FileUtils;
import app.scan.file.business.ScanFileUtils;
import app.util3.CommonUtils2;
import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ImageSaveUtils {

    /**
     * The name is the localized temporary-file prefix, then the current time to the second, then
     * append, then ".jpg". Two calls within the same second therefore give the same name.
     */
    public static String buildTempName(String append) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒", Locale.CHINA);
        String dateString = format.format(new Date());
        String strFileTemporaryName = FileUtils.getStringById(R.string.file_temporary_name);
        return strFileTemporaryName + dateString + append + ".jpg";
    }

    /**
     * 保存ScanFile集合的图片
     */
    public static void saveScanFiles(List<ScanFile> srcScanFiles,
                                     WeakReference<Context> contextCls, ProgressCallback proCall) {
        // Null or empty input does nothing, so no toast appears.
        if (srcScanFiles == null || srcScanFiles.isEmpty()) { return; }
        List<String> mMediaPaths = new ArrayList<>(srcScanFiles.size());
        for (ScanFile imageFile : srcScanFiles) {
            String name = ScanFileUtils.getScanFilePath(imageFile);
            mMediaPaths.add(name);
        }
        saveImages(mMediaPaths, contextCls, proCall);
    }

    /**
     * 保存多个图片方法
     *
     * @param srcPaths    文件地址集合
     * @param contextCls  上下文
     */
    public static void saveImages(List<String> srcPaths, WeakReference<Context> contextCls, ProgressCallback proCall) {
        // Without a live Context nothing is saved, because the media scan and the toast both need
        // one.
        if (contextCls == null || srcPaths.isEmpty() || contextCls.get() == null) {
            return;
        }
        int mediaTotalNum = srcPaths.size();
        ContentValues[] mContentValues = new ContentValues[mediaTotalNum];
        StringBuilder strBuilderAll = new StringBuilder();
        List<String> mSuccessPaths = new ArrayList<>();
        int index = 1;
        for (int i = 0; i < srcPaths.size(); i++) {
            String name = buildTempName("");
            // strBuilderAll holds the names already used within the current second. For three
            // files in the same second, the names are X.jpg, X_1.jpg and X_2.jpg. A new second
            // resets the builder and index back to 1.
            if (strBuilderAll.toString().contains(name)) {
                name = buildTempName("_" + index);
                index++;
            } else {
                strBuilderAll = new StringBuilder();
                index = 1;
            }
            strBuilderAll.append(name);
            String savePath = AppUtils.fileContentsManager().getExternalImageDir();
            FileUtils.createDirectory(savePath);
            // The file name is joined to the directory string without adding a separator.
            savePath = savePath + name;
            String url = srcPaths.get(i);
            // VSC files are decoded to a bitmap and re-encoded as JPEG. All other files are copied
            // byte for byte.
            if (BitmapUtil.isVscFile(url)) {
                Bitmap vcbmp = BitmapUtil.decodeVscBitmap(url);
                BitmapUtil.saveBitmapJpg(vcbmp, savePath);
            } else {
                FileUtils.copyFile(url, savePath);
            }
            mSuccessPaths.add(savePath);
            if (proCall != null) {
                // Progress is the zero-based index against the last index. Three files report
                // (0,2), (1,2) and (2,2).
                proCall.onProgress(i, srcPaths.size() - 1);
            }
        }
        CommonUtils2.scanFiles(contextCls.get(), mSuccessPaths);
        // The toast is posted to the main looper because this method may run on a background
        // thread, as it does in ImageSaveTask.
        new Handler(Looper.getMainLooper()).post(new GallerySaveSuccessToast(contextCls));
    }

    /**
     * 保存进度回调
     */
    public interface ProgressCallback { void onProgress(int current, int total); }
}
