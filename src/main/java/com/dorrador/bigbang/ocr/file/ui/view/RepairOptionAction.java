/*
 * Runs the chosen repair option after the mobile-data tip step, then shows the panel's confirm
 * icon.
 */
package com.dorrador.bigbang.ocr.file.ui.view;

import app.tasks.MobileDataTipHelper;

import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;

public final class RepairOptionAction extends MobileDataTipHelper {

    /**
     * 0 selects demoire; any other value selects deshadow.
     */
    public final int mode;
    public final RepairBottomPanel host;

    public RepairOptionAction(RepairBottomPanel host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onProceed() {
        if (mode == 0) {
            host.listener.onDemoireSelected();
            ViewUtils2.setVisibility(0, host.sureIcon);
        } else {
            host.listener.onDeshadowSelected();
            ViewUtils2.setVisibility(0, host.sureIcon);
        }
    }
}
