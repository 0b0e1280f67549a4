/*
 * Click listener for the shoot button on the scan file list. It reports entry (1, 5) and notifies
 * AppService of state 0. If an add popup exists, it dismisses the guide and shows the popup with
 * (true, 3); otherwise it opens the camera directly.
 */
package app.file.ui.listener;

import android.view.View;

import app.report.EventReporter;
import app.service.AppService;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.xiaojinzi.component.impl.service.ServiceManager;

public final class ScanShootClickListener implements View.OnClickListener {
    private final ScanFileListHolder holder;

    public ScanShootClickListener(ScanFileListHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        EventReporter.instance.reportEntry(1, 5);
        ServiceManager.get(AppService.class).notifyState(0);
        ScanFileListActivity activity = holder.activity;
        if (activity.addPopup != null) {
            ScanFileListActivity.dismissGuide(activity);
            holder.activity.addPopup.show(true, 3);
        } else {
            activity.cameraHelper.openCamera();
        }
    }
}
