/*
 * Posts a SlideTableLayoutRunnable with editing set to true to the item's web view. The item's web
 * focus is cleared at once, before that layout runs.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.SlideTableResultItem;

public final class SlideTableHideRunnable implements Runnable {
    public final TableItemCallback task;
    public SlideTableHideRunnable(TableItemCallback tableItemCallback) {
        this.task = tableItemCallback;
    }
    @Override
    public final void run() {
        SlideTableResultItem item = this.task.item;
        item.webView.post(new SlideTableLayoutRunnable(item, true));
        this.task.item.clearWebFocus();
    }
}
