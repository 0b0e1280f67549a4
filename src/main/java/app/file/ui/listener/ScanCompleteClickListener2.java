/*
 * Hides the loading state of the scan complete screen on click.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity;

/**
 * Click listener on the scan complete screen.
 */
public final class ScanCompleteClickListener2 implements View.OnClickListener {
    public final ScanCompleteActivity activity;

    public ScanCompleteClickListener2(ScanCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.hideLoading();
    }
}
