/*
 * Reports the click to PluginAgent, dismisses the GuideFilterDialog, then hands the same clicked
 * view on to that dialog's clickListener.
 */
package file.ui.dialog;

import android.view.View;

import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class DismissAndForwardClickListener implements android.view.View.OnClickListener {
    public final GuideFilterDialog dialog;

    public DismissAndForwardClickListener(GuideFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        dialog.dismiss();
        // The forward comes after dismissal.
        dialog.clickListener.onClick(v);
    }
}
