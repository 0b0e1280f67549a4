package com.dorrador.bigbang.ocr.file.ui.controller;

import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.dorrador.bigbang.ocr.file.ui.presenter.RecognitionPresenter;

import app.dialog3.FilterGuideDialog;
import app.settings.MultiTargetHandler;
import app.task.TaskRunnable;

/**
 * One listener for three callers, chosen by type: 0 the bottom color panel, 1 a recognition
 * presenter, 2 a view to hide (the EasyPhotos preview role is taken out: nothing builds it).
 * target must have the matching class or the cast fails.
 */
public final class RetakeAnimationListener implements Animation.AnimationListener {
    public final int type;
    public final Object target;

    public RetakeAnimationListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    private final void skipGuideEnd(Animation animation) {
    }

    private final void skipRecognizeEnd(Animation animation) {
    }

    private final void skipHideEnd(Animation animation) {
    }

    private final void skipPreviewEnd(Animation animation) {
    }

    private final void skipGuideStart(Animation animation) {
    }

    private final void skipRecognizeStart(Animation animation) {
    }

    private final void skipHideStart(Animation animation) {
    }

    private final void skipPreviewStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (type) {
            case 0:
                // Shows the filter guide once the color panel has slid in, unless a guide was already shown
                BottomEditController bottomEditController = (BottomEditController) this.target;
                // Does nothing in new mode, with firstShow cleared or once either guide flag is set. Otherwise it creates
                // the dialog only once and reuses it, then posts the next step to the color list
                // instead of running it inside the callback.
                if (!((MMKV) MultiTargetHandler.sInstance.target).decodeBool("show_new_guide", false)) {
                    if (bottomEditController.firstShow && !bottomEditController.isNewMode && !((MMKV) MultiTargetHandler.sInstance.target).decodeBool("show_first_time_ai_filter_guide", false)) {
                        if (bottomEditController.guideDialog == null) {
                            bottomEditController.guideDialog = new FilterGuideDialog((FragmentActivity) bottomEditController.data);
                        }
                        bottomEditController.colorRecycler.post(new TaskRunnable(bottomEditController, 17));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // The presenter's view may already be gone, and then nothing happens.
                IBaseView iBaseView = ((RecognitionPresenter) this.target).view;
                if (iBaseView == null) {
                    return;
                }
                RecognizeAgainController recognizeAgainController = ((TextRecognitionResultEditActivity) iBaseView).recognizeAgainController;
                // The crop controller is marked as editing only after the animation has ended.
                if (recognizeAgainController != null) {
                    recognizeAgainController.setEditing(true);
                    return;
                }
                return;
            // Type 2 acts only when the animation starts.
            case 2:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (type) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (type) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                // The target is hidden as soon as the animation starts, and a null target is
                // ignored.
                View view = (View) this.target;
                if (view == null) {
                    return;
                }
                view.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }
}
