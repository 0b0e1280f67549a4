/*
 * Listener with no members of its own; BbkSwitchButton.setOnCheckedChangeListener installs it.
 */
package app.switchbutton;

import android.widget.BbkMoveBoolButton;

public final class NoOpCheckedListener implements BbkMoveBoolButton.OnCheckedChangeListener {
}
