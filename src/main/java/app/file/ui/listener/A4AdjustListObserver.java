/*
 * LiveData observer for the A4 adjust screen that redraws the whole page adapter of the activity
 * whenever the observed list changes.
 */
package app.file.ui.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

import java.util.List;

public final class A4AdjustListObserver implements Observer {
    public final A4AdjustActivity activity;

    public A4AdjustListObserver(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        A4AdjustActivity activity = this.activity;
        List list = (List) o;
        // notifyDataSetChanged rebinds every page, so the new list's content and size are not
        // needed here.
        activity.pageAdapter.notifyDataSetChanged();
    }
}
