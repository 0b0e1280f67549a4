package app.ocr.core.modules.file.ui.activity;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.DocumentEditActivity;

/**
 * DocumentEditActivity.onProgress on the main thread: the progress dialog's tip shows how many
 * pages are recognized, e.g. "2/5".
 */
public class ProgressRunnable implements Runnable {
    public final DocumentEditActivity activity;
    public final int pos;
    public final int total;

    public ProgressRunnable(DocumentEditActivity activity, int pos, int total) {
        this.activity = activity;
        this.pos = pos;
        this.total = total;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null) {
            activity.progressDialog.showTip(activity.getString(R.string.recognizing) + " " + pos + "/" + total);
        }
    }
}
