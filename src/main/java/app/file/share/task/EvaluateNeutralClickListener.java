/*
 * Click handler for a neutral button that forwards the click to PluginAgent, logs it and reports
 * the "use" default-button event through EventReporter.
 */
package app.file.share.task;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.report.EventReporter;

public final class EvaluateNeutralClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        LogUtils.a(true, "EvaluateControl", "EvaluateControl: onClick neutral btn");
        EventReporter.instance.reportBtnDefault("use");
    }
}
