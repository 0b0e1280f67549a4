/*
 * Base click listener that passes a layout's Boolean tag to subclasses as a checked state through
 * onToggled, without changing the tag; a null tag reads as false.
 */
package app.ui.dialog2;

import android.view.View;
import android.widget.LinearLayout;

import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import java.lang.ref.WeakReference;

public abstract class ToggleClickListener implements View.OnClickListener {
        public WeakReference<LinearLayout> layoutRef;

        @Override
        public void onClick(View v) {
            PluginAgent.onClick(v);
            // With no layout reference, or once it has been cleared, onToggled is not called,
            // though PluginAgent.onClick has already run.
            if (layoutRef == null) {
                return;
            }
            LinearLayout layout = layoutRef.get();
            if (layout != null) {
                Object tag = layout.getTag();
                onToggled(v, tag != null && (boolean) tag);
            }
        }

        public abstract void onToggled(View v, boolean isChecked);
}
