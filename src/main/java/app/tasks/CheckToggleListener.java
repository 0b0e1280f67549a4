/*
 * Toggles a check box when its row is clicked. The checked state is kept as a Boolean tag on the
 * row layout, and the box itself is never read. All four mode branches are identical.
 */
package app.tasks;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

public final class CheckToggleListener implements View.OnClickListener {
    public final int mode;
    public final LinearLayout layout;
    public final AppCompatCheckBox checkBox;

    public CheckToggleListener(LinearLayout layout, AppCompatCheckBox checkBox, int mode) {
        this.mode = mode;
        this.layout = layout;
        this.checkBox = checkBox;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                Object tag = this.layout.getTag();
                // A missing tag counts as unchecked, so the first click checks the box; a tag that
                // is not a Boolean would throw here.
                boolean checked = !(tag != null && (Boolean) tag);
                // The tag is written first so the row's stored state and the box stay in step. If
                // the box is changed elsewhere the tag is not updated, and the next click flips
                // from the tag's value.
                this.layout.setTag(Boolean.valueOf(checked));
                this.checkBox.setChecked(checked);
                return;
            }
            case 1: {
                Object tag = this.layout.getTag();
                boolean checked = !(tag != null && (Boolean) tag);
                this.layout.setTag(Boolean.valueOf(checked));
                this.checkBox.setChecked(checked);
                return;
            }
            case 2: {
                Object tag = this.layout.getTag();
                boolean checked = !(tag != null && (Boolean) tag);
                this.layout.setTag(Boolean.valueOf(checked));
                this.checkBox.setChecked(checked);
                return;
            }
            default: {
                Object tag = this.layout.getTag();
                boolean checked = !(tag != null && (Boolean) tag);
                this.layout.setTag(Boolean.valueOf(checked));
                this.checkBox.setChecked(checked);
                return;
            }
        }
    }
}
