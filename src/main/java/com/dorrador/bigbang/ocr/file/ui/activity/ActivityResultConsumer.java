/*
 * Acts as an RxJava Consumer for two screens, chosen by mode. Mode 0 ends the activity held by an
 * A4AdjustClickListener3 with RESULT_OK. Any other mode calls backupOrRestoreFiles(false, true) on
 * a TextRecognitionResultEditActivity, then redraws its image list and hides its loading view.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import io.reactivex.functions.Consumer;

public final class ActivityResultConsumer implements Consumer {
    public final int mode;
    public final View.OnClickListener item;

    public ActivityResultConsumer(int mode, View.OnClickListener item) {
        this.mode = mode;
        this.item = item;
    }

    @Override
    public final void accept(Object t) {
        int mode = this.mode;
        View.OnClickListener item = this.item;
        // The emitted item must be a Boolean, or this cast throws ClassCastException before either
        // branch runs.
        Boolean b = ((Boolean) t);
        switch (mode) {
            case 0:
                // The result Intent has no extras, so the caller gets only RESULT_OK.
                Intent intent = new Intent();
                ((A4AdjustClickListener3) item).activity.setResult(Activity.RESULT_OK, intent);
                ((A4AdjustClickListener3) item).activity.finish();
                break;
            default:
                // For any non-zero mode, the listener passed to the constructor must be the
                // activity itself, or this cast fails.
                TextRecognitionResultEditActivity currentActivity = (TextRecognitionResultEditActivity) item;
                currentActivity.backupOrRestoreFiles(false, true);
                // Refresh local UI
                currentActivity.imageAdapter.notifyDataSetChanged();
                currentActivity.hideLoading();
                break;

        }

    }
}
