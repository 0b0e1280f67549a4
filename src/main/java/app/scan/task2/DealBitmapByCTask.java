/*
 * Decides which outline the scanner view draws for a frame once corner detection has finished. In
 * single-photo mode it draws the plain point list. Otherwise it draws the detected card points if
 * they pass a validity check. Failing that, when document checking is on, it replays the
 * presenter's last document points scaled to the surface. Those last points are read, rescaled in
 * place and then cleared, so they serve one frame at most.
 */
package app.scan.task2;

import android.graphics.Point;

import com.dorrador.bigbang.ocr.common.base.bean.DocumentPoint;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.doc.jni.DocPoint;

import app.file.api.PresetPoints;
import app.scanner.view.ScannerView;

import java.util.Arrays;

public final class DealBitmapByCTask implements Runnable {
  public final ScannerPresenter presenter;
  public final PointList pointList;
  public final DocumentPoint[] documentPoints;
  public final DocPoint[] docPoints;

  @Override
  public final void run() {
    // Starts from the document points handed to the task; these are replaced by the converted
    // native points when document checking is enabled.
    DocumentPoint[] cardPoints = this.documentPoints;
    if (presenter.view.isSinglePhotoMode()) {
      LogUtils.b("ScannerPresenter", "  <dealBitmapByC> isSinglePhotoMode unCheckCardPoint");
      presenter.view.showDocumentPoints(pointList, "dealBitmapByC`1");
      return;
    }
    if (presenter.view.isCheckDocumentEnabled()) {
      cardPoints = presenter.toDocumentPoints(docPoints);
    }
    // 点有效：非空、没有 x<0 且 y==0 的点、且不等于预设点
    boolean isValid = false;
    if (cardPoints != null && cardPoints.length != 0) {
      Point[] points = new Point[cardPoints.length];
      isValid = true;
      // Coordinates are truncated to int before the comparison, so 10.9 and 10.0 both become 10
      // and can still match the preset points.
      for (int i = 0; i < cardPoints.length; i++) {
        if (cardPoints[i].getX() < 0.0F && cardPoints[i].getY() == 0.0F) {
          isValid = false;
          break;
        }
        points[i] = new Point((int) cardPoints[i].getX(), (int) cardPoints[i].getY());
      }
      if (isValid) {
        isValid = !Arrays.equals(PresetPoints.DEFAULT_POINTS, points);
      }
    }
    if (isValid) {
      LogUtils.b("ScannerPresenter", " <dealBitmapByC> checkCardPointIsValid");
      presenter.view.showCardPoints(cardPoints, pointList);
      // In retake mode a valid outline also moves the view to status 1.
      if ("type_retake".equals(presenter.view.getScanType())) {
        presenter.view.setStatus(1);
      }
      return;
    }
    if (presenter.view.isCheckDocumentEnabled()) {
      DocumentPoint[] lastPoints = presenter.lastDocumentPoints;
      if (lastPoints != null && lastPoints.length != 0) {
        LogUtils.b("ScannerPresenter", " <dealBitmapByC> unCheckCardPoint do mask clip anim");
        DocumentPoint[] maskPoints = presenter.lastDocumentPoints;
        ScannerView view = presenter.view;
        int width;
        int height;
        if (view != null && view.getSurfaceView() != null) {
          width = presenter.view.getSurfaceView().getWidth();
          height = presenter.view.getSurfaceView().getHeight();
        } else {
          width = 0;
          height = 0;
        }
        // Scaling is skipped when the preview size or the surface size is unknown, and the points
        // are then shown unscaled.
        if (presenter.previewSize != null && width != 0 && height != 0) {
          LogUtils.b("ScannerPresenter",
              "<convertDocumentPoint> surfaceWidth=" + width + ", surfaceHeight=" + height
                  + ", size width=" + presenter.previewSize.getWidth()
                  + ", size height=" + presenter.previewSize.getHeight());
          // 把预览尺寸下的坐标换算到 surface 尺寸
          for (int i = 0; i < maskPoints.length; i++) {
            // A preview wider than it is tall is treated as rotated, so its height maps to the
            // surface width. With preview 1920x1080 and surface 720x1280, x=540 becomes
            // 540*720/1080=360 and y=960 becomes 960*1280/1920=640.
            if (presenter.previewSize.getWidth() > presenter.previewSize.getHeight()) {
              maskPoints[i].setX(maskPoints[i].getX() * width / presenter.previewSize.getHeight());
              maskPoints[i].setY(maskPoints[i].getY() * height / presenter.previewSize.getWidth());
            } else {
              maskPoints[i].setX(maskPoints[i].getX() * width / presenter.previewSize.getWidth());
              maskPoints[i].setY(maskPoints[i].getY() * height / presenter.previewSize.getHeight());
            }
          }
        }
        // maskPoints is the same array as lastDocumentPoints and was changed in place, so this
        // assignment leaves the shown points as they are.
        presenter.lastDocumentPoints = maskPoints;
        presenter.view.showCardPoints(maskPoints, pointList);
        // Cleared so the same points are not replayed for a later frame.
        presenter.lastDocumentPoints = null;
        return;
      }
    }
    LogUtils.b("ScannerPresenter", " <dealBitmapByC> unCheckCardPoint");
    presenter.view.showDocumentPoints(pointList, "dealBitmapByC 2");
  }

  public DealBitmapByCTask(ScannerPresenter presenter, PointList pointList, DocumentPoint[] documentPoints,
      DocPoint[] docPoints) {
    this.presenter = presenter;
    this.pointList = pointList;
    this.documentPoints = documentPoints;
    this.docPoints = docPoints;
  }
}
