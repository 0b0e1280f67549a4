/*
 * Runnable that shows the activity's loadingDialog; the dialog must already exist, and
 * DismissProgressTask dismisses it again.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

public final class ShowProgressTask implements Runnable {
   public final ScannerActivity activity;

   @Override
   public final void run() {
      this.activity.loadingDialog.show();
   }

   public ShowProgressTask(ScannerActivity activity) {
      this.activity = activity;
   }
}
