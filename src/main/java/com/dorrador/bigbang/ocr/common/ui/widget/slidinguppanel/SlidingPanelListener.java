package com.dorrador.bigbang.ocr.common.ui.widget.slidinguppanel;

/** Told how far the sliding panel is open (0 collapsed .. 1 expanded) and when its state settles. */
public interface SlidingPanelListener {
    void onPanelSlide(float slideOffset);

    void onPanelStateChanged(SlidingUpPanelLayout.PanelState newState);
}
