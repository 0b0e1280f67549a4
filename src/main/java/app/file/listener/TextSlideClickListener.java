/*
 * On a page with no share text shows a fixed toast; otherwise reports a this_pic button event and
 * calls translate with false.
 */
package app.file.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.report.EventReporter;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

public final class TextSlideClickListener implements View.OnClickListener {
    public final TextSlideRecognitionResultFragment fragment;

    public TextSlideClickListener(TextSlideRecognitionResultFragment fm) {
        this.fragment = fm;
    }

    @Override
    public final void onClick(View v) {
        TextSlideRecognitionResultFragment fm = fragment;
        // emptyShareText gates everything, so no event is reported and no translation starts for a
        // page without text.
        if (fm.emptyShareText) {
            ToastUtils.showToast("当前页面未找到文字");
        } else {
            EventReporter.instance.reportBtnDefault("this_pic");
            fm.translate(false);
        }
    }
}
