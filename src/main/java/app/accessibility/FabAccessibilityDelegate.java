package app.accessibility;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import com.torviria.widget.button.fab.VFabButton;

/**
 * The accessibility node of a VFabButton (kind 0). The merged class's badge role (kind 1) was taken
 * out: it needs the vivo badge drawable (badge.BadgeDrawable), which the tree does not hold, and
 * nothing constructs one.
 */
public final class FabAccessibilityDelegate extends View.AccessibilityDelegate {
    public final Object target;

    public FabAccessibilityDelegate(VFabButton target) {
        this.kind = 0;
        this.target = target;
    }
    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        switch (this.kind) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(host, info);
                VFabButton fabButton = (VFabButton) this.target;
                // When Q is empty, the node keeps what super set, with no description, class name
                // or click action changes.
                if (!TextUtils.isEmpty(fabButton.contentDescription)) {
                    info.setContentDescription(fabButton.contentDescription);
                    // Reported as a Button, and the click action is added or removed to follow the
                    // enabled state.
                    info.setClassName(Button.class.getName());
                    if (fabButton.isEnabled()) {
                        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
                    } else {
                        info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
                    }
                }
                break;
            default:
                super.onInitializeAccessibilityNodeInfo(host, info);
                break;
        }
    }
    public final int kind;
}
