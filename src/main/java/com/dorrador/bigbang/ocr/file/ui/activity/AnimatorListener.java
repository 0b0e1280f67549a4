/*
 * Animator listener that, for kind 0, commits a finished rotation on A4AdjustActivity. When the
 * animation ends, the current file's temporary angle is lowered by the stored value. The pager is
 * then redrawn and the file is handed to the view model as pending. The only constructor sets kind
 * 0; cancel and start otherwise pass through to AnimatorListenerAdapter.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

/**
 * Kind 0 handles the rotation end for A4AdjustActivity. (The badge-direction kind, on a vivo
 * BadgeDrawable nothing creates, was taken out.)
 */
public final class AnimatorListener extends AnimatorListenerAdapter {

    public final int kind;

    /**
     * Amount taken off the current file's temporary angle when the animation ends.
     */
    public final int value;

    public final Object target;

    public AnimatorListener(A4AdjustActivity a4AdjustActivity, int i) {
        super();
        this.kind = 0;
        this.target = a4AdjustActivity;
        this.value = i;
    }

    private final void onAnimationPrepare(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 1:
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0: {
                A4AdjustActivity activity = (A4AdjustActivity) this.target;
                int baseSetAngle = this.value;
                ScanFile currentFile = activity.cropController.getCurrentFile();
                // With no current file the animation ends with no change. Example: a temp angle of
                // 90 and a value of 90 leave 0.
                if (currentFile != null) {
                    currentFile.setTempAngle(currentFile.getTempAngle() - baseSetAngle);
                    ColorAdjustCropController cropController = activity.cropController;
                    activity.hasFileChanged();
                    cropController.getClass();
                    activity.pagerAdapter.notifyDataSetChanged();
                    ((A4AdjustViewModel) activity.viewModel).addPendingFile(currentFile);
                    return;
                }
                return;
            }
            default: {
                super.onAnimationEnd(animator);
                return;
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
    }
}
