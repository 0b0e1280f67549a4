/*
 * Action that, when run, closes the scan complete screen by calling finish on the activity stored
 * at construction.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity;
import com.xiaojinzi.component.support.Action;

public class FinishAction implements Action {
    public final ScanCompleteActivity activity;

    public FinishAction(ScanCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
