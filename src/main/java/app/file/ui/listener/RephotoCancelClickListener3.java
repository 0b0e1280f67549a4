/*
 * Shared click handler for cancelling the re-photo confirmation in A4 adjust. It only reports the
 * "dialog_confirm_rephoto_cancel" click, the same event key that paper erasure uses.
 */
package app.file.ui.listener;

import android.view.View;

import app.report.EventReporter;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

public final class RephotoCancelClickListener3 implements View.OnClickListener {
    public static final RephotoCancelClickListener3 INSTANCE = new RephotoCancelClickListener3();

    @Override
    public final void onClick(View view) {
        int i2 = A4AdjustActivity.DEFAULT_INT_VALUE;
        EventReporter.instance.reportBtnDefault("dialog_confirm_rephoto_cancel");
    }
}
