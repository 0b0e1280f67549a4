/*
 * Singleton click listener whose only action is reporting the dialog_confirm_rephoto_cancel button
 * event through EventReporter.
 */
package app.file.ui.listener;

import android.view.View;

import app.report.EventReporter;

public final class RephotoCancelClickListener2 implements View.OnClickListener {
    public static final RephotoCancelClickListener2 INSTANCE = new RephotoCancelClickListener2();

    @Override
    public final void onClick(View view) {
        EventReporter.instance.reportBtnDefault("dialog_confirm_rephoto_cancel");
    }
}
