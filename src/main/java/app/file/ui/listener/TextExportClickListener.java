/*
 * Click handler for exporting recognized text from the result edit screen. Each click bumps both
 * share counters and reports a "this_pic" event carrying the text type, scan sub-mode and popup
 * type. After that it either shows an empty-page toast or asks the slide fragment to export.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.report.EventReporter;
import app.report.VcodePrefs;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

import java.util.HashMap;

public final class TextExportClickListener implements View.OnClickListener {
    public final TextRecognitionResultEditActivity activity;
    /**
     * Fixed when the listener is built, so a page that changes later keeps the value it had at
     * creation time.
     */
    public final boolean isEmpty;

    public TextExportClickListener(TextRecognitionResultEditActivity activity, boolean isEmpty) {
        this.activity = activity;
        this.isEmpty = isEmpty;
    }

    @Override
    public final void onClick(View view) {
        TextRecognitionResultEditActivity activity = this.activity;
        boolean isEmpty = this.isEmpty;
        activity.shareCount++;
        activity.shareWordCount++;
        HashMap singletonMap = AppUtils.singletonMap("text_type", "1");
        singletonMap.put("sub_mode", VcodePrefs.getScanMode());
        singletonMap.put("popup_type", "export_text_content");
        EventReporter.instance.reportBtnWithMap("this_pic", singletonMap);
        if (isEmpty) {
            ToastUtils.showToast(activity.getString(R.string.recognition_excel_empty_current_page));
        } else {
            // Export runs only for a non-empty page; the counters and report above happen in both
            // cases.
            activity.slideFragment.onExportClick(1, false);
        }
    }
}
