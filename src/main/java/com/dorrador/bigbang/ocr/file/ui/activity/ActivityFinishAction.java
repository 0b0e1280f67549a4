/*
 * RxJava Action that closes one of two editing activities when it runs. Kind 0 treats the held
 * activity as a ColorAdjustActivity and any other kind as a WordTransformActivity, so the kind
 * must match the activity passed in or the cast fails. Each branch sets the result, hides the
 * loading view and then finishes, so the result is in place before the activity closes.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorFilterPresenter;

import io.reactivex.functions.Action;

public final class ActivityFinishAction implements Action {
    public final int kind;
    public final BaseMvpActivity activity;

    public ActivityFinishAction(BaseMvpActivity baseMvpActivity, int kind) {
        this.kind = kind;
        this.activity = baseMvpActivity;
    }

    @Override
    public final void run() {
        BaseMvpActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                int activityIndex = ColorAdjustActivity.DEFAULT_FLAG;
                ColorAdjustActivity colorAdjustActivity = (ColorAdjustActivity) activity;
                colorAdjustActivity.finishWithResult();
                colorAdjustActivity.hideLoading();
                colorAdjustActivity.finish();
                return;
            }
            default: {
                int activityIndex = WordTransformActivity.DEFAULT_INDEX;
                WordTransformActivity wordTransformActivity = (WordTransformActivity) activity;
                // The result carries the folder, its name under folder_rename when a folder
                // exists, and image_has_modify, true when the presenter's appliedFileIds is not
                // empty.
                Intent resultData = new Intent();
                resultData.putExtra("folder", wordTransformActivity.folder);
                Folder folder = wordTransformActivity.folder;
                if (folder != null) {
                    resultData.putExtra("folder_rename", folder.getName());
                }
                resultData.putExtra("image_has_modify", !((ColorFilterPresenter) wordTransformActivity.presenter).appliedFileIds.isEmpty());
                ((ColorFilterPresenter) wordTransformActivity.presenter).appliedFileIds.clear();
                wordTransformActivity.setResult(Activity.RESULT_OK, resultData);
                wordTransformActivity.hideLoading();
                wordTransformActivity.finish();
                return;
            }
        }
    }
}
