/*
 * Stateless shared listener that only reports the rephoto-cancel dialog click. Use INSTANCE rather
 * than creating new copies.
 */
package app.file.ui.listener;

import android.view.View;

import app.report.EventReporter;

public final class OldPicCancelClick implements View.OnClickListener {
    public static final OldPicCancelClick INSTANCE = new OldPicCancelClick();

    @Override
    public final void onClick(View view) {
        EventReporter.instance.reportClick("dialog_confirm_rephoto_cancel");
    }
}
