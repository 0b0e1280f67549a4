/*
 * Click handler that reports a "this_pic" click and then branches on the fragment's noTextOnPage
 * flag: it shows a toast or asks the fragment to handle the current picture.
 */
package app.file.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.report.EventReporter;

public final class CurrentPicClickListener implements View.OnClickListener {
    public final TextSlideRecognitionResultFragment f;
    public CurrentPicClickListener(TextSlideRecognitionResultFragment fragment) {
        this.f = fragment;
    }
    @Override
    public final void onClick(View v) {
        EventReporter.instance.reportClick("this_pic");
        if (this.f.noTextOnPage) {
            ToastUtils.show("\u5f53\u524d\u9875\u9762\u672a\u627e\u5230\u6587\u5b57");
        } else {
            // Only the branch for a page with text reaches this call. A page flagged noTextOnPage
            // never triggers handleCurrentPicture.
            this.f.handleCurrentPicture(false);
        }
    }
}
