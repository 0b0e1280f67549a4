/*
 * Calling get asks the held A4AdjustActivity to refresh its watermarks and returns whatever
 * refreshWatermarks gives back.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.xiaojinzi.component.support.Callable;

public final class ActivityAdjustCallable implements Callable {
    public final A4AdjustActivity activity;

    public ActivityAdjustCallable(A4AdjustActivity a4AdjustActivity) {
        this.activity = a4AdjustActivity;
    }

    @Override
    public final Object get() {
        return this.activity.refreshWatermarks();
    }
}
