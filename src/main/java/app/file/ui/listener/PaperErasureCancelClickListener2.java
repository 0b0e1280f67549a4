/*
 * Shared click handler for cancelling the re-photo confirmation in paper erasure; it only reports
 * the "dialog_confirm_rephoto_cancel" click.
 */
package app.file.ui.listener;

import android.view.View;

import app.report.EventReporter;
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity;

public final class PaperErasureCancelClickListener2 implements View.OnClickListener {
    /**
     * Stateless, so this one instance can serve every dialog.
     */
    public static final PaperErasureCancelClickListener2 INSTANCE = new PaperErasureCancelClickListener2();

    @Override
    public final void onClick(View view) {
        int i2 = PaperErasureActivity.INITIAL_INDEX;
        EventReporter.instance.reportBtnDefault("dialog_confirm_rephoto_cancel");
    }
}
