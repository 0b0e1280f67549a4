/*
 * Makes the activity's focus view visible as soon as the focus-enter animation starts; end and
 * repeat events are ignored.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.view.View;
import android.view.animation.Animation;

public class ScannerActivity$ShowFocusRunnable$FocusViewRunnable$FocusAnimationListener implements Animation.AnimationListener {

   public final ScannerActivity$ShowFocusRunnable$FocusViewRunnable outer;

   public ScannerActivity$ShowFocusRunnable$FocusViewRunnable$FocusAnimationListener(final ScannerActivity$ShowFocusRunnable$FocusViewRunnable outer) {
      this.outer = outer;
   }

   @Override
   public void onAnimationStart(Animation animation) {
      // The view was set invisible before the animation began, so it only appears once the
      // animation actually runs.
      outer.outer.activity.mFocusView.setVisibility(View.VISIBLE);
   }

   @Override
   public void onAnimationEnd(Animation animation) {

   }

   @Override
   public void onAnimationRepeat(Animation animation) {

   }
}
