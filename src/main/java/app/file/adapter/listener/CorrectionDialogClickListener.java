/*
 * Shows the correction adapter's tip dialog when clicked. On the first click the dialog is built
 * from the adapter's context and cached in the adapter's listener field, so later clicks reuse
 * that one instance. A click while it is already showing does nothing, so show is never called on
 * a visible dialog.
 */
package app.file.adapter.listener;

import android.app.Dialog;
import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.adapter.CorrectionAdapter;

import app.ui.dialog2.OralCollectTipDialog;

import kotlin.jvm.internal.Intrinsics;

public final class CorrectionDialogClickListener implements View.OnClickListener {
    public final CorrectionAdapter adapter;

    @Override
    public final void onClick(View view) {
        CorrectionAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // The dialog is created lazily on the first click, and the instance is kept for every
        // later click.
        if (adapter.listener == null) {
            adapter.listener = new OralCollectTipDialog(adapter.context);
        }
        Dialog dialog = adapter.listener;
        boolean canShow = false;
        if (dialog != null) {
            if (!dialog.isShowing()) {
                canShow = true;
            }
        }
        if (canShow) {
            OralCollectTipDialog dialog1 = adapter.listener;
            if (dialog1 != null) {
                dialog1.show();
            }
        }
    }

    public CorrectionDialogClickListener(CorrectionAdapter adapter) {
        this.adapter = adapter;
    }
}
