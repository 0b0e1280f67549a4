/*
 * Restarts the focus indicator for a tap at (x, y): it cancels any pending hideFocusRunnable,
 * hides the view, and posts the positioning step to the view's queue.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.view.View;

public class ScannerActivity$ShowFocusRunnable implements Runnable {

   public final ScannerActivity activity;
   public final float x;
   public final float y;

   public ScannerActivity$ShowFocusRunnable(final ScannerActivity activity, final float x, final float y) {
      this.activity = activity;
      this.x = x;
      this.y = y;
   }

   @Override
   public void run() {
      // The handler is created on first use and stays on the activity for later taps.
      if (activity.weakHandler == null) {
         activity.weakHandler = new ScannerActivity.WeakActivityHandler(activity);
      }
      activity.weakHandler.removeCallbacks(activity.hideFocusRunnable);
      activity.mFocusView.setVisibility(View.GONE);
      activity.mFocusView.post(new ScannerActivity$ShowFocusRunnable$FocusViewRunnable(this));
   }
}
