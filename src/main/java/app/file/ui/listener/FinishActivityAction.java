/*
 * Router action that closes the scan complete screen when run.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity;
import com.xiaojinzi.component.support.Action;

public class FinishActivityAction implements Action {
    public final ScanCompleteActivity activity;

    public FinishActivityAction(ScanCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
