/*
 * Runnable that makes the owner dialog's content view send a hover-enter accessibility event.
 */
package com.vivo.upgradelibrary.moduleui.accessibility;

public final class SendAccessibilityEventTask implements Runnable {
    public final BaseDialog owner;

    public SendAccessibilityEventTask(BaseDialog ownerIn) {
        owner = ownerIn;
    }

    @Override
    public final void run() {
        // 128 = AccessibilityEvent.TYPE_VIEW_HOVER_ENTER
        owner.contentView.sendAccessibilityEvent(128);
    }
}
