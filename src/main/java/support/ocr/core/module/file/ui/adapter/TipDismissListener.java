package support.ocr.core.module.file.ui.adapter;

import android.widget.PopupWindow;

import com.dorrador.bigbang.ocr.file.ui.adapter.DocListAdapter;

/**
 * On dismiss, drops the tip just shown from the head of the queue and shows the next one.
 */
public final class TipDismissListener implements PopupWindow.OnDismissListener {
    public final DocListAdapter adapter;

    public TipDismissListener(DocListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss() {
        if (!adapter.tipPopups.isEmpty()) {
            adapter.tipPopups.remove(0);
        }
        adapter.showNextTip();
    }
}
