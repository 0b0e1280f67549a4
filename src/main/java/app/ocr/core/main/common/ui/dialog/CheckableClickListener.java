package app.ocr.core.main.common.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.lang.ref.WeakReference;

/**
 * A dialog button's action that also learns whether the dialog's check box was ticked.
 * checkLayoutRef is the layout holding the check box, when the dialog shows one.
 */
public abstract class CheckableClickListener {
    public WeakReference<? extends ViewGroup> checkLayoutRef;

    public abstract void onClick(View view, boolean checked);

    /** Whether the check box in checkLayoutRef is ticked; false when there is none. */
    public boolean isChecked() {
        ViewGroup layout = checkLayoutRef != null ? checkLayoutRef.get() : null;
        if (layout == null) {
            return false;
        }
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof CompoundButton) {
                return ((CompoundButton) child).isChecked();
            }
        }
        return false;
    }
}
