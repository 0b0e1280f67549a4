/*
 * Prepares a scan's temp image for the oral correction service and submits it. The bitmap is
 * loaded from the path built from the root dir, the file's creation time and tempPath, shrunk so
 * its shorter side is 800 px when both sides exceed 800, compressed to JPEG at quality 80, and
 * posted as one part named correction.jpg under the field img. The presenter's start and end times
 * bracket this local preparation, and OcrRecognizeCallback receives the decoded bitmap, the sent
 * bitmap and the scan file.
 */
package app.scan.task;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.protocol.OralCorrectionRequest;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import app.scan.callback.CorrectionCallback;
import app.scan.file.business.ScanFileUtils;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class OralCorrectionRunnable implements Runnable {
    public final OcrRecognizePresenter presenter;
    public final ScanFile scanFile;

    public OralCorrectionRunnable(OcrRecognizePresenter ocrRecognizePresenter, ScanFile scanFile) {
        this.presenter = ocrRecognizePresenter;
        this.scanFile = scanFile;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Bitmap bitmap;
        OcrRecognizePresenter ocrRecognizePresenter = this.presenter;
        ScanFile scanFile = this.scanFile;
        Intrinsics.checkNotNullParameter(ocrRecognizePresenter, "this$0");
        Intrinsics.checkNotNullParameter(scanFile, "$scanFile");
        ocrRecognizePresenter.startTime = System.currentTimeMillis();
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("correction.jpg");
        ArrayList<byte[]> arrayList2 = new ArrayList<>();
        Intrinsics.checkNotNullParameter(scanFile, "scanFile");
        long createTime = scanFile.getCreateTime();
        String fileName = scanFile.getFileName();
        StringBuilder sb = new StringBuilder();
        AppUtils.appendRootDirPath("fileContentsManager().rootDir", sb, '/', createTime, "/tempPath/");
        Bitmap decodeBitmapFromBuilder = AppUtils.decodeBitmapFromBuilder(sb, fileName);
        // A missing or recycled bitmap ends the run with a view refresh and no request; startTime
        // has already been set by then.
        if (decodeBitmapFromBuilder == null || decodeBitmapFromBuilder.isRecycled()) {
            CorrectionCallback correctionCallback = ocrRecognizePresenter.view;
            if (correctionCallback != null) {
                correctionCallback.onRefresh();
                return;
            }
            return;
        }
        int width = decodeBitmapFromBuilder.getWidth();
        int height = decodeBitmapFromBuilder.getHeight();
        // i is the target width; it stays 800 unless the wider-than-tall branch changes it.
        int i = 800;
        // Scaling happens only when both sides exceed 800, e.g. 3000x4000 gives a ratio of 1.3333
        // and a target of 800x1066 after truncation, while 700x4000 is sent unscaled.
        if (width <= 800 || height <= 800) {
            bitmap = decodeBitmapFromBuilder;
        } else {
            int scaledHeight;
            if (width < height) {
                float f = (float) height;
                float f2 = f / width;
                scaledHeight = (int) (800.0f * f2);
                String className = ocrRecognizePresenter.className;
                StringBuilder sb2 = new StringBuilder();
                sb2.append("<compressBitmap> ratio=");
                sb2.append(f2);
                sb2.append(", width=");
                sb2.append(800);
                sb2.append(", height=");
                AppUtils.appendAndLog(sb2, scaledHeight, true, className);
            } else {
                // Square images also take this branch, so 1000x1000 becomes 800x800.
                float f3 = (float) width;
                float f4 = f3 / height;
                i = (int) (800 * f4);
                String className = ocrRecognizePresenter.className;
                StringBuilder sb3 = new StringBuilder();
                sb3.append("<compressBitmap> ratio=");
                sb3.append(f4);
                sb3.append(", width=");
                sb3.append(i);
                sb3.append(", height=");
                AppUtils.appendAndLog(sb3, 800, true, className);
                scaledHeight = 800;
            }
            bitmap = Bitmap.createScaledBitmap(decodeBitmapFromBuilder, i, scaledHeight, true);
            Intrinsics.checkNotNullExpressionValue(bitmap, "createScaledBitmap(bitmap, width, height, true)");
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(bitmap.getByteCount());
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // When no scaling took place, bitmap and the decoded bitmap are the same object, so this
        // also recycles the bitmap later handed to the callback as the decoded one.
        bitmap.recycle();
        Intrinsics.checkNotNullExpressionValue(byteArray, "bytes");
        arrayList2.add(byteArray);
        // endTime marks the end of local preparation, before the upload starts.
        ocrRecognizePresenter.endTime = System.currentTimeMillis();
        OralCorrectionRequest oralCorrectionRequest = new OralCorrectionRequest();
        // File names and byte arrays go as parallel lists with one entry each; the request object
        // has no fields set here.
        ScanFileUtils.getScanFileService().postOralCorrection(oralCorrectionRequest, "img", arrayList, arrayList2, new OcrRecognizeCallback(ocrRecognizePresenter, decodeBitmapFromBuilder, bitmap, scanFile));
    }
}
