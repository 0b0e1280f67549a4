/*
 * Click listener for the current-picture action on the recognition result screen. It always
 * reports this_pic first. It then either shows a toast when the page has no text or copies the
 * result through copyResult(false).
 */
package app.file.ui.listener;

import android.view.View;

import app.report.EventReporter;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

public final class RecognizeCurrentPageClickListener implements View.OnClickListener {
    private final TextRecognitionResultEditActivity activity;

    public RecognizeCurrentPageClickListener(TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        TextRecognitionResultEditActivity editActivity = activity;
        EventReporter.instance.reportBtnDefault("this_pic");
        if (editActivity.noTextContent) {
            // The toast says that no text was found on the current page.
            ToastUtils.show("当前页面未找到文字");
        } else {
            editActivity.copyResult(false);
        }
    }
}
