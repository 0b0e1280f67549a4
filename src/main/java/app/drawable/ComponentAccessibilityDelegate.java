package app.drawable;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.bridge.BottomSheetDialog2;

/**
 * The accessibility delegate of a BottomSheetDialog2 (type 2). The merged class's VProgressBar
 * (type 0) and VMoveBoolButton (type 1) roles were taken out: nothing constructs them, and they
 * read internals of vivo widgets the tree does not hold.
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
        // Every type, not just 2, is treated as a BottomSheetDialog2 here.
        switch (type) {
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
        // Only type 2 handles actions itself; any other value uses the default handling.
        switch (type) {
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
