/*
 * Handles the this-picture option. With no text content, it shows a toast saying no text was found
 * on the current page and stops. Otherwise it reports this_pic and calls translateText(false) on
 * the slide fragment.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

import app.report.EventReporter;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

public final class ThisPicClick implements View.OnClickListener {
    public final TextRecognitionResultEditActivity activity;

    public ThisPicClick(TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        if (this.activity.noTextContent) {
            ToastUtils.show("当前页面未找到文字");
        } else {
            EventReporter.instance.reportClick("this_pic");
            this.activity.slideFragment.translateText(false);
        }
    }
}
