/*
 * Keeps a reference to the SlidingUpPanelLayout it was built for and adds no behavior beyond
 * FolderBusiness.
 */
package com.dorrador.bigbang.ocr.common.ui.widget.slidinguppanel;

import app.net.FolderBusiness;

public final class PanelSlideAdapter extends FolderBusiness {
    public final SlidingUpPanelLayout panelLayout;

    public PanelSlideAdapter(SlidingUpPanelLayout slidingUpPanelLayout) {
        this.panelLayout = slidingUpPanelLayout;
    }
}
