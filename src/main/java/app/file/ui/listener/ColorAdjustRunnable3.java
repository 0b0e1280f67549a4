/*
 * Applies the AI color step for one item position through the color adjust activity's presenter.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

import app.scan.task.ColorFilterPresenter;

public class ColorAdjustRunnable3 implements Runnable {
    public final ColorAdjustCallback2 owner;
    public final int position;

    public ColorAdjustRunnable3(ColorAdjustCallback2 callback, int position) {
        this.owner = callback;
        this.position = position;
    }

    @Override
    public void run() {
        // The selected filter and color parameters are read when the runnable runs, not when it is
        // built, so a selection made in between is the one applied. The presenter must be a
        // ColorFilterPresenter, or the cast throws.
        ColorAdjustActivity activity = this.owner.activity;
        int i = ColorAdjustActivity.placeholderCode;
        ((ColorFilterPresenter) activity.presenter).applyAiColor(activity.getSelectedFilter().getColor(), this.owner.activity.getSelectedFilter(), this.position, null, this.owner.activity.colorParams, true);
    }
}
