package app.ocr.core.impl.file.ui.activity;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.activity.A4DetailActivity;

/**
 * Posted when the pages were saved on the way out: leaving continues from there.
 */
public final class A4DetailEventObserver implements Observer<Object> {
    public final A4DetailActivity activity;

    public A4DetailEventObserver(A4DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        activity.handleBackNavigation();
    }
}
