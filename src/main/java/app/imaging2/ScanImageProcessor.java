/*
 * Declares bitmap operations for document scanning: point checking and rectification of album
 * images, makeSign, card corner and color conversion, model setup and status, a listener check and
 * FinishScannerActivity.
 */
package app.imaging2;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.common.base.bean.ColorFilterBean;
import com.dorrador.doc.jni.DocPoint;

public interface ScanImageProcessor {
    DocPoint[] documentCheckPointsAlbum(Bitmap bitmap, DocPoint[] docPointsOri);

    Bitmap documentRectifyAlbum(Bitmap bitmap, DocPoint[] docPoints);

    Bitmap documentRectifyAlbum(Bitmap bitmap, DocPoint[] docPoints, int enhanceType);

    Bitmap makeSign(Bitmap bitmap);

    Bitmap convertCardCorner(Bitmap bitmap, int cardType);

    ColorFilterBean convertToColor(Bitmap bitmap, int cardType);

    void initModel();

    boolean isModelLoaded();

    void checkListener(ScanListener listener);

    void FinishScannerActivity();
}
