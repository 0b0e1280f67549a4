package app.ocr.core.impl.file.ui.activity;

import android.view.View;

import app.ocr.scanner.core.common.stats.Analytics;

/**
 * Cancel of the delete dialog (the dialog closes itself): only the choice is recorded.
 */
public final class A4DetailDeleteDialogListener implements View.OnClickListener {
    public static final A4DetailDeleteDialogListener INSTANCE = new A4DetailDeleteDialogListener();

    @Override
    public void onClick(View v) {
        Analytics.INSTANCE.reportDialog("delete", "cancel");
    }
}
