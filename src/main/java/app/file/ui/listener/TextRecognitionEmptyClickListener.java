package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.report.EventReporter;

/**
 * Handles the "this picture" option: shows a toast when the current page is empty, otherwise continues.
 */
public final class TextRecognitionEmptyClickListener implements View.OnClickListener {
    public final TextRecognitionResultEditActivity activity;
    public final boolean enabled;

    public TextRecognitionEmptyClickListener(TextRecognitionResultEditActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public final void onClick(View view) {
        TextRecognitionResultEditActivity activity = this.activity;
        boolean enabled = this.enabled;
        // The click is reported on both paths, before the check.
        EventReporter.INSTANCE.reportBtnDefault("this_pic");
        // True means the current page is empty: only the toast is shown and nothing is exported.
        // False copies the current page.
        if (enabled) {
            ToastUtils.showToast(activity.getString(R.string.recognition_excel_empty_current_page));
        } else {
            activity.copyResult(false);
        }
    }
}
