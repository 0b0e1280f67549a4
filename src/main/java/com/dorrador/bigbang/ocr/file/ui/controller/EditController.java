package com.dorrador.bigbang.ocr.file.ui.controller;

/**
 * Callbacks for showing and hiding the pager and for leaving, finishing or retrying an edit.
 */
public interface EditController {
    void hidePager();
    void onBackAndReset();
    void onEditFinished();
    void onRetryWithIndex(int index);
    void showPager();
}
