/*
 * Click listener that flips a Boolean kept in a layout's tag and mirrors the new value into a
 * checkbox.
 */
package app.ui.dialog2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

public final class CheckToggleClickListener implements View.OnClickListener {

    public final LinearLayout layout;

    public final AppCompatCheckBox checkBox;

    public CheckToggleClickListener(LinearLayout layout, AppCompatCheckBox checkBox) {
        this.layout = layout;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View v) {
        LinearLayout l = this.layout;
        CheckBox cb = this.checkBox;
        Object t = l.getTag();
        // A null tag counts as unchecked, so the first click checks the box; any other tag must be
        // a Boolean.
        boolean c = !(t != null && (boolean) t);
        l.setTag(c);
        cb.setChecked(c);
    }
}
