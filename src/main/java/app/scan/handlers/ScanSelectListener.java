/*
 * Handles the single or continuous shot selector: value 0 means single, and any other value means
 * continuous. In multi-page mode it stores the choice, reports the chosen mode, and shows a tip
 * that matches it. Otherwise it only hides the tab layout.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

import app.report.EventReporter;
import app.storage.KeyValueStore;

public class ScanSelectListener implements h.f.a.d.b {
    private final com.dorrador.bigbang.ocr.scan.ui.ScannerActivity activity;

    public ScanSelectListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int value) {
        boolean isSingle = value == 0;
        if (activity.isMultiPageMode) {
            activity.isSinglePhoto = isSingle;
            // The recognize type stores its choice under a separate key from every other document
            // type.
            if ("recognize".equals(activity.documentType)) {
                KeyValueStore.instance.store.putBoolean("single_photo_recognize_select", activity.isSinglePhoto);
            } else {
                KeyValueStore.instance.store.putBoolean("single_photo_select", activity.isSinglePhoto);
            }
            if (activity.isSinglePhoto) {
                EventReporter.instance.reportPhotoModeBtn("single_shot", false, activity.buildStatsParams());
            } else {
                EventReporter.instance.reportPhotoModeBtn("continuous_shot", false, activity.buildStatsParams());
            }
            activity.presenter.showTip(activity.getString(
                    activity.isSinglePhoto ? R.string.photo_single_apply : R.string.photo_multi_apply
            ));
        } else {
            activity.setTabLayoutVisible(false);
        }
    }
}
