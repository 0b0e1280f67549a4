/*
 * Action run when the scan flow is left. With more than one scan file it recycles the tracked
 * bitmaps and clears Glide's memory cache. Some modes finish the activity, and a picture-type code
 * is recorded from how many scan files were selected.
 */
package app.scan.handlers;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;
import com.xiaojinzi.component.support.Action;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.common.BitmapUtil;
import app.report.VcodePrefs;

public class ScanCleanupAction implements Action {
    public final ScannerActivity activity;
    public final ArrayList scanFiles;

    public ScanCleanupAction(ScannerActivity activity, ArrayList scanFiles) {
        this.activity = activity;
        this.scanFiles = scanFiles;
    }

    @Override
    public void run() {
        // With zero or one file, the bitmaps and the Glide cache are left alone.
        if (scanFiles.size() > 1) {
            for (WeakReference<Bitmap> bitmapReference : activity.recycledBitmaps) {
                BitmapUtil.recycleBitmap(bitmapReference.get());
            }
            Glide.get(activity).clearMemory();
        }
        // 重拍,追加原图，单页图片，finish();
        if ("type_retake".equals(activity.fromType) || activity.isAppendMode() || (activity.singlePicture && scanFiles.size() > 1)) {
            activity.finish();
        }

        // 拍照翻译finish();
        if (activity.isPhotoTranslateMode()) {
            activity.finish();
        }
        // Both lists must be non-null. All files selected gives "1", none selected gives "0", and
        // a partial selection gives "2". Because the equal-size test comes first, an empty
        // selection over empty scanFiles records "1".
        if (activity.scanFiles != null && activity.selectedPhotos != null) {
            if (activity.scanFiles.size() == activity.selectedPhotos.size()) {
                VcodePrefs.setVcodePicType("1");
            } else if (activity.selectedPhotos.size() == 0) {
                VcodePrefs.setVcodePicType("0");
            } else {
                VcodePrefs.setVcodePicType("2");
            }
        }
    }
}
