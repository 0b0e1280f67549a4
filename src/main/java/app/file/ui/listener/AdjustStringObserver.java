/*
 * Stores each value emitted to this observer in A4AdjustActivity's observedValue field, cast to
 * String.
 */
package app.file.ui.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

public final class AdjustStringObserver implements Observer {
    private final A4AdjustActivity activity;

    public AdjustStringObserver(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        // A non-String value throws ClassCastException here; null is stored as is.
        activity.observedValue = (String) t;
    }
}
