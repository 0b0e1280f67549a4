/*
 * On click, reports an all_pic event with a text type and a popup type, then calls exportOrCopy
 * with 1, true and the number of files.
 */
package app.file.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

import java.util.HashMap;

import app.report.EventReporter;

public class TextExportClickListener implements View.OnClickListener {
    public final TextSlideRecognitionResultFragment fragment;

    public TextExportClickListener(TextSlideRecognitionResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> params = new HashMap<>();
        params.put("text_type", "2");
        params.put("popup_type", "export_text_content");
        EventReporter.reportEvent("all_pic", params);
        // A null file list counts as zero files instead of failing.
        int total = fragment.files != null ? fragment.files.size() : 0;
        fragment.exportOrCopy(1, true, total);
    }
}
