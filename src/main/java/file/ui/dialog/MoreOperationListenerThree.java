/*
 * Relays the selected sort option to the callback and dismisses the dialog; clicks ClickThrottle
 * treats as too quick are dropped.
 */
package file.ui.dialog;

import androidx.appcompat.app.AlertDialog;

import com.dorrador.bigbang.ocr.file.ui.adapter.MoreOperationAdapter;

import app.common.ClickThrottle;

public final class MoreOperationListenerThree implements MoreOperationAdapter.OperationClickListener {
    public final MoreOperationCallback target;
    public final AlertDialog dialog;

    public MoreOperationListenerThree(MoreOperationCallback target, AlertDialog dialog) {
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public void onOperationSelected(SortOrderOption option) {
        // 点击时间是否过快
        if (ClickThrottle.isRapidClick()) {
            // A dropped click neither calls the callback nor closes the dialog.
            return;
        }
        target.onOptionSelected(option);
        dialog.dismiss();
    }

}
