/*
 * Action run after the guide's route: it reports guide step "10" together with the stored guide
 * type (empty if none is stored), then finishes the guide activity. The report is sent before the
 * activity finishes.
 */
package app.guide;

import com.dorrador.bigbang.ocr.activity.NewGuideActivity;
import com.xiaojinzi.component.support.Action;

import app.report.EventReporter;
import app.storage.KeyValueStore;
import kotlin.jvm.internal.Intrinsics;

public final class GuideFinishAction implements Action {
    public final NewGuideActivity activity;
    @Override
    public final void run() {
        NewGuideActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        EventReporter.instance.reportGuideUser("10", KeyValueStore.instance.getString("new_user_guide_type", ""));
        activity.finish();
    }

    public GuideFinishAction(NewGuideActivity activity) {
        this.activity = activity;
    }
}
