/*
 * Click handler that reports an "all_pic" button event and then asks the activity's slide fragment
 * to translate text, passing true.
 */
package app.file.ui.listener;

import android.view.View;

import app.report.EventReporter;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

public final class AllPicClickListener2 implements View.OnClickListener {
    public final TextRecognitionResultEditActivity activity;

    public AllPicClickListener2(TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The event is reported before translateText is called.
        EventReporter.instance.reportBtnDefault("all_pic");
        activity.slideFragment.translateText(true);
    }
}
