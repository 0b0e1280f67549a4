/*
 * Runnable that shows the recognizing dialog, building it on the first run and reusing it through
 * progressDialog after that; DismissDialogTask hides it again.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

public final class ShowRecognizingDialogTask implements Runnable {
   public final ScannerActivity activity;

   @Override
   public final void run() {
      // 首次使用时创建可取消的识别中对话框
      if (activity.progressDialog == null) {
         LoadingDialog.Builder builder = new LoadingDialog.Builder(activity);
         builder.showCancelButton = true;
         builder.message = activity.getString(R.string.recognizing);
         builder.cancelable = true;
         // Touches outside don't cancel; a cancel goes to RecognizeCancelListener, which stops the
         // recognition requests.
         builder.cancelOnTouchOutside = false;
         builder.cancelListener = new RecognizeCancelListener(activity);
         // Because the dialog is cached, the builder settings above apply only on the first run.
         activity.progressDialog = builder.build();
      }
      activity.progressDialog.show();
   }

   public ShowRecognizingDialogTask(ScannerActivity activity) {
      this.activity = activity;
   }
}
