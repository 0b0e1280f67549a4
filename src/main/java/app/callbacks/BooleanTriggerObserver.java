/*
 * Calls MainActivity.onTriggered on each emission that is true; false and null emissions do
 * nothing.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.MainActivity;

/**
 * Observer for boolean trigger LiveData - notifies the activity if true
 */
public final class BooleanTriggerObserver implements Observer {

    public final MainActivity activity;

    public BooleanTriggerObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean value = (Boolean) obj;
        // The null check must come first, because unboxing a null Boolean throws
        // NullPointerException.
        if (value != null && value) {
            activity.onTriggered();
        }
    }
}
