/*
 * When the all-pictures option is tapped, calls the activity's copyResult with true and then
 * reports an all_pic click. The copy runs before the report.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

import app.report.EventReporter;

public final class AllPicClick implements View.OnClickListener {
    public final TextRecognitionResultEditActivity activity;

    public AllPicClick(TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.copyResult(true);
        EventReporter.instance.reportClick("all_pic");
    }
}
