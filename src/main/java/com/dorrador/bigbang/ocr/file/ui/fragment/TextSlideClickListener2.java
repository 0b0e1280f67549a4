/*
 * Debounced click listener that passes every click to the fragment's onViewClicked with the
 * clicked view, whatever its type. The type only tells instances apart, because each branch makes
 * the same call.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The debouncing base class calls doClick and drops rapid repeat clicks.
 */
public final class TextSlideClickListener2 extends DebouncingOnClickListener {
    public final int type;
    public final TextSlideRecognitionResultFragment fragment;

    public TextSlideClickListener2(TextSlideRecognitionResultFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        // Types 0 through 15 and any other value all make the same call.
        switch (this.type) {
            case 0:
                this.fragment.onViewClicked(view);
                break;
            case 1:
                this.fragment.onViewClicked(view);
                break;
            case 2:
                this.fragment.onViewClicked(view);
                break;
            case 3:
                this.fragment.onViewClicked(view);
                break;
            case 4:
                this.fragment.onViewClicked(view);
                break;
            case 5:
                this.fragment.onViewClicked(view);
                break;
            case 6:
                this.fragment.onViewClicked(view);
                break;
            case 7:
                this.fragment.onViewClicked(view);
                break;
            case 8:
                this.fragment.onViewClicked(view);
                break;
            case 9:
                this.fragment.onViewClicked(view);
                break;
            case 10:
                this.fragment.onViewClicked(view);
                break;
            case 11:
                this.fragment.onViewClicked(view);
                break;
            case 12:
                this.fragment.onViewClicked(view);
                break;
            case 13:
                this.fragment.onViewClicked(view);
                break;
            case 14:
                this.fragment.onViewClicked(view);
                break;
            case 15:
                this.fragment.onViewClicked(view);
                break;
            default:
                this.fragment.onViewClicked(view);
        }
    }
}
