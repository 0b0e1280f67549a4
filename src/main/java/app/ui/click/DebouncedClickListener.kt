package app.ui.click

import android.view.View

/** Handle what is deemed a double click via a global static guard. */
internal class DebouncedClickListener(
    private val action: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickGuard.clickEnabled) {
            // Cleared before the action runs, so any click anywhere in the process is dropped
            // until the reset runs.
            ClickGuard.clickEnabled = false
            // Clicks are enabled again once the posted reset runs.
            v.post(ClickGuard.ClickGuardReset)
            action(v)
        }
    }
}
