/*
 * Click handler for exporting recognized text. It bumps the activity's share counters, tells the
 * slide fragment how many pages are involved, and reports an "all_pic" event tagged
 * export_text_content.
 */
package app.file.ui.listener;

import android.view.View;

import app.report.EventReporter;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

import java.util.HashMap;

public final class ExportTextClickListener implements View.OnClickListener {
    public final TextRecognitionResultEditActivity activity;

    @Override
    public final void onClick(View view) {
        activity.shareCount++;
        // A null page list counts as 0; with 3 pages shareCount rises by 1 and shareWordCount by
        // 3. slideFragment is read unguarded and must be set.
        activity.shareWordCount += activity.scanFiles != null ? activity.scanFiles.size() : 0;
        activity.slideFragment.onExportClick(activity.scanFiles != null ? activity.scanFiles.size() : 0, true);
        HashMap<String, String> map = new HashMap<>();
        map.put("text_type", "2");
        map.put("popup_type", "export_text_content");
        EventReporter.instance.reportBtnWithMap("all_pic", map);
    }

    public ExportTextClickListener(TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }
}
