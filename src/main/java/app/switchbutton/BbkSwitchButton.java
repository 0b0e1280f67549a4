/*
 * Adapts the platform BbkMoveBoolButton to the SwitchButton contract. createButton must run first,
 * and it builds the view only when the named light style resolves. Until then switchButton is
 * null, so every forwarding method does nothing, the boolean queries return false and getView
 * returns null. Checked state, enabled state and listeners go straight to the wrapped view. The
 * follow-system-color and switch-color calls are instead passed by method name to
 * FoldUtils.invokeMethod. Many contract methods, such as setTouchIntercept and setNotWait, have
 * empty bodies here.
 */
package app.switchbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.BbkMoveBoolButton;

import photopicker.PhotoPickerHelper;
import threading.FoldUtils;

public final class BbkSwitchButton implements SwitchButton {
    /**
     * Null until createButton finds the style, so getView can hand out null.
     */
    public BbkMoveBoolButton switchButton;

    @Override
    public final void createButton(Context context) {
        // getIdentifier returns 0 when no resource matches, which leaves switchButton null and
        // turns the rest of the class into no-ops.
        int identifier = context.getResources().getIdentifier("vivo:style/Vigour.MoveBoolButton.Light", "null", context.getPackageName());
        if (identifier != 0) {
            this.switchButton = new BbkMoveBoolButton(context, null, 0, identifier);
        }
    }

    @Override
    public final boolean performClick() {
        BbkMoveBoolButton bbkMoveBoolButton = this.switchButton;
        if (bbkMoveBoolButton != null) {
            bbkMoveBoolButton.performClick();
        }
        // Returns false whether or not a click was performed, unlike VMoveSwitchButton, which
        // returns the view's own result.
        return false;
    }

    @Override
    public final void setCheckedDirectly(boolean checked) {
        BbkMoveBoolButton bbkMoveBoolButton = this.switchButton;
        if (bbkMoveBoolButton != null) {
            // Makes the same call as setChecked; no different path is taken for the direct variant
            // here.
            bbkMoveBoolButton.setChecked(checked);
        }
    }

    @Override
    public final void setTouchIntercept(boolean intercept) {
    }

    @Override
    public final void setCheckedCallBack(boolean callBack) {
    }

    @Override
    public final void setOpenBlurMaterial(boolean open) {
    }

    @Override
    public final void setCallbackType(int type) {
    }

    @Override
    public final View getView() {
        return this.switchButton;
    }

    @Override
    public final void setAdaptNightMode(boolean adapt) {
    }

    @Override
    public final void setFollowSystemColor(boolean follow) {
        BbkMoveBoolButton bbkMoveBoolButton = this.switchButton;
        if (bbkMoveBoolButton != null) {
            FoldUtils.invokeMethod(bbkMoveBoolButton, "enableFollowSystemColor", new Class[]{Boolean.TYPE}, new Object[]{Boolean.valueOf(follow)}, null);
        }
    }

    @Override
    public final boolean isChecked() {
        // Like the setters, this checks for null and returns false when createButton has not
        // produced a button.
        BbkMoveBoolButton bbkMoveBoolButton = this.switchButton;
        return bbkMoveBoolButton != null && bbkMoveBoolButton.isChecked();
    }

    @Override
    public final boolean isEnabled() {
        // This has the same null handling as isChecked.
        BbkMoveBoolButton bbkMoveBoolButton = this.switchButton;
        return bbkMoveBoolButton != null && bbkMoveBoolButton.isEnabled();
    }

    @Override
    public final void setCheckedListener(Object listener) {
        BbkMoveBoolButton bbkMoveBoolButton = this.switchButton;
        // Any other object, including null, is ignored without error.
        if (bbkMoveBoolButton != null && (listener instanceof BbkMoveBoolButton.OnCheckedChangeListener)) {
            bbkMoveBoolButton.setOnBBKCheckedChangeListener((BbkMoveBoolButton.OnCheckedChangeListener) listener);
        }
    }

    @Override
    public final void setNotWait(boolean notWait) {
    }

    @Override
    public final void setOpenDiffuseLight(boolean open) {
    }

    @Override
    public final void setOnCheckedChangeListener(PhotoPickerHelper photoPickerHelper) {
        BbkMoveBoolButton bbkMoveBoolButton = this.switchButton;
        if (bbkMoveBoolButton != null) {
            // The helper argument is not used; a fresh NoOpCheckedListener is installed on the
            // view instead.
            bbkMoveBoolButton.setOnBBKCheckedChangeListener(new NoOpCheckedListener());
        }
    }

    @Override
    public final void setFocusable(boolean focusable) {
    }

    @Override
    public final void setSwitchColors(ColorStateList... colorStateListArr) {
        BbkMoveBoolButton bbkMoveBoolButton = this.switchButton;
        if (bbkMoveBoolButton != null) {
            // Reads indices 0 through 5, so the array must hold at least six entries or an
            // ArrayIndexOutOfBoundsException is thrown before the call; entries past the sixth are
            // ignored.
            FoldUtils.invokeMethod(bbkMoveBoolButton, "setSwitchColors", new Class[]{ColorStateList.class, ColorStateList.class, ColorStateList.class, ColorStateList.class, ColorStateList.class, ColorStateList.class}, new Object[]{colorStateListArr[0], colorStateListArr[1], colorStateListArr[2], colorStateListArr[3], colorStateListArr[4], colorStateListArr[5]}, null);
        }
    }

    @Override
    public final void setChecked(boolean checked) {
        BbkMoveBoolButton bbkMoveBoolButton = this.switchButton;
        if (bbkMoveBoolButton != null) {
            bbkMoveBoolButton.setChecked(checked);
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        BbkMoveBoolButton bbkMoveBoolButton = this.switchButton;
        if (bbkMoveBoolButton != null) {
            bbkMoveBoolButton.setEnabled(enabled);
        }
    }

    @Override
    public final void resetListener() {
        // Goes through setCheckedListener, whose type check passes because ResetCheckedListener
        // implements the listener interface, and which skips the call when switchButton is null.
        setCheckedListener(new ResetCheckedListener());
    }

    @Override
    public final void setAnnounceStatus(boolean announce) {
    }
}
