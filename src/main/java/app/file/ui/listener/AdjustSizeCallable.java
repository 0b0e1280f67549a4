/*
 * Supplies a value on demand: each get calls the A4 adjust activity's provideResult afresh, and
 * nothing is cached between calls.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.xiaojinzi.component.support.Callable;

public final class AdjustSizeCallable implements Callable {
    public final A4AdjustActivity activity;

    public AdjustSizeCallable(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object get() {
        return activity.provideResult();
    }
}
