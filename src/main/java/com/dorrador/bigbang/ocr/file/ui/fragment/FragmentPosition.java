/*
 * An unchangeable pair of a slide result fragment and an index, filled in by its constructor.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

public final class FragmentPosition {
    public final int index;
    public final TextSlideRecognitionResultFragment textSlideRecognitionResultFragment;

    public FragmentPosition(TextSlideRecognitionResultFragment fragment, int index) {
        this.index = index;
        this.textSlideRecognitionResultFragment = fragment;
    }
}
