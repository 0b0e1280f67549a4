/*
 * Memberless listener that BbkSwitchButton.resetListener installs through setCheckedListener.
 */
package app.switchbutton;

import android.widget.BbkMoveBoolButton;

public final class ResetCheckedListener implements BbkMoveBoolButton.OnCheckedChangeListener {
}
