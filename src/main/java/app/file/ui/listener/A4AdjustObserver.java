/*
 * LiveData observer that ignores the emitted value and asks the A4 adjust activity to refresh its
 * view on every change.
 */
package app.file.ui.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

public final class A4AdjustObserver implements Observer {

    public final A4AdjustActivity activity;

    @Override
    public final void onChanged(Object t) {
        A4AdjustActivity activity = this.activity;
        activity.refreshView();
    }

    public A4AdjustObserver(A4AdjustActivity a4AdjustActivity) {
        this.activity = a4AdjustActivity;
    }
}
