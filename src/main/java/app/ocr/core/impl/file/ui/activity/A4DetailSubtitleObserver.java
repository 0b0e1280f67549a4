package app.ocr.core.impl.file.ui.activity;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.activity.A4DetailActivity;
import android.text.TextUtils;

/**
 * Shows a new index text (such as "2/5") under the pager; an empty text leaves the old one.
 */
public final class A4DetailSubtitleObserver implements Observer<String> {
    public final A4DetailActivity activity;

    public A4DetailSubtitleObserver(A4DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String value) {
        if (!TextUtils.isEmpty(value)) {
            activity.mTvIndex.setText(value);
        }
    }
}
