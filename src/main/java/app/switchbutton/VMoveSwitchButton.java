/*
 * Adapts VMoveBoolButton to the SwitchButton contract, and createButton picks the concrete view
 * class from the device and ROM version. Most methods forward to the view only when it exists, so
 * calls made before createButton are dropped. isChecked and isEnabled dereference the view
 * directly and need createButton to have run first. Listener wiring goes through CheckedCallback,
 * which setCheckedListener accepts because it is a PointerBinder.
 */
package app.switchbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import com.torviria.widget.components.switches.VMoveBoolButton;

import photopicker.PhotoPickerHelper;
import threading.FoldUtils;
import app.util2.AppUtils2;

public final class VMoveSwitchButton implements SwitchButton {
    /**
     * Null until createButton runs; getView returns it as is, so it yields null before then.
     */
    public VMoveBoolButton switchButton;

    @Override
    public final void createButton(Context context) {
        // A foldable device with ROM 5.5 gets an AnimatorEndCallback, which the assignment shows
        // is a VMoveBoolButton subtype. At 6.0, or on a non-foldable device, the plain
        // VMoveBoolButton is built. This test is strictly below 6.0, while
        // SwitchButton.isLargeFontScale accepts 6.0 too.
        if (FoldUtils.isFoldable() && AppUtils2.getMergedRomVersion(context) < 6.0f) {
            this.switchButton = new AnimatorEndCallback(context, null);
        } else {
            this.switchButton = new VMoveBoolButton(context, null);
        }
    }

    @Override
    public final boolean performClick() {
        VMoveBoolButton vMoveBoolButton = this.switchButton;
        if (vMoveBoolButton != null) {
            // Returns the view's own result, unlike BbkSwitchButton, which always reports false.
            return vMoveBoolButton.performClick();
        }
        return false;
    }

    @Override
    public final void setCheckedDirectly(boolean z) {
        VMoveBoolButton vMoveBoolButton = this.switchButton;
        if (vMoveBoolButton != null) {
            vMoveBoolButton.setCheckedDirectly(z);
        }
    }

    @Override
    public final void setTouchIntercept(boolean z) {
        VMoveBoolButton vMoveBoolButton = this.switchButton;
        if (vMoveBoolButton != null) {
            vMoveBoolButton.setTouchIntercept(z);
        }
    }

    @Override
    public final void setCheckedCallBack(boolean z) {
        VMoveBoolButton vMoveBoolButton = this.switchButton;
        if (vMoveBoolButton != null) {
            vMoveBoolButton.setCheckedCallBack(z);
        }
    }

    @Override
    public final void setOpenBlurMaterial(boolean z) {
        VMoveBoolButton vMoveBoolButton = this.switchButton;
        if (vMoveBoolButton != null) {
            vMoveBoolButton.setOpenBlurMaterial(z);
        }
    }

    @Override
    public final void setCallbackType(int i) {
        VMoveBoolButton vMoveBoolButton = this.switchButton;
        if (vMoveBoolButton != null) {
            vMoveBoolButton.setCallbackType(i);
        }
    }

    @Override
    public final View getView() {
        return this.switchButton;
    }

    @Override
    public final void setAdaptNightMode(boolean z) {
        VMoveBoolButton vMoveBoolButton = this.switchButton;
        if (vMoveBoolButton != null) {
            vMoveBoolButton.setAdaptNightMode(z);
        }
    }

    @Override
    public final void setFollowSystemColor(boolean z) {
        VMoveBoolButton vMoveBoolButton = this.switchButton;
        // Returns early when the view is missing, when f2 is 0, or when V already equals the
        // requested value, so r runs only on a real change. For example, with V false, follow true
        // and a non-zero f2, V is set and r runs once, and a repeat call does nothing.
        if (vMoveBoolButton == null || vMoveBoolButton.f2 == 0 || vMoveBoolButton.V == z) {
            return;
        }
        vMoveBoolButton.V = z;
        vMoveBoolButton.r();
    }

