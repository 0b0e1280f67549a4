/*
 * Deferred action that applies a stroke color to a view; run() casts the view to NeumorphImageView
 * without a check, so any other view type throws ClassCastException.
 */
package app.scan.task2;

import android.content.res.ColorStateList;
import android.view.View;

import com.dorrador.bigbang.ocr.common.ui.neumorphism.NeumorphImageView;

/**
 * Runnable 工具类：变更描边颜色
 */
public final class StrokeColorUpdater implements Runnable {

    public final View view;
    public final ColorStateList color;


    public StrokeColorUpdater(View view, ColorStateList colorStateList) {
        this.view = view;
        this.color = colorStateList;
    }

    @Override
    public final void run() {
        ((NeumorphImageView) this.view).setStrokeColor(this.color);
    }

}
