package app.ocr.core.impl.file.ui.activity;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.activity.A4DetailActivity;
import android.view.View;

/**
 * After the page count changed: index row, delete button and index text follow it.
 */
public final class A4DetailCountObserver implements Observer<Integer> {
    public final A4DetailActivity activity;

    public A4DetailCountObserver(A4DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer value) {
        activity.updateIndexVisibility();
        if (value != null && value <= 1) {
            activity.mTvDelete.setVisibility(View.GONE);
        }
        activity.mTvIndex.post(new A4DetailPageIndexRunnable(activity));
    }
}
