/*
 * Applies a stroke color to a view on whatever thread runs it. The view must be a
 * NeumorphImageView, or the cast throws ClassCastException.
 */
package app.scan.task2;

import android.content.res.ColorStateList;
import android.view.View;

import com.dorrador.bigbang.ocr.common.ui.neumorphism.NeumorphImageView;

public final class StrokeColorTask2 implements Runnable {
    public final View view;
    public final ColorStateList strokeColor;

    @Override
    public final void run() {
        ((NeumorphImageView) this.view).setStrokeColor(strokeColor);
    }

    public StrokeColorTask2(View view, ColorStateList strokeColor) {
        this.view = view;
        this.strokeColor = strokeColor;
    }
}
