/*
 * Declares no methods; SlideUpLayout casts any registered listener to
 * TableSlideRecognitionResultFragment.
 */
package com.dorrador.bigbang.ocr.file.ui.view;

public interface SlideUpListener {
}
