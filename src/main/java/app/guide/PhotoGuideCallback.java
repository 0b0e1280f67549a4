/*
 * Process callback for the guide's photo mode. On completion it first creates a new vcode path id,
 * then reports a photo-mode button event with the activity's shot-mode parameters, and only then
 * starts scanning.
 */
package app.guide;

import com.dorrador.bigbang.ocr.activity.NewGuideActivity;

import app.raltevel.api.ProcessCallback;
import app.report.EventReporter;
import app.report.VcodePrefs;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoGuideCallback implements ProcessCallback {
    public final NewGuideActivity activity;

    @Override
    public final void onCompleted() {
        NewGuideActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        VcodePrefs.createVcodePathId();
        EventReporter.instance.reportPhotoModeBtn("photo", false, activity.buildShotModeParams());
        activity.startScan();
    }

    public PhotoGuideCallback(NewGuideActivity newGuideActivity) {
        this.activity = newGuideActivity;
    }
}
