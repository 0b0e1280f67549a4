package app.accessibility;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import badge.BadgeDrawable;

import com.torviria.widget.button.fab.VFabButton;

import java.lang.ref.Reference;

/**
 * kind selects the behavior: 0 for a VFabButton target and 1 for a BadgeDrawable target. target is
 * cast to match.
 */
public final class FabAccessibilityDelegate extends View.AccessibilityDelegate {
    public final Object target;

    public FabAccessibilityDelegate(BadgeDrawable target) {
        this.kind = 1;
        this.target = target;
    }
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
                BadgeDrawable badgeDrawable = (BadgeDrawable) this.target;
                if (badgeDrawable != null) {
                    if (!TextUtils.isEmpty(null)) {
                        throw null;
                    }
                    final CharSequence primeText = info.getContentDescription();
                    // Falls back to an empty string when the node has no description.
                    String text = !TextUtils.isEmpty(primeText) ? primeText.toString() : "";
                    Reference<View> anchorViewRef = badgeDrawable.anchorViewRef;
                    // With no anchor view, whether the reference is null or already cleared, every
                    // comma is removed from the description.
                    if ((anchorViewRef != null ? anchorViewRef.get() : null) == null) {
                        info.setContentDescription(text.replace(",", ""));
                    } else {
                        if (!TextUtils.isEmpty(null)) {
                            info.setHintText(null);
                            info.setContentDescription(info.getContentDescription());
                        } else {
                            info.setContentDescription(info.getContentDescription() + (!android.text.TextUtils.isEmpty("") ? "," : ""));
                        }
                    }
                }

                break;
        }
    }
    public final int kind;
}
