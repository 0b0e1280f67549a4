/*
 * Switches the visibility of a slide-up text panel at the edges of its animation, casting the
 * fragment by mode: modes 0 and 1 expect TableSlideRecognitionResultFragment and any other mode
 * TextSlideRecognitionResultFragment. Showing happens at the start, so the panel is on screen for
 * the whole slide-in, while the table screen's hiding waits until the end so the slide-out stays
 * visible.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseFragment2;

/**
 * Mode 0 hides the table panel when the slide-out ends. Mode 1 shows the table panel when it
 * starts. Any other mode hides the text panel when it starts. Nothing else reacts.
 */
public final class PanelAnimationListener implements Animation.AnimationListener {
    public final int mode;
    public final BaseFragment2 fragment;

    public PanelAnimationListener(BaseFragment2 fragment, int i) {
        mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (mode) {
            case 0: {
                TableSlideRecognitionResultFragment pagerAdapter = (TableSlideRecognitionResultFragment) fragment;

                // Requires mTextSlidUpLayout to be set by the time the animation ends; it is
                // dereferenced directly.
                pagerAdapter.mTextSlidUpLayout.setVisibility(View.GONE);
                return;
            }
            default: {
                return;
            }

        }
    }

    private void ignoreAnimationStart(Animation animation) {
    }

    private void ignoreAnimationEnd(Animation animation) {
    }

    private void ignoreAnimationRepeat(Animation animation) {
    }

    private void skipAnimationStart(Animation animation) {
    }

    private void skipAnimationEnd(Animation animation) {
    }

    private void skipAnimationRepeat(Animation animation) {
    }

    /**
     * Repeats are ignored in every mode.
     */
    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (mode) {
            case 0: {
                break;
            }
            case 1: {
                TableSlideRecognitionResultFragment runnable = (TableSlideRecognitionResultFragment) fragment;
                View mTextSlidUpLayout = runnable.mTextSlidUpLayout;
                // A null panel is skipped, leaving nothing to show.
                if (mTextSlidUpLayout != null) {
                    mTextSlidUpLayout.setVisibility(View.VISIBLE);
                    return;
                }
                break;
            }
            default: {
                TextSlideRecognitionResultFragment resultFragment = (TextSlideRecognitionResultFragment) fragment;
                View mTextSlidUpLayout = resultFragment.mTextSlidUpLayout;
                if (mTextSlidUpLayout != null) {
                    // Hidden at the start, so on the text screen the panel disappears before the
                    // animation plays rather than after it.
                    mTextSlidUpLayout.setVisibility(View.GONE);
                    return;
                }
                break;
            }
        }
    }
}
