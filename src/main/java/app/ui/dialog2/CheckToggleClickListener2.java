/*
 * Toggles a Boolean kept in a layout's tag on each click and copies it onto a checkbox, so the
 * tag, not the checkbox, holds the state.
 */
package app.ui.dialog2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

public final class CheckToggleClickListener2 implements View.OnClickListener {
    public final AppCompatCheckBox checkBox;
    public final LinearLayout tagView;

    public CheckToggleClickListener2(LinearLayout linearLayout, AppCompatCheckBox appCompatCheckBox) {
        this.tagView = linearLayout;
        this.checkBox = appCompatCheckBox;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LinearLayout linearLayout = this.tagView;
        CheckBox checkBox = this.checkBox;
        Object tag = linearLayout.getTag();
        // The tag must be null or a Boolean; null counts as false, so the first click stores true
        // and checks the box, and the next one clears both.
        boolean z = !(tag != null && ((Boolean) tag).booleanValue());
        linearLayout.setTag(Boolean.valueOf(z));
        checkBox.setChecked(z);
    }
}
