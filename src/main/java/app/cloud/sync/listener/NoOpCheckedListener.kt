/*
 * Toggle listener that ignores every toggle and leaves the view alone.
 */
package app.cloud.sync.listener

import android.view.View
import app.ui.dialog2.ToggleClickListener

class NoOpCheckedListener : ToggleClickListener() {
    override fun onToggled(view: View?, isOn: Boolean) {
        // No operation here.
    }
}
