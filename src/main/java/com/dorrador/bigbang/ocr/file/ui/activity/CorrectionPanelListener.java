/*
 * Keeps CorrectionActivity's content height and result views in step with a sliding-up panel.
 * onPanelStateChanged records in panelOffset whether the panel last anchored (1) or was hidden
 * (0), and animates the content height when it anchors. onPanelSlide uses that flag to resize
 * content while the panel is dragged from an anchored state. When the slide offset reaches 0 on
 * first load, it resets the selection, scroll position and card views. The expanded state moves
 * the correction image to contentOffset.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;
import android.widget.ScrollView;

import com.dorrador.bigbang.ocr.common.ui.widget.slidinguppanel.SlidingPanelListener;
import com.dorrador.bigbang.ocr.common.ui.widget.slidinguppanel.SlidingUpPanelLayout;
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CorrectionCardView;
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CorrectionImageView;
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CorrectionView;

public final class CorrectionPanelListener implements SlidingPanelListener {
    public final CorrectionActivity activity;
    /**
     * Set to 1.0 when the panel anchors and to 0.0 when it is hidden; other states leave it
     * unchanged, so slide resizing happens only between an anchor and a hide.
     */
    public float panelOffset;

    @Override // com.dorrador.bigbang.ocr.common.ui.widget.slidinguppanel.SlidingPanelListener
    public final void onPanelSlide(float f) {
        if (this.panelOffset == 1.0f) {
            CorrectionActivity correctionActivity = activity;
            // Height shrinks linearly with the offset. For example, PANEL_HEIGHT 600,
            // panelTopOffset 100 and f 0.5 give (1 - 0.5) * 600 + 100 = 400. Above extraOffset,
            // the result panel is shown and the height is clamped to extraOffset.
            int height = (int) ((1 - f) * CorrectionActivity.PANEL_HEIGHT + correctionActivity.panelTopOffset);
            if (height <= activity.extraOffset) {
                activity.setContentHeight(height);
            } else {
                activity.showResultPanel(CorrectionActivityPanelSlideEmpty.INSTANCE);
                activity.setContentHeight(activity.extraOffset);
            }
        }
        if (f != 0.0f) {
            int compare = f < 1.0f ? -1 : f == 1.0f ? 0 : 1;
        }
        // On first load, a full slide to 0 clears the selection to -1, scrolls to the top, hides
        // the mark view, resets and then hides the card view, and moves the image to
        // contentOffset. Each step is skipped when its view is null, and the result panel is then
        // shown with a collapsed callback.
        if (f == 0.0f && activity.isFirstLoad) {
            activity.selectedIndex = -1;
            ScrollView scrollView = activity.scrollView;
            if (scrollView != null) {
                scrollView.smoothScrollTo(0, 0);
            }
            CorrectionView correctionView = activity.correctionView;
            if (correctionView != null) {
                correctionView.hideMarkView();
            }
            CorrectionCardView cardView = activity.cardView;
            if (cardView != null) {
                cardView.showCorrectionResultLayout();
            }
            View cardLayout = activity.cardView;
            if (cardLayout != null) {
                cardLayout.setVisibility(View.GONE);
            }
            CorrectionView imageHolder = activity.correctionView;
            if (imageHolder != null) {
                CorrectionImageView correctionImageView = imageHolder.getCorrectionImageView();
                if (correctionImageView != null) {
                    correctionImageView.changeToParentViewTop(activity.contentOffset);
                }
            }
            activity.showResultPanel(new CorrectionActivityPanelCollapsed(activity));
        }
    }

    @Override // com.dorrador.bigbang.ocr.common.ui.widget.slidinguppanel.SlidingPanelListener
    public final void onPanelStateChanged(SlidingUpPanelLayout.PanelState panelState) {
        int i;
        // A null state maps to -1 and DRAGGING to 0; only EXPANDED, ANCHORED and HIDDEN reach a
        // branch below, so null, DRAGGING and COLLAPSED change nothing.
        if (panelState == null) {
            i = -1;
        } else {
            // EXPANDED 1, ANCHORED 2, HIDDEN 3, COLLAPSED 4, DRAGGING 0.
            switch (panelState) {
                case EXPANDED: i = 1; break;
                case ANCHORED: i = 2; break;
                case HIDDEN: i = 3; break;
                case COLLAPSED: i = 4; break;
                default: i = 0;
            }
        }
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    this.panelOffset = 0.0f;
                    return;
                }
                return;
            }
            // The flag is set before the height animation to panelTopOffset starts, so slides
            // during the animation already resize the content.
            this.panelOffset = 1.0f;
            CorrectionActivity correctionActivity = activity;
            correctionActivity.animateContentHeight(correctionActivity.panelTopOffset, new CorrectionActivityPanelStateChanged(correctionActivity));
            return;
        }
        CorrectionView correctionView = activity.correctionView;
        if (correctionView != null) {
            CorrectionImageView correctionImageView = correctionView.getCorrectionImageView();
            if (correctionImageView != null) {
                correctionImageView.changeToParentViewTop(activity.contentOffset);
            }
        }
    }

    public CorrectionPanelListener(CorrectionActivity correctionActivity) {
        this.activity = correctionActivity;
    }
}
