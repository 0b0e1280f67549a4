/*
 * Forwards a SortOrderOption chosen in the MoreOperationAdapter to the callback and then dismisses
 * the dialog.
 */
package file.ui.dialog;

import androidx.appcompat.app.AlertDialog;

import app.common.ClickThrottle;
import com.dorrador.bigbang.ocr.file.ui.adapter.MoreOperationAdapter;

public final class MoreOperationSelectorA implements MoreOperationAdapter.OperationClickListener {
    public final AlertDialog dialog;
    public final MoreOperationCallback listener;

    public MoreOperationSelectorA(MoreOperationCallback listener, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onOperationSelected(SortOrderOption option) {
        // A selection that ClickThrottle.isRapidClick flags is dropped whole: no callback, and the
        // dialog stays open.
        if (ClickThrottle.isRapidClick()) return;
        listener.onOptionSelected(option);
        dialog.dismiss();
    }
}
