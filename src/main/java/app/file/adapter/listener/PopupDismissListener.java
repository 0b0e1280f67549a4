/*
 * Popup dismiss handler that drops the first entry of the adapter's tip balloon list and shows the
 * next one, so each dismissal moves to the following tip.
 */
package app.file.adapter.listener;

import android.widget.PopupWindow;

import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFileListAdapter;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public PopupDismissListener(ScanFileListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onDismiss() {
        ScanFileListAdapter adapter = this.adapter;
        adapter.tipBalloons.remove(0);
        adapter.showFirstTip();
    }

    public final ScanFileListAdapter adapter;
}
