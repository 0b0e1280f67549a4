package app.module.base.core.file.ui.listener;

import android.app.Dialog;
import android.view.View;

import app.ocr.scanner.core.common.stats.Analytics;
import shared.display.util.DialogHelper;

/**
 * Cancel button of a delete confirmation: the dialog closes itself, so this only records the
 * cancel. INSTANCE serves dialogs that need no owner.
 */
public final class DeleteCancelListener implements View.OnClickListener, DialogHelper.OnClickListener {
    public static final DeleteCancelListener INSTANCE = new DeleteCancelListener(null);

    /** The screen that showed the dialog; may be null. */
    public final Object owner;

    public DeleteCancelListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Analytics.instance.trackDialogClick("dialog_delete_cancel", "", false);
    }

    @Override
    public void onClick(View view, Dialog dialog) {
        onClick(view);
    }
}
