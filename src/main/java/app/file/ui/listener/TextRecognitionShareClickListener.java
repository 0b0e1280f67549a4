/*
 * Handles share-text clicks on the recognition result edit screen. It bumps two share counters and
 * reports a this_pic event with text type 1 and popup type share_text_content. It then either
 * shows a toast or starts export through the slide fragment.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.report.EventReporter;
import app.util2.AppUtils;

import java.util.HashMap;

public final class TextRecognitionShareClickListener implements View.OnClickListener {
    public final TextRecognitionResultEditActivity activity;

    public TextRecognitionShareClickListener(final TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TextRecognitionResultEditActivity outer = this.activity;
        // Both counters rise on every click, even when there is no text content to export.
        outer.shareCount++;
        outer.shareWordCount++;
        HashMap map = AppUtils.mapOfPairs("text_type", "1", "popup_type", "share_text_content");
        EventReporter.INSTANCE.reportBtnWithMap("this_pic", map);
        // With no text content a toast is shown instead of exporting.
        if (outer.noTextContent) {
            ToastUtils.show("\u5f53\u524d\u9875\u9762\u672a\u627e\u5230\u6587\u5b57");
        } else {
            outer.slideFragment.onExportClick(1, false);
        }

    }
}
