/*
 * Applies the given ColorStateList as the stroke color of the given NeumorphImageView when run.
 * The mode value selects a switch branch, and each branch, including default, makes the same
 * setStrokeColor call.
 */
package com.dorrador.bigbang.ocr.scan.presenter;

import android.content.res.ColorStateList;

import com.dorrador.bigbang.ocr.common.ui.neumorphism.NeumorphImageView;

/**
 * Sets the stroke color of a {@link NeumorphImageView}.
 */
public final class StrokeColorTask implements Runnable {

    public final ColorStateList colorStateList;
    public final NeumorphImageView view;

    public StrokeColorTask(NeumorphImageView view, ColorStateList colorStateList, int mode) {
        this.mode = mode;
        this.view = view;
        this.colorStateList = colorStateList;
    }

    /**
     * Only chooses a switch branch in run(); it does not change which color is set or on which
     * view.
     */
    public final int mode;

    @Override public final void run() {
        switch (mode) {
            case 0: {
                view.setStrokeColor(colorStateList);
                return;
            }
            case 1: {
                view.setStrokeColor(colorStateList);
                return;
            }
            case 2: {
                view.setStrokeColor(colorStateList);
                return;
            }
            default: {
                view.setStrokeColor(colorStateList);
                return;
            }
        }
    }
}
