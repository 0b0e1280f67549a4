/*
 * Click listener that reports a scan_sign event tagged with the holder activity's page name, then
 * routes to scan/shoot; the report is sent before navigation starts.
 */
package app.file.ui.listener;

import android.view.View;

import app.report.EventReporter;

import com.xiaojinzi.component.impl.Router;

public final class ScanSignClickListener implements View.OnClickListener {
    private final ColorAdjustHolder2 holder;

    public ScanSignClickListener(ColorAdjustHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ColorAdjustHolder2 colorHolder = holder;
        EventReporter.instance.reportEvent("scan_sign", colorHolder.activity.getPageName());
        Router.with(colorHolder.activity).hostAndPath("scan/shoot").forward();
    }
}
