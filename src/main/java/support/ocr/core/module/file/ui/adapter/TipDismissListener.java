package support.ocr.core.module.file.ui.adapter;

import android.widget.PopupWindow;

import com.dorrador.bigbang.ocr.file.ui.adapter.DocListAdapter;

/** When a tip closes, the next queued tip is shown. */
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
