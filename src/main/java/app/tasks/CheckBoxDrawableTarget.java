/*
 * Glide target that takes a loaded image and sets it as the button drawable of an
 * AppCompatCheckBox. The drawable is applied the same way whatever mode holds.
 */
package app.tasks;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class CheckBoxDrawableTarget extends SimpleTarget {
    public final AppCompatCheckBox checkBox;
    public final int mode;

    public CheckBoxDrawableTarget(AppCompatCheckBox checkBox, int mode) {
        this.mode = mode;
        this.checkBox = checkBox;

    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        switch (mode) {
            case 0:
                checkBox.setButtonDrawable((Drawable) resource);
                break;
            default:
                checkBox.setButtonDrawable((Drawable) resource);
                break;
        }
    }
}
