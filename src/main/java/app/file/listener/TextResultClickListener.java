/*
 * On click, copies the fragment's text to the clipboard with true as the flag, then reports an
 * all_pic button event; the copy runs before the report.
 */
package app.file.listener;

import android.view.View;

import app.report.EventReporter;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

public final class TextResultClickListener implements View.OnClickListener {

    public final TextSlideRecognitionResultFragment fragment;

    public TextResultClickListener(TextSlideRecognitionResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.copyToClipboard(true);
        EventReporter.instance.reportBtnDefault("all_pic");
    }
}
