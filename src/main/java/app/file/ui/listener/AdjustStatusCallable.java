/*
 * Wraps A4AdjustActivity as a Callable whose get() returns the activity's adjust status, read
 * fresh on each call rather than captured when the wrapper is built.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.xiaojinzi.component.support.Callable;

public final class AdjustStatusCallable implements Callable {
    public final A4AdjustActivity activity;

    @Override
    public final Object get() {
        return this.activity.getAdjustStatus();
    }

    public AdjustStatusCallable(A4AdjustActivity a4AdjustActivity) {
        this.activity = a4AdjustActivity;
    }
}
