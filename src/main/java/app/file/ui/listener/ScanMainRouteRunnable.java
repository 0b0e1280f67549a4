/*
 * Routes from the scan-complete screen back to the scan screen with document position 2 and the
 * given document type. FinishActivityAction runs on the activity after the navigation.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity;
import com.xiaojinzi.component.impl.Router;

import java.util.Objects;

public final class ScanMainRouteRunnable implements Runnable {
    public final ScanCompleteActivity activity;
    public final String documentType;

    public ScanMainRouteRunnable(ScanCompleteActivity activity, String documentType) {
        this.activity = activity;
        this.documentType = documentType;
    }

    @Override
    public final void run() {
        ScanCompleteActivity activity = this.activity;
        String documentType = this.documentType;
        Objects.requireNonNull(activity);
        // Closing is attached as an after-action, so the activity finishes only once the route has
        // been carried out.
        Router.with(activity).hostAndPath("scan/main").putInt("document_position", 2).putString("document_type", documentType).afterAction(new FinishActivityAction(activity)).forward();
    }
}
