package app.ocr.core.impl.file.ui.activity;

import android.app.Dialog;
import android.view.View;

import app.ocr.scanner.core.common.stats.Analytics;
import shared.display.util.DialogHelper;

/**
 * Cancel of the delete dialog (the dialog closes itself): only the choice is recorded.
 */
public final class A4DetailDeleteDialogListener implements View.OnClickListener, DialogHelper.OnClickListener {
    public static final A4DetailDeleteDialogListener INSTANCE = new A4DetailDeleteDialogListener();

    @Override
    public void onClick(View view, Dialog dialog) {
        onClick(view);
    }

    @Override
    public void onClick(View v) {
        Analytics.INSTANCE.reportDialog("delete", "cancel");
    }
}
