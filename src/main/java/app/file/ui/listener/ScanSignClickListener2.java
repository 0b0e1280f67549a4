/*
 * Opens the scan/shoot route from the A4 adjust sign flow, after reporting a scan_sign event with
 * the activity's report params, reached through the wrapped A4AdjustSignListener.
 */
package app.file.ui.listener;

import android.view.View;

import com.xiaojinzi.component.impl.Router;

import app.report.EventReporter;

public final class ScanSignClickListener2 implements View.OnClickListener {
    public final A4AdjustSignListener listener;

    public ScanSignClickListener2(A4AdjustSignListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        A4AdjustSignListener outer = this.listener;
        EventReporter.INSTANCE.reportBtnWithMapShare("scan_sign", outer.activity.getReportParams());

        Router.with(outer.activity)
                .hostAndPath("scan/shoot")
                .forward();
    }
}
