/*
 * When run, applies a stroke color list to a view. The view must be a NeumorphImageView, or the
 * cast throws ClassCastException.
 */
package app.scan.task2;

import android.content.res.ColorStateList;
import android.view.View;

import com.dorrador.bigbang.ocr.common.ui.neumorphism.NeumorphImageView;

public final class StrokeColorTask implements Runnable {
  public final View view;
  public final ColorStateList colorStateList;

  @Override
  public final void run() {
    ((NeumorphImageView) this.view).setStrokeColor(this.colorStateList);
  }

  public StrokeColorTask(View view, ColorStateList colorStateList) {
    this.view = view;
    this.colorStateList = colorStateList;
  }
}
