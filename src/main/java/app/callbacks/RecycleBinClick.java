/*
 * Click handler that opens the recycle bin screen. It reports the cloud-open event, sets the cloud
 * manager's type to 0, and routes to recycle_bin_activity.
 */
package app.callbacks;

import android.view.View;

import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.impl.Router;

import app.cloud.api.CloudManager;
import app.report.EventReporter;

public class RecycleBinClick implements View.OnClickListener {
    public final MainActivity activity;
    public final CloudManager cloudManager;

    public RecycleBinClick(MainActivity mainActivity, CloudManager cloudManager) {
        this.activity = mainActivity;
        this.cloudManager = cloudManager;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PluginAgent.onClick(view);
        EventReporter.instance.reportCloudOpen(1, 5);
        // The type is set before navigating, so it is already in place when the route starts.
        this.cloudManager.setCloudType(0);
        MainActivity mainActivity = this.activity;
        Router.with(mainActivity).host("Router").path("recycle_bin_activity").navigate();
    }
}
