/*
 * Passes correction card events to CorrectionActivity. A retake request becomes onMoreClicked, and
 * the card's state changes turn touch on the sliding panel off or on, or hide the panel. Each
 * panel step checks slidingPanel for null first, so events that arrive while no panel is set are
 * ignored.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.dorrador.bigbang.ocr.common.ui.widget.slidinguppanel.SlidingUpPanelLayout;
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CorrectionCardView;

public final class CorrectionCardListener implements CorrectionCardView.CardViewListener {
    public final CorrectionActivity activity;

    public CorrectionCardListener(CorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTakeAgain() {
        CorrectionActivity activity = this.activity;
        activity.onMoreClicked();
    }

    @Override
    public final void collapsed() {
        SlidingUpPanelLayout panelLayout = activity.slidingPanel;
        if (panelLayout != null) {
            panelLayout.setTouchEnabled(false);
        }
    }

    @Override
    public final void expanded() {
        SlidingUpPanelLayout panelLayout = activity.slidingPanel;
        if (panelLayout != null) {
            panelLayout.setTouchEnabled(true);
        }
    }

    /**
     * Hides the panel outright rather than moving it to a collapsed state.
     */
    @Override
    public final void toCollapsed() {
        SlidingUpPanelLayout panelLayout = activity.slidingPanel;
        if (panelLayout != null) {
            panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }
}
