/*
 * Writes a corrected bitmap to disk as a JPEG when an RxJava observable built from this subscriber
 * is subscribed. The target path is built from the activity's scan file: its create time is
 * appended as a path segment, then a temp-photo folder, then the file name. After saving, the
 * bitmap is recycled, the activity is flagged as exported to photo, and the stream emits true and
 * completes.
 */
package app.file.ui.listener;

import android.graphics.Bitmap;

import app.common.BitmapUtil;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.CorrectionActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapSaveSubscriber implements ObservableOnSubscribe<Boolean> {
    public final CorrectionActivity activity;
    public final Bitmap bitmap;

    public BitmapSaveSubscriber(CorrectionActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void subscribe(ObservableEmitter it) {
        CorrectionActivity activity = this.activity;
        Bitmap bitmap = this.bitmap;
        int i2 = CorrectionActivity.resultPanelHeight;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(it, "emitter");
        ScanFile scanFile = activity.scanFile;
        // When there is no scan file, the bitmap is null, or it is already recycled, nothing is
        // emitted and the stream completes.
        if (scanFile != null && bitmap != null && !bitmap.isRecycled()) {
            Intrinsics.checkNotNullParameter(scanFile, "scanFile");
            long createTime = scanFile.getCreateTime();
            String fileName = scanFile.getFileName();
            StringBuilder sb = new StringBuilder();
            // Segments are appended into sb before the file name, so the final path is this prefix
            // directly followed by the name.
            AppUtils.appendPathSegments("fileContentsManager().rootDir", sb, '/', createTime, "/tempPhoto/");
            sb.append(fileName);
            BitmapUtil.saveBitmapJpg(bitmap, sb.toString());
            // The bitmap is recycled right after saving, so no caller may draw or reuse it once a
            // save has happened.
            BitmapUtil.recycleBitmap(bitmap);
            activity.isExportToPhoto = true;
            // Emitting true before completing lets a subscriber tell a saved image apart from the
            // empty completion of the else branch.
            it.onNext(Boolean.TRUE);
            it.onComplete();
        } else {
            it.onComplete();
        }
    }
}
