/*
 * Click handler that only forwards the view to PluginAgent.onClick. The activity passed to the
 * constructor is not stored.
 */
package app.callbacks;

import android.view.View;

import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class PluginClickListener implements View.OnClickListener {
    public PluginClickListener(MainActivity mainActivity) {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PluginAgent.onClick(view);
    }
}
