/*
 * Reports the click to PluginAgent and then dismisses the GuideFilterDialog, with no further
 * forwarding.
 */
package file.ui.dialog;

import android.view.View;

import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class DismissOnlyClickListener implements android.view.View.OnClickListener {
    public final GuideFilterDialog dialog;

    public DismissOnlyClickListener(GuideFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        dialog.dismiss();
    }
}
