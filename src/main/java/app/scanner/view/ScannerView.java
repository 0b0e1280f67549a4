/*
 * Defines the operations that the scanner presenter and its tasks call on the screen: camera
 * control, preview and outline drawing, progress and loading indicators, and result display. The
 * tasks shown read mode flags such as isSinglePhotoMode, isCheckDocumentEnabled and getScanType to
 * choose a path. They use getSurfaceView for sizes when scaling points, and they end a flow by
 * calling showScanResult or showRepairResult.
 */
package app.scanner.view;

import android.graphics.Bitmap;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import com.dorrador.bigbang.ocr.common.base.bean.DocumentPoint;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import mvp.view.DialogView;

import java.util.ArrayList;

public interface ScannerView extends DialogView {

    void setPreviewPadding(int paddingLeft, int paddingTop);

    void setPreviewSize(Size size);

    void startCamera();

    void setFocusPoint(float x, float y);

    void showPreviewBitmap(Bitmap bitmap, Bitmap originBitmap);

    void setScanEnabled(boolean enabled);

    boolean isAutoCapture();

    boolean isCropEnabled();

    int getRotation();

    long getStartTime();

    long getLastCaptureTime();

    String getDocumentType();

    String getScanType();

    boolean isCardMode();

    boolean isRetakeMode();

    boolean isAlbumMode();

    boolean isCheckDocumentEnabled();

    TextView getHintView();

    TextView getTitleView();

    /**
     * DealBitmapByCTask passes a tag naming the branch it took, such as dealBitmapByC 2.
     */
    void showDocumentPoints(PointList points, String tag);

    void showCardPoints(DocumentPoint[] docPoints, PointList points);

    void showProgress();

    void hideProgress();

    /**
     * NoNetTipTask passes the no-network message as path and the document type as the last
     * argument.
     */
    void showScanResult(boolean saveSuccess, boolean isLast, boolean isDouble, String path, ArrayList<ScanFile> scanFileList, String filterId);

    boolean isCapturing();

    void showCameraError();

    void onPhotoTaken();

    View getRootView();

    PreviewView getPreviewView();

    SurfaceView getSurfaceView();

    void refresh2();

    int getPhotoCount();

    void setFlashMode(int flashMode);

    boolean isTorchOn();

    void resetPreview();

    void updateSize(int width, int height);

    void setCaptureTime(long time);

    /**
     * DealBitmapByCTask sets status 1 after drawing a valid outline in retake mode.
     */
    void setStatus(int status);

    void showImage(String path, Bitmap bitmap);

    SurfaceHolder getSurfaceHolder();

    void hideLoading();

    boolean isSinglePhotoMode();

    void stopCamera();

    int getOrientation();

    int getMode();

    /**
     * Read by RetakeTask and AppendResultCallback to choose the retaken page and to put its new
     * result back in place.
     */
    int getRetakeIndex();

    void clearPoints();

    void showRepairResult(boolean isSuccess, String resultCode, boolean isBigPic, String id);

    void showRetakeResult(ArrayList<ScanFile> scanFileList, String pdfPath, String filterId, PointList points, String id);

    void showSyncResult(ArrayList<ScanFile> scanFileList, String pdfPath, String cardTypes);

    void showAppendResult(ArrayList<ScanFile> scanFileList, PointList points, String filterId);
}
