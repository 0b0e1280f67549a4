/*
 * Waits a short fixed time for one of two screens, then acts once when the time is up. The type
 * field is set by whichever constructor was used, and it picks the branch in onTick and in
 * onFinish: type 0 serves MainActivity and type 1 serves WordTaskActivity. The real work happens
 * only in onFinish.
 */
package com.dorrador.bigbang.ocr;

import android.os.CountDownTimer;

import app.task.TaskRunnable;
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity;
import com.dorrador.bigbang.ocr.file.manager.WordTaskManager;
import com.dorrador.bigbang.ocr.file.ui.activity.WordTaskActivity;

public final class ActivityCountDownTimer extends CountDownTimer {
    public final int type;
    public final BaseActivity activity;

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        switch (type) {
            case 0:
                return;
            default:
                new StringBuilder(" countDownQueryTimer").append(millisUntilFinished);
                return;
        }
    }

    public ActivityCountDownTimer(MainActivity mainActivity) {
        // Runs for six seconds in total with a tick each second, so there are about six ticks
        // before onFinish.
        super(6000L, 1000L);
        this.type = 0;
        this.activity = mainActivity;
    }

    public ActivityCountDownTimer(WordTaskActivity wordTaskActivity) {
        // Runs for three seconds with one-second ticks, and the word task query starts when it
        // ends.
        super(3000L, 1000L);
        this.type = 1;
        this.activity = wordTaskActivity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        BaseActivity baseActivity = this.activity;
        switch (type) {
            case 0:
                MainActivity mainActivity = (MainActivity) baseActivity;
                // The activity may be destroyed before the six seconds pass, so nothing is posted
                // to it in that case.
                if (mainActivity.isDestroyed()) {
                    return;
                }
                mainActivity.runOnUiThread(new TaskRunnable(this, 11));
                return;
            default:
                // The wid is read from the activity's taskBean when the timer finishes, not when
                // the timer is built.
                WordTaskManager.INSTANCE.toQueryWordTask(((WordTaskActivity) baseActivity).taskBean.wid);
                return;
        }
    }

    private final void skipTick(long millisUntilFinished) {
    }
}
