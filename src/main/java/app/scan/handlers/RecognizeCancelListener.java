/*
 * Cancel handler for the recognizing dialog. It sets retakeFlag and cancels network requests
 * tagged scanner_activity_tag. When the mode is above 1 and recognize or table documents were
 * imported from an album, it also removes pending jump and scan callbacks and takes the latest
 * batch out of the full photo list. The activity's points are cleared in every case.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

import app.api.banner.RecognitionNetUtils;
import app.thread.ScannerThreadHolder;

public final class RecognizeCancelListener implements LoadingDialog.Builder.OnCancelListener {
   public final ScannerActivity activity;

   @Override
   public final void onCancel() {
      // Set first, because RecognizeFinishTask and OpenEditTask read this flag to skip their usual
      // failure handling and navigation.
      this.activity.retakeFlag = true;

      LogUtils.b("cancelServerRequest");
      RecognitionNetUtils.getInstance().cancelRequests("scanner_activity_tag");
      if (activity.getMode() > 1) {
         // 相册导入的识别被取消时，移除本次加入的照片
         if (activity.isScannerAlbumImport || activity.isHomeAlbumImport) {

            if ("recognize".equals(activity.documentType) || "table".equals(this.activity.documentType)) {
               if (activity.lastScanFiles != null) {
                  if (activity.scanFiles != null) {
                     // Pending jumpRunnable and scanRunnable posts are removed so they don't act
                     // on photos that are about to be dropped.
                     ScannerThreadHolder.getHandler().removeCallbacks(this.activity.jumpRunnable);
                     if (activity.presenter.scanRunnable != null) {
                        ScannerThreadHolder.getHandler().removeCallbacks(activity.presenter.scanRunnable);
                     }

                     // The batch must be removed from scanFiles before lastScanFiles is cleared,
                     // or nothing would be removed; with 5 photos, 2 of them from the last import,
                     // 3 remain.
                     this.activity.scanFiles.removeAll(this.activity.lastScanFiles);

                     this.activity.lastScanFiles.clear();

                     activity.setDisableAllClick(false);
                     activity.ivPreview.setImageBitmap(null);
                     String message = "after cancel recognize, photoList size = ";
                     // The photoList size logged here is 0, since lastScanFiles was just cleared.
                     message = message + this.activity.lastScanFiles.size() + ", mAllPhotoList size = " + this.activity.scanFiles.size();
                     LogUtils.b("ScannerActivity", message);

                  }

               }

            }

         }
      }

      activity.clearPoints();
   }

   public RecognizeCancelListener(ScannerActivity activity) {
      this.activity = activity;
   }
}
