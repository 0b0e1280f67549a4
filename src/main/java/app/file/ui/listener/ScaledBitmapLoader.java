/*
 * Observable source for CorrectionActivity that loads the scan file's temporary image from a path
 * joined with '/' from a root text, the file's create time and "/tempPath/", then scales it to the
 * activity's scaleWidth and emits one bitmap before completing.
 */
package app.file.ui.listener;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.CorrectionActivity;
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CommonUtils;

import app.util2.AppUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ScaledBitmapLoader implements ObservableOnSubscribe {
    public final CorrectionActivity activity;
    public final ScanFile scanFile;

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        long createTime = this.scanFile.getCreateTime();
        String fileName = this.scanFile.getFileName();
        StringBuilder builder = new StringBuilder();
        AppUtils.appendPathParts("fileContentsManager().rootDir", builder, '/', createTime, "/tempPath/");
        Bitmap bitmap = AppUtils.decodeBitmapFromBuilder(builder, fileName);
        // scaleWidth is read when the subscription runs, not when the loader is built, so a width
        // set after construction still applies.
        Bitmap scaledBitmap = CommonUtils.INSTANCE.createScaleBitmap(bitmap, this.activity.scaleWidth);
        // When scaling gives null, the stream ends with an error.
        if (scaledBitmap != null) {
            observableEmitter.onNext(scaledBitmap);
            observableEmitter.onComplete();
        } else {
            observableEmitter.onError(new IllegalStateException("Scaled bitmap is null"));
        }
    }

    public ScaledBitmapLoader(ScanFile scanFile2, CorrectionActivity correctionActivity) {
        this.scanFile = scanFile2;
        this.activity = correctionActivity;
    }
}
