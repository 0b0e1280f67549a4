/*
 * Sets a stroke color state list on a view that must be a NeumorphImageView, since run casts it.
 * Wrapping this in a Runnable lets the change be posted and run later.
 */
package app.scan.task2;

import android.content.res.ColorStateList;
import android.view.View;

import com.dorrador.bigbang.ocr.common.ui.neumorphism.NeumorphImageView;

public final class StrokeColorTask3 implements Runnable {
    public final View view;

    public final ColorStateList colorStateList;

    public StrokeColorTask3(View view, ColorStateList colorStateList) {
        this.view=view;

        this.colorStateList=colorStateList;
    }

    @Override
    public final void run() {
        View view = this.view;
        ColorStateList colorStateList = this.colorStateList;
        ((NeumorphImageView) view).setStrokeColor(colorStateList);
    }
}
