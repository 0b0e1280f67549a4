package app.ocr.core.impl.file.ui.activity;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.activity.A4DetailActivity;

/**
 * Redraws one page when given its index, otherwise the whole pager.
 */
public final class A4DetailRefreshObserver implements Observer<Object> {
    public final A4DetailActivity activity;

    public A4DetailRefreshObserver(A4DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        if (activity.pagerAdapter == null) {
            return;
        }
        if (value instanceof Integer) {
            activity.pagerAdapter.notifyItemChanged((Integer) value);
        } else {
            activity.pagerAdapter.notifyDataSetChanged();
        }
    }
}
