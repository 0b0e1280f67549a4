/*
 * Runnable that dismisses the activity's loadingDialog; the field must be set before this runs,
 * since no null check is made.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

public final class DismissProgressTask implements Runnable {
   public final ScannerActivity activity;

   @Override
   public final void run() {
      this.activity.loadingDialog.dismiss();
   }

   public DismissProgressTask(ScannerActivity activity) {
      this.activity = activity;
   }
}
