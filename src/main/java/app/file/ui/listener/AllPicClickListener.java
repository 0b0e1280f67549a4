/*
 * Click handler that copies the recognition result from TextRecognitionResultEditActivity with the
 * true flag, then reports an "all_pic" click event; because the copy runs first, an exception
 * there skips the report.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

import app.report.EventReporter;

public final class AllPicClickListener implements View.OnClickListener {
    public final TextRecognitionResultEditActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.copyResult(true);
        EventReporter.instance.reportClick("all_pic");
    }

    public AllPicClickListener(TextRecognitionResultEditActivity textRecognitionResultEditActivity) {
        this.activity = textRecognitionResultEditActivity;
    }
}
