/*
 * Rx Consumer that ignores the value it receives, sets an OK result with an empty Intent on the
 * listener's activity and finishes that activity.
 */
package app.file.ui.listener;

import android.content.Intent;

import io.reactivex.functions.Consumer;

public final class FinishActivityConsumer implements Consumer {
    private final A4AdjustConfirmListener holder;

    public FinishActivityConsumer(A4AdjustConfirmListener holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(Object obj) {
        A4AdjustConfirmListener listener = this.holder;
        final Intent intent = new Intent();
        // -1 equals Activity.RESULT_OK.
        listener.activity.setResult(-1, intent);
        listener.activity.finish();
    }
}
