/*
 * On a successful save, this sets save type "2", releases the document image processor if one is
 * registered, and closes the A4 adjust activity.
 */
package app.file.ui.listener;

import app.raltevel.api.DocumentImageProcessor;
import app.scan.sync.task.BooleanObserver;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.xiaojinzi.component.impl.service.ServiceManager;

public class A4AdjustFinishAction extends BooleanObserver {
    private final A4AdjustActivity activity;

    public A4AdjustFinishAction(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void finish() {
        this.activity.setSaveType("2");
        // A null lookup only skips release; the activity is finished in both cases.
        DocumentImageProcessor api = ServiceManager.get(DocumentImageProcessor.class);
        if (api != null) {
            api.release();
        }
        this.activity.finish();
    }
}
