/*
 * Cancel handler for the repic loading dialog. It reports a repic result event with the crop time
 * and the time elapsed since the presenter's startTime. It then marks the presenter's current
 * cancelTag as true in cancelledTags.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

import app.report.EventReporter;
import app.scan.task2.ScannerPresenter;

public final class RepicCancelListener implements LoadingDialog.Builder.OnCancelListener {
   public final ScannerActivity activity;

   @Override
   public final void onCancel() {
      ScannerActivity activity = this.activity;
      // Crop cost is measured from the activity's cropStartTime, while the second duration is
      // measured from presenter.startTime.
      long cropCost = System.currentTimeMillis() - activity.cropStartTime;
      EventReporter.instance
              .reportRecognizeResult("2", "", "repic",
                      "1", String.valueOf(
                              cropCost), String.valueOf(System.currentTimeMillis() - activity.presenter.startTime), null);

      ScannerPresenter presenter = activity.presenter;

      // With no map or no tag there is nothing to mark, but the event has already been reported by
      // then.
      if (presenter.cancelledTags == null) {
         return;
      }

      String tag = presenter.cancelTag;
      if (tag == null) {
         return;
      }

      // 标记该请求已取消
      presenter.cancelledTags.put(tag, true);
   }

   public RepicCancelListener(ScannerActivity activity) {
      this.activity = activity;

   }
}
