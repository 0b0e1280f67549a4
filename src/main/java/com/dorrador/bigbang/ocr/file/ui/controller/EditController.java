package com.dorrador.bigbang.ocr.file.ui.controller;

/**
 * Callbacks for showing and hiding the pager (hidden while cropping), the crop view going away, and
 * for leaving, finishing or retrying an edit.
 */
public interface EditController {
    /** The crop view has gone; the host shows its normal state again. */
    void onCropHidden();
    void hidePager();
    void onBackAndReset();
    void onEditFinished();
    void onRetryWithIndex(int index);
    void showPager();
}
