package app.ocr.core.impl.file.ui.activity;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.activity.A4DetailActivity;
import android.text.TextUtils;

/**
 * Shows a new document title in the toolbar; an empty title leaves the old one.
 */
public final class A4DetailTitleObserver implements Observer<String> {
    public final A4DetailActivity activity;

    public A4DetailTitleObserver(A4DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String value) {
        if (!TextUtils.isEmpty(value)) {
            activity.mTvDocName.setText(value);
        }
    }
}
