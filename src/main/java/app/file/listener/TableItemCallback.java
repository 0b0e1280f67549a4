/*
 * Reacts to the soft keyboard for a table result item. When the keyboard appears,
 * SlideTableItemRunnable runs on the WebView after 100 ms. When it hides, SlideTableValueRunnable
 * with false is posted only while the item is focused. The keyboard height is not used.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.SlideTableResultItem;

import app.common.KeyboardHeightWatcher;

public class TableItemCallback implements KeyboardHeightWatcher.KeyboardCallback {
    public final SlideTableResultItem item;

    public TableItemCallback(SlideTableResultItem item) {
        this.item = item;
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        item.webView.postDelayed(new SlideTableItemRunnable(this), 100L);
    }

    @Override
    public void onKeyboardHidden(int keyboardHeight) {
        SlideTableResultItem slideTableResultItem = item;
        if (slideTableResultItem.focused) {
            slideTableResultItem.webView.post(new SlideTableValueRunnable(slideTableResultItem, false));
        }
    }
}
