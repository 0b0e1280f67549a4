/*
 * Handles focus changes of a text result item's editor. Losing focus posts
 * SlideShowKeyboardRunnable after 100 ms when a host callback is set. Gaining focus reports an
 * edit event, marks a save as pending, turns auto-save off and hides the edit tip while storing
 * that it was dismissed. It then tells the host to leave select mode and posts
 * SlideItemFocusRunnable after 100 ms.
 */
package app.file.listener;

import android.view.View;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.file.ui.fragment.SlideTextResultItem;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

import app.report.EventReporter;
import app.storage.KeyValueStore;

public final class TextEditFocusListener implements View.OnFocusChangeListener {
    public final SlideTextResultItem item;

    public TextEditFocusListener(SlideTextResultItem slideTextResultItem) {
        this.item = slideTextResultItem;
    }

    public final void onFocusChange(View view, boolean z) {
        SlideTextResultItem slideTextResultItem = this.item;
        if (!z) {
            TextSlideRecognitionResultFragment.ResultHostCallback resultHostCallback = slideTextResultItem.resultPageListener;
            if (resultHostCallback != null) {
                slideTextResultItem.handler.postDelayed(new SlideShowKeyboardRunnable(slideTextResultItem), 100L);
            }
        } else {
            TextSlideRecognitionResultFragment.ResultHostCallback resultHostCallback2 = slideTextResultItem.resultPageListener;
            // The edit event is reported only while autoSaveEnabled is true, and that flag is
            // cleared just below. Repeated focus gains therefore report once until something sets
            // it true again.
            if (resultHostCallback2 != null && slideTextResultItem.autoSaveEnabled) {
                EventReporter.instance.reportBtnWithMapSubMode("edit", resultHostCallback2.getReportParams());
            }
            slideTextResultItem.pendingSave = true;
            slideTextResultItem.autoSaveEnabled = false;
            TextView textView = slideTextResultItem.popTipView;
            // 0 is View.VISIBLE, so the stored false is written only when the tip was actually
            // showing.
            if (textView != null && textView.getVisibility() == 0) {
                KeyValueStore.instance.store.putBoolean("edit_pop_tip_show", false);
                slideTextResultItem.popTipView.setVisibility(8);
            }
            TextSlideRecognitionResultFragment.ResultHostCallback resultHostCallback3 = slideTextResultItem.resultPageListener;
            if (resultHostCallback3 != null) {
                resultHostCallback3.onSelectModeChanged(false);
                slideTextResultItem.textEditor.postDelayed(new SlideItemFocusRunnable(slideTextResultItem), 100L);
            }
        }
    }
}
