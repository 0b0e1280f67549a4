/*
 * Observer that shows each emitted string as the message of a common dialog on the A4 adjust
 * screen, with a retry button and a jump button.
 */
package app.file.ui.listener;

import androidx.lifecycle.Observer;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

public final class A4AdjustStringObserver implements Observer {
    public final A4AdjustActivity activity;

    public A4AdjustStringObserver(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        A4AdjustActivity activity = this.activity;
        String str = (String) o;
        // The listeners follow the order of the two labels: A4AdjustClickListener handles retry
        // and AdjustClickListener handles jump.
        AppUtils.showCommonDialog(activity, "", str, activity.getString(R.string.re_try), activity.getString(R.string.jump), 0, new A4AdjustClickListener(activity), new AdjustClickListener(activity), false);
    }
}
