/*
 * Centres the focus marker on the tapped point, plays its enter animation, and schedules the
 * activity's hideFocusRunnable for three seconds later. The animation and its listener are created
 * once and reused on later taps.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.scan.R;

import app.util2.AppUtils;

public class ScannerActivity$ShowFocusRunnable$FocusViewRunnable implements Runnable {

   public final ScannerActivity$ShowFocusRunnable outer;

   public ScannerActivity$ShowFocusRunnable$FocusViewRunnable(final ScannerActivity$ShowFocusRunnable outer) {
      this.outer = outer;
   }

   @Override
   public void run() {
      outer.activity.mFocusView.setVisibility(View.INVISIBLE);
      // Half sizes are subtracted from the tap point to centre the view: a 100x80 view tapped at x
      // 300 gets X 250.
      int viewWidth = outer.activity.mFocusView.getWidth() / 2;
      int viewHeight = outer.activity.mFocusView.getHeight() / 2;
      // A zero half-size means the view has no size yet, so nothing is shown and no later
      // hideFocusRunnable is scheduled.
      if (viewWidth == 0 || viewHeight == 0) {
         return;
      }
      outer.activity.mFocusView.setX(outer.x - (float) viewWidth);
      // The tap is relative to the preview, which starts below the top bar.
      outer.activity.mFocusView.setY(outer.y + outer.activity.viewFinder.getTop() - (float) viewHeight);
      LogUtils.b(AppUtils.newBuilderWith("showFocusView ").append(outer.x).append(" ").append(outer.y).append(" ").append(viewWidth).append(" ").append(viewHeight).toString());
      // Lazy creation keeps one animation and one listener on the activity across taps.
      if (outer.activity.thumbnailAnimation == null) {
         outer.activity.thumbnailAnimation = AnimationUtils.loadAnimation(outer.activity, R.anim.focus_anim_enter);
         outer.activity.thumbnailAnimation.setAnimationListener(new ScannerActivity$ShowFocusRunnable$FocusViewRunnable$FocusAnimationListener(this));
      }
      outer.activity.mFocusView.startAnimation(outer.activity.thumbnailAnimation);
      outer.activity.weakHandler.postDelayed(outer.activity.hideFocusRunnable, 3000L);
   }
}
