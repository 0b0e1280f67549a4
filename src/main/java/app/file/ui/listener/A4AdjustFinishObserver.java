/*
 * Reacts to the adjust screen's finish signal and ignores the emitted value. It records a Glide
 * cache time, posts a RefreshEvent on the default EventBus for any subscribers, then closes the
 * activity.
 */
package app.file.ui.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

import app.bean.event.RefreshEvent;
import app.common.BitmapUtil;

public final class A4AdjustFinishObserver implements Observer {
    public final A4AdjustActivity activity;

    public A4AdjustFinishObserver(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
        BitmapUtil.recordGlideCacheTime();
        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent());
        activity.finish();
    }
}
