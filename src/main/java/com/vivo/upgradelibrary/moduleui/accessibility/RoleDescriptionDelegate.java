/*
 * Accessibility delegate that adds, to the host view's node info, a role description fetched from
 * BaseDialog with key 64, so screen readers announce that role for the view.
 */
package com.vivo.upgradelibrary.moduleui.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class RoleDescriptionDelegate extends View.AccessibilityDelegate {
    public final BaseDialog owner;

    public RoleDescriptionDelegate(BaseDialog ownerIn) {
        owner = ownerIn;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // The role description goes into the node's extras under this string key, not into a typed
        // field, so it works through the plain extras bundle.
        info.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription",
                BaseDialog.getRoleDescription(64));
    }
}
