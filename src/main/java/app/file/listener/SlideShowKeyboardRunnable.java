/*
 * A task that turns the result page's select mode on. Unlike SlideItemFocusRunnable, it checks no
 * activity state first.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.SlideTextResultItem;

public class SlideShowKeyboardRunnable implements Runnable {
    public final SlideTextResultItem item;

    public SlideShowKeyboardRunnable(SlideTextResultItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        item.resultPageListener.onSelectModeChanged(true);
    }
}
