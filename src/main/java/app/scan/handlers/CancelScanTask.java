/*
 * Runnable that calls cancel on the activity's permissionHelper; the activity is its only state.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

public final class CancelScanTask implements Runnable {
   public final ScannerActivity activity;

   @Override
   public final void run() {
      this.activity.permissionHelper.cancel();
   }

   public CancelScanTask(ScannerActivity activity) {
      this.activity = activity;
   }
}
