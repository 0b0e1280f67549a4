/*
 * Accessibility delegate like RoleDescriptionDelegate, but it reports the role description
 * BaseDialog returns for key 65 on the host view's node info.
 */
package com.vivo.upgradelibrary.moduleui.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class SecondRoleDescriptionDelegate extends View.AccessibilityDelegate {
    public final BaseDialog owner;

    public SecondRoleDescriptionDelegate(BaseDialog ownerIn) {
        owner = ownerIn;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Only the key passed to getRoleDescription differs from the first delegate; the extras
        // key is the same.
        info.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription",
                BaseDialog.getRoleDescription(65));
    }
}
