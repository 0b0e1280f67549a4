/*
 * Collects pages reported by a LiveData stream into the A4 adjust activity's addedPages list.
 */
package app.file.ui.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

import java.util.List;

public final class PagesAddedObserver implements Observer {
    public final A4AdjustActivity activity;

    public PagesAddedObserver(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object newPages) {
        List list = (List) newPages;
        // Pages are appended, not replaced, so repeated updates accumulate and duplicate entries
        // are kept.
        activity.addedPages.addAll(list);
    }
}
