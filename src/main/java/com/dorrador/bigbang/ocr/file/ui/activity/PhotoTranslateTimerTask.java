/*
 * Fires on the Timer's background thread and hands its three flags, translation bean and text to a
 * PhotoTranslateUpdateTask. That task is posted with runOnUiThread, since views may only be
 * touched on the main thread. The flags are passed on in the same order they were given.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.dorrador.bigbang.ocr.common.base.bean.PhotoTranslateTextBean;

import java.util.TimerTask;

public final class PhotoTranslateTimerTask extends TimerTask {

    public final PhotoTranslateActivity activity;

    public final PhotoTranslateTextBean translateBean;

    public final boolean firstFlag;

    public final boolean secondFlag;

    public final String text;

    public final boolean thirdFlag;

    public PhotoTranslateTimerTask(PhotoTranslateActivity photoTranslateActivity, boolean z, boolean z2, boolean z3, PhotoTranslateTextBean photoTranslateTextBean, String str) {
        this.activity = photoTranslateActivity;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.thirdFlag = z3;
        this.translateBean = photoTranslateTextBean;
        this.text = str;
    }

    @Override
    public final void run() {
        this.activity.runOnUiThread(new PhotoTranslateUpdateTask(this, this.firstFlag, this.secondFlag, this.thirdFlag, this.translateBean, this.text));
    }
}
