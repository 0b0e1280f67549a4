package app.drawable;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.bridge.BottomSheetDialog2;
import app.util2.AndroidUtils;

import com.afollestad.materialdialogs.utils.a_2;
import com.torviria.widget.components.R;
import com.torviria.widget.components.progress.VProgressBar;
import com.torviria.widget.components.switches.VMoveBoolButton;

/**
 * One delegate serves three widgets. `type` picks the widget and `target` is cast to it, so a
 * mismatched pair throws ClassCastException when the callback first runs.
 */
public final class ComponentAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final int type;
    public final KeyEvent.Callback target;

    public ComponentAccessibilityDelegate(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // Type 0 is a VProgressBar and 1 is a VMoveBoolButton. Every other value, not just 2, is
        // treated as a BottomSheetDialog2 here.
        switch (type) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(host, info);
                VProgressBar progressBar = (VProgressBar) target;
                if (progressBar.isEnabled()) {
                    // isIndeterminate
                    if (progressBar.isIndeterminate()) {
                        info.setClassName("");
                        // h0[0] is used unless a_2.p rejects it. Then the formatted default
                        // indeterminate text is the state description.
                        if (!android.text.TextUtils.isEmpty(progressBar.h0[0])) {
                            info.setStateDescription(progressBar.h0[0]);
                        } else {
                            info.setStateDescription(String.format(AndroidUtils.getStringSafe(progressBar.I, R.string.indeterminate_acc_desc), AndroidUtils.getStringSafe(progressBar.I, R.string.indeterminate_acc_def_desc)));
                        }
                    } else {
                        info.setClassName(ProgressBar.class.getName());
                        // Below max, h0[0] becomes the content description, and at or above max,
                        // h0[1] does. A rejected string leaves the default description.
                        if (progressBar.getProgress() < progressBar.getMax()) {
                            if (!android.text.TextUtils.isEmpty(progressBar.h0[0])) {
                                info.setContentDescription(progressBar.h0[0]);
                            }
                        } else {
                            if (!android.text.TextUtils.isEmpty(progressBar.h0[1])) {
                                info.setContentDescription(progressBar.h0[1]);
                            }
                        }
                    }
                }
                break;
            case 1:
                super.onInitializeAccessibilityNodeInfo(host, info);
                VMoveBoolButton button = (VMoveBoolButton) target;
                button.setAccessibilityNodeInfo(info);
                break;
            default:
                super.onInitializeAccessibilityNodeInfo(host, info);
                BottomSheetDialog2 dialog = (BottomSheetDialog2) target;
                // ACTION_DISMISS is advertised only while the dialog is cancelable, matching the
                // check in performAccessibilityAction.
                if (dialog.cancelable) {
                    info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
                    info.setDismissable(true);
                } else {
                    info.setDismissable(false);
                }
                break;
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // Only type 2 handles actions itself. Types 0, 1 and any other value use the default
        // handling.
        switch (type) {
            case 1:
            default:
                return super.performAccessibilityAction(host, action, args);
            case 2:
                if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS) {
                    BottomSheetDialog2 dialog = (BottomSheetDialog2) target;
                    // A dismiss on a non-cancelable dialog is not consumed here and falls to the
                    // default handling.
                    if (dialog.cancelable) {
                        dialog.cancel();
                        return true;
                    }
                }
                return super.performAccessibilityAction(host, action, args);
        }
    }
}