    @Override
    public final boolean isChecked() {
        // Reads the view's B field rather than a getter, and throws NullPointerException if
        // createButton has not run.
        return this.switchButton.B;
    }

    @Override
    public final boolean isEnabled() {
        // Same precondition as isChecked, since there is no null check.
        return this.switchButton.isEnabled();
    }

    @Override
    public final void setCheckedListener(Object obj) {
        VMoveBoolButton vMoveBoolButton = this.switchButton;
        // Only PointerBinder objects are accepted; anything else, including null, is ignored and
        // the previous listener stays in place.
        if (vMoveBoolButton != null && (obj instanceof PointerBinder)) {
            vMoveBoolButton.setOnBBKCheckedChangeListener((PointerBinder) obj);
        }
    }

    @Override
    public final void setAccessibilityImportance(int i) {
        VMoveBoolButton vMoveBoolButton = this.switchButton;
        if (vMoveBoolButton != null) {
            vMoveBoolButton.setImportantForAccessibility(i);
        }
    }

    @Override
    public final void setNotWait(boolean z) {
        VMoveBoolButton vMoveBoolButton = this.switchButton;
        if (vMoveBoolButton != null) {
            vMoveBoolButton.setNotWait(z);
        }
    }

    @Override
    public final void setOpenDiffuseLight(boolean z) {
        VMoveBoolButton vMoveBoolButton = this.switchButton;
        if (vMoveBoolButton != null) {
            vMoveBoolButton.setOpenDiffuseLight(z);
        }
    }

    @Override
    public final void setOnCheckedChangeListener(PhotoPickerHelper photoPickerHelper) {
        VMoveBoolButton vMoveBoolButton = this.switchButton;
        if (vMoveBoolButton != null) {
            // Wraps the helper in a mode-1 CheckedCallback; resetListener uses the no-argument,
            // mode-0 form instead.
            vMoveBoolButton.setOnBBKCheckedChangeListener(new CheckedCallback(photoPickerHelper));
        }
    }

    @Override
    public final void setFocusable(boolean z) {
        VMoveBoolButton vMoveBoolButton = this.switchButton;
        if (vMoveBoolButton != null) {
            vMoveBoolButton.setFocusable(z);
        }
    }

    @Override
    public final void setFocusableInTouchMode(boolean z) {
        VMoveBoolButton vMoveBoolButton = this.switchButton;
        if (vMoveBoolButton != null) {
            vMoveBoolButton.setFocusableInTouchMode(z);
        }
    }

    @Override
    public final void setSwitchColors(ColorStateList... colorStateListArr) {
        VMoveBoolButton vMoveBoolButton = this.switchButton;
        if (vMoveBoolButton != null) {
            // Forwards the whole array unchanged, so unlike BbkSwitchButton no fixed count of six
            // entries is read here.
            vMoveBoolButton.setSwitchColors(colorStateListArr);
        }
    }

    @Override
    public final void setChecked(boolean z) {
        VMoveBoolButton vMoveBoolButton = this.switchButton;
        if (vMoveBoolButton != null) {
            vMoveBoolButton.setChecked(z);
        }
    }

    @Override
    public final void setEnabled(boolean z) {
        VMoveBoolButton vMoveBoolButton = this.switchButton;
        if (vMoveBoolButton != null) {
            vMoveBoolButton.setEnabled(z);
        }
    }

    @Override
    public final void resetListener() {
        // Goes through setCheckedListener, whose PointerBinder check passes for CheckedCallback,
        // and is dropped when switchButton is null.
        setCheckedListener(new CheckedCallback());
    }

    @Override
    public final void setAnnounceStatus(boolean z) {
        VMoveBoolButton vMoveBoolButton = this.switchButton;
        if (vMoveBoolButton != null) {
            vMoveBoolButton.setAnnounceStatusForAccessibility(z);
        }
    }
}
