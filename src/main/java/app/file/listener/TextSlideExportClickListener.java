/*
 * Exports the current page's text: a page without share text gets a toast, otherwise a this_pic
 * event is reported with text_type 1, the scan sub-mode and popup_type export_text_content, then
 * exportOrCopy(1, false, 1) runs only when currentIndex is valid for files.
 */
package app.file.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.util2.AppUtils;
import app.report.EventReporter;
import app.report.VcodePrefs;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

import java.util.HashMap;

public final class TextSlideExportClickListener implements View.OnClickListener {
    public final TextSlideRecognitionResultFragment fragment;

    public TextSlideExportClickListener(TextSlideRecognitionResultFragment fm) {
        this.fragment = fm;
    }

    @Override
    public final void onClick(View v) {
        TextSlideRecognitionResultFragment fm = this.fragment;
        if (fm.emptyShareText) {
            ToastUtils.showToast("当前页面未找到文字");
        } else {
            HashMap params = app.util2.AppUtils.singletonMap("text_type", "1");
            params.put("sub_mode", VcodePrefs.getScanMode());
            params.put("popup_type", "export_text_content");
            EventReporter.instance.reportBtnWithMap("this_pic", params);
            // Reporting happens before this check, so the event is sent even when an invalid index
            // means nothing is exported.
            if (AppUtils.isIndexValid(fm.currentIndex, fm.files)) {
                fm.exportOrCopy(1, false, 1);
            }
        }
    }
}
