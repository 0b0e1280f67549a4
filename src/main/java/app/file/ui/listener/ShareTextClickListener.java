/*
 * Click handler for sharing recognized text. It bumps the activity's share counters, tells the
 * slide fragment the page count, and reports an "all_pic" event tagged share_text_content.
 */
package app.file.ui.listener;

import android.view.View;

import app.report.EventReporter;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

import java.util.HashMap;

public final class ShareTextClickListener implements View.OnClickListener {
    public final TextRecognitionResultEditActivity activity;

    @Override
    public final void onClick(View view) {
        activity.shareCount++;
        // A null page list counts as 0; with 2 pages shareCount rises by 1 and shareWordCount by
        // 2. slideFragment is dereferenced unguarded and must be set.
        activity.shareWordCount += activity.scanFiles != null ? activity.scanFiles.size() : 0;
        activity.slideFragment.onExportClick(activity.scanFiles != null ? activity.scanFiles.size() : 0, true);
        HashMap<String, String> map = new HashMap<>();
        map.put("text_type", "2");
        map.put("popup_type", "share_text_content");
        EventReporter.instance.reportBtnWithMap("all_pic", map);
    }

    public ShareTextClickListener(TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }
}
