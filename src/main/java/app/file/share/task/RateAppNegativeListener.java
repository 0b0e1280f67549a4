/*
 * Handles the negative button of the rate-app prompt. It reports and logs the click, sends the
 * "gossip" button event, opens the feedback screen through the router with the stored context, and
 * posts a StartEvent on the default EventBus.
 */
package app.file.share.task;

import android.content.Context;
import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.impl.Router;

import app.bean.event.StartEvent;
import app.report.EventReporter;

public final class RateAppNegativeListener implements View.OnClickListener {

    public final Context context;

    public RateAppNegativeListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        LogUtils.log(true, "EvaluateControl", "EvaluateControl: onClick negative btn");
        EventReporter.instance.reportBtnDefault("gossip");
        Router.with(context).host("person_host").path("feedback_activity").navigate();
        org.greenrobot.eventbus.EventBus.getDefault().post(new StartEvent());
    }
}
