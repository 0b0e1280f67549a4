/*
 * Runnable that closes the activity's progressDialog only if it exists and is showing, so running
 * it with no dialog built, or with the dialog already hidden, does nothing.
 */
package app.scan.handlers;

import android.app.Dialog;

import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

public final class DismissDialogTask implements Runnable {
   public final ScannerActivity activity;

   @Override
   public final void run() {
      Dialog dialog;
      if (this.activity.progressDialog != null) {
         dialog = this.activity.progressDialog;

         if (dialog.isShowing()) {
            dialog = this.activity.progressDialog;
            dialog.dismiss();
         }
      }
   }

   public DismissDialogTask(ScannerActivity activity) {
      this.activity = activity;
   }
}
