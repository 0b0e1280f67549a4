/*
 * Runnable that swaps a check box's button drawable, so the swap can be handed to an animation
 * listener. Mode 0 sets a fixed red unselected icon; other modes set a themed selector.
 */
package app.tasks;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.dorrador.bigbang.ocr.common.ui.R;
import app.resource.ThemeManager;

public final class CheckboxDrawableSetter implements Runnable {
    public final int mode;
    public final AppCompatCheckBox checkBox;

    public CheckboxDrawableSetter(AppCompatCheckBox appCompatCheckBox, int mode) {
        this.mode = mode;
        this.checkBox = appCompatCheckBox;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                AppCompatCheckBox appCompatCheckBox = this.checkBox;
                int drawableRes = R.drawable.ic_check2_unselect_red;
                appCompatCheckBox.setButtonDrawable(drawableRes);
                return;
            default:
                // Fetching the drawable through ThemeManager instead of by resource id lets the
                // current theme supply it.
                this.checkBox.setButtonDrawable(ThemeManager.getInstance().getDrawable(R.drawable.checkbox_select_selector3));
                return;
        }
    }
}
