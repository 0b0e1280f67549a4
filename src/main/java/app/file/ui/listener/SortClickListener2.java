/*
 * Click handler on the sort screen that saves and exits, ignoring clicks that ClickThrottle
 * reports as falling within 500 ms.
 */
package app.file.ui.listener;

import android.view.View;

import app.common.ClickThrottle;
import com.dorrador.bigbang.ocr.file.ui.activity.SortActivity;

import java.util.Objects;

public final class SortClickListener2 implements View.OnClickListener {
    public final SortActivity activity;

    public SortClickListener2(SortActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SortActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // The throttle keeps a quick double tap from calling saveAndExit twice.
        if (!ClickThrottle.isWithinInterval(500L)) {
            activity.saveAndExit();
        }
    }
}
