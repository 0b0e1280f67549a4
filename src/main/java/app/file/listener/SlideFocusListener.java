/*
 * Reacts to the keyboard showing or hiding for a slide text item. When the keyboard appears,
 * pendingSave is cleared and the text editor loses focus. When the keyboard hides and pendingSave
 * is still set, the result page leaves select mode.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.SlideTextResultItem;

import app.common.KeyboardHeightWatcher;

public class SlideFocusListener implements KeyboardHeightWatcher.KeyboardCallback {
    public final SlideTextResultItem item;

    public SlideFocusListener(SlideTextResultItem item) {
        this.item = item;
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        item.pendingSave = false;
        item.textEditor.clearFocus();
    }

    @Override
    public void onKeyboardHidden(int keyboardHeight) {
        if (item.pendingSave) {
            // Nothing happens if no page listener is attached.
            if (item.resultPageListener != null) {
                item.resultPageListener.onSelectModeChanged(false);
            }
        }
    }
}
