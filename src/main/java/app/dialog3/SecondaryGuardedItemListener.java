/*
 * Delivers a picked FileSortLabel to an ItemPickCallback and then closes the AlertDialog, skipping
 * taps that ClickUtils2.isFastClick() flags as too quick. Every kind value, including 0 and 1,
 * takes identical steps.
 */
package app.dialog3;

import androidx.appcompat.app.AlertDialog;

import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.file.ui.adapter.SelectionListener2;

/**
 * Listener for item pick in primary/secondary/tertiary guarded dialogs.
 */
public final class SecondaryGuardedItemListener implements SelectionListener2 {
    public final int kind;
    public final ItemPickCallback callback;
    public final AlertDialog dialog;

    public SecondaryGuardedItemListener(ItemPickCallback callback, AlertDialog dialog, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onSelectionChanged(FileSortLabel item) {
        // A tap rejected as fast delivers nothing and leaves the dialog showing, so the user can
        // pick again.
        switch (kind) {
            case 0:
                if (!ClickUtils2.isFastClick()) {
                    callback.onItemPicked(item);
                    dialog.dismiss();
                    break;
                } else
                    break;
            case 1:
                if (!ClickUtils2.isFastClick()) {
                    callback.onItemPicked(item);
                    dialog.dismiss();
                    break;
                } else
                    break;
            default:
                if (!ClickUtils2.isFastClick()) {
                    callback.onItemPicked(item);
                    dialog.dismiss();
                    break;
                } else
                    break;
        }
    }
}
