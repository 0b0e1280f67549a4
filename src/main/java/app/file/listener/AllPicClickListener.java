/*
 * Click handler for the result fragment. It reports an "all_pic" click first and then calls
 * handleAllPictures(true), so the event is already logged if handling then throws.
 */
package app.file.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

import app.report.EventReporter;

public final class AllPicClickListener implements View.OnClickListener {
    public final TextSlideRecognitionResultFragment f;
    public AllPicClickListener(TextSlideRecognitionResultFragment fragment) {
        this.f = fragment;
    }
    @Override
    public final void onClick(View v) {
        EventReporter.instance.reportClick("all_pic");
        this.f.handleAllPictures(true);
    }
}
