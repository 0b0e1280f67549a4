package app.ocr.core.impl.file.ui.activity;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.activity.A4DetailActivity;

/**
 * true shows the loading dialog, false closes it, a text (such as "2/5") becomes its tip.
 */
public final class A4DetailProgressObserver implements Observer<Object> {
    public final A4DetailActivity activity;

    public A4DetailProgressObserver(A4DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        if (activity.loadingDialog == null) {
            return;
        }
        if (Boolean.TRUE.equals(value)) {
            activity.loadingDialog.show();
        } else if (Boolean.FALSE.equals(value)) {
            activity.loadingDialog.dismiss();
        } else if (value != null) {
            activity.loadingDialog.showTip(value.toString());
        }
    }
}
