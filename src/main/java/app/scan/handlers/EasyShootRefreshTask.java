/*
 * Runnable whose only effect is calling startCamera on the held EasyShootActivity;
 * EasyShootRestartTask does the same, so either can be posted wherever the camera must start.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.scan.ui.EasyShootActivity;

public final class EasyShootRefreshTask implements Runnable {
   public final EasyShootActivity activity;

   @Override
   public final void run() {
      EasyShootActivity activity = this.activity;
      int defaultIndex = EasyShootActivity.defaultIndex;
      activity.startCamera();
   }

   public EasyShootRefreshTask(EasyShootActivity activity) {
      this.activity = activity;
   }
}
