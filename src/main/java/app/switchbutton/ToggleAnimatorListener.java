package app.switchbutton;

import com.torviria.core.utils.TorviRiaLog;

import android.animation.Animator;
import android.view.animation.PathInterpolator;

import com.torviria.core.utils.ViewUtils;
import com.torviria.widget.components.R;
import com.torviria.widget.components.switches.VMoveBoolButton;

import app.util2.AppUtils2;

/**
 * Listens to one toggle animation of a VMoveBoolButton; mode 0 handles the off-to-on run and any
 * other value handles the on-to-off run, as the log prefixes show. At start it may pin one
 * progress field. At end it restores an animator's interpolator, logs the state and may call the
 * button's method i. On both end and cancel it clears one keyed view tag. Cancel skips the
 * interpolator reset and the call to i, and repeats are ignored.
 */
public final class ToggleAnimatorListener implements Animator.AnimatorListener {
    public final int mode;
    public final VMoveBoolButton button;

    public ToggleAnimatorListener(VMoveBoolButton vMoveBoolButton, int i) {
        this.mode = i;
        this.button = vMoveBoolButton;
    }

    private final void fadeInStart(Animator animator) {
    }

    private final void fadeOutStart(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        VMoveBoolButton vMoveBoolButton = this.button;
        switch (this.mode) {
            case 0: {
                StringBuilder sb = new StringBuilder("off->on: onAnimationCancel,mChecked=");
                sb.append(vMoveBoolButton.B);
                sb.append(" needCallback=");
                sb.append(vMoveBoolButton.X0);
                sb.append(" mCallBackType=");
                TorviRiaLog.logDebugTagged("vcomponents_6.0.1.4", sb.append(vMoveBoolButton.D1).toString());
                int i = R.id.torviria_vmoveboolbutton_rotateloading_ringEndColor_rom15_0;
                // Reads the shared interpolator so its holder class is initialized.
                PathInterpolator interpolator = ViewUtils.standardInterpolator;
                // setTag with null clears the value stored under this id, and onAnimationEnd
                // clears the same id, so a cancelled run and a finished run leave the tag in the
                // same empty state.
                vMoveBoolButton.setTag(i, null);
                return;
            }
            default: {
                StringBuilder sb2 = new StringBuilder("on->off: onAnimationCancel,mChecked=");
                sb2.append(vMoveBoolButton.B);
                sb2.append(" needCallback=");
                sb2.append(vMoveBoolButton.X0);
                sb2.append(" mCallBackType=");
                TorviRiaLog.logDebugTagged("vcomponents_6.0.1.4", sb2.append(vMoveBoolButton.D1).toString());
                int i2 = R.id.torviria_vmoveboolbutton_rotateloading_ringEndColor_rom15_0;
                // Reads the shared interpolator so its holder class is initialized.
                PathInterpolator interpolator = ViewUtils.standardInterpolator;
                vMoveBoolButton.setTag(i2, null);
                return;
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        VMoveBoolButton vMoveBoolButton = this.button;
        switch (this.mode) {
            case 0: {
                // Sets D0 as R0's interpolator once the off-to-on run completes; the on-to-off
                // branch does the same for Q0, and cancel does neither.
                vMoveBoolButton.R0.setInterpolator(vMoveBoolButton.D0);
                StringBuilder sb = new StringBuilder("off->on: onAnimationEnd,mChecked=");
                sb.append(vMoveBoolButton.B);
                sb.append(" needCallback=");
                sb.append(vMoveBoolButton.X0);
                sb.append(" mCallBackType=");
                TorviRiaLog.logDebugTagged("vcomponents_6.0.1.4", sb.append(vMoveBoolButton.D1).toString());
                // Equivalent to X0 && (touch exploration on || D1 == 1). With X0 true, D1 0 and
                // touch exploration off, i is skipped; turning touch exploration on or setting D1
                // to 1 makes it run; with X0 false it never runs.
                if ((AppUtils2.isTouchExplorationEnabled(vMoveBoolButton.r) && vMoveBoolButton.X0) || (vMoveBoolButton.X0 && vMoveBoolButton.D1 == 1)) {
                    vMoveBoolButton.i();
                }
                int i = R.id.torviria_vmoveboolbutton_rotateloading_ringEndColor_rom15_0;
                // Reads the shared interpolator so its holder class is initialized.
                PathInterpolator interpolator = ViewUtils.standardInterpolator;
                vMoveBoolButton.setTag(i, null);
                return;
            }
            default: {
                vMoveBoolButton.Q0.setInterpolator(vMoveBoolButton.D0);
                StringBuilder sb2 = new StringBuilder("on->off: onAnimationEnd,mChecked=");
                sb2.append(vMoveBoolButton.B);
                sb2.append(" needCallback=");
                sb2.append(vMoveBoolButton.X0);
                sb2.append(" mCallBackType=");
                TorviRiaLog.logDebugTagged("vcomponents_6.0.1.4", sb2.append(vMoveBoolButton.D1).toString());
                if ((AppUtils2.isTouchExplorationEnabled(vMoveBoolButton.r) && vMoveBoolButton.X0) || (vMoveBoolButton.X0 && vMoveBoolButton.D1 == 1)) {
                    vMoveBoolButton.i();
                }
                int i2 = R.id.torviria_vmoveboolbutton_rotateloading_ringEndColor_rom15_0;
                // Reads the shared interpolator so its holder class is initialized.
                PathInterpolator interpolator = ViewUtils.standardInterpolator;
                vMoveBoolButton.setTag(i2, null);
                return;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        // Repeats do nothing in either mode.
        int i = this.mode;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        VMoveBoolButton vMoveBoolButton = this.button;
        switch (this.mode) {
            case 0:
                // When SwitchButton.isLargeFontScale holds (a foldable device with ROM version at
                // most 6.0), the off-to-on run sets J0 from H0 before any frame arrives; otherwise
                // nothing changes.
                if (SwitchButton.isLargeFontScale(vMoveBoolButton.r)) {
                    vMoveBoolButton.J0 = vMoveBoolButton.H0;
                    return;
                }
                return;
            default:
                if (SwitchButton.isLargeFontScale(vMoveBoolButton.r)) {
                    // The on-to-off run mirrors this by copying G0 into I0; these are the same
                    // fields that ProgressUpdateListener modes 0 and 1 write on each frame.
                    vMoveBoolButton.I0 = vMoveBoolButton.G0;
                    return;
                }
                return;
        }
    }
}
