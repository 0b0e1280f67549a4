package app.ocr.core.impl.file.ui.activity;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.activity.A4DetailActivity;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

/**
 * Shows a non-empty message as a toast; an empty one shows nothing.
 */
public final class A4DetailMessageObserver implements Observer<Object> {
    public final A4DetailActivity activity;

    public A4DetailMessageObserver(A4DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        if (value instanceof CharSequence && !TextUtils.isEmpty((CharSequence) value)) {
            ToastUtils.show((CharSequence) value);
        }
    }
}
