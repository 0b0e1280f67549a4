package app.ocr.core.impl.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.A4DetailActivity;

/**
 * A tap on a page enters the full-screen browse mode from NORMAL and leaves it again.
 */
public final class A4DetailPageClickListener implements View.OnClickListener {
    public final A4DetailActivity activity;

    public A4DetailPageClickListener(A4DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.status == A4DetailActivity.Status.BROWSER) {
            activity.switchStatus(A4DetailActivity.Status.NORMAL);
        } else if (activity.status == A4DetailActivity.Status.NORMAL) {
            activity.switchStatus(A4DetailActivity.Status.BROWSER);
        }
    }
}
