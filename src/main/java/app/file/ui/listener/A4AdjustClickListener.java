/*
 * Click handler for a view in A4AdjustActivity: it reports the click through PluginAgent first,
 * then opens the repair panel by calling showRepairPanel(true) on the held activity.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class A4AdjustClickListener implements View.OnClickListener {
    public final A4AdjustActivity this$0;

    public A4AdjustClickListener(A4AdjustActivity a4AdjustActivity) {
        this.this$0 = a4AdjustActivity;
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        this.this$0.showRepairPanel(true);
    }
}
