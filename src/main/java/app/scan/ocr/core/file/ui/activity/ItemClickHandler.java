package app.scan.ocr.core.file.ui.activity;

/**
 * Taps on a page of a picture pager, by adapter position.
 */
public interface ItemClickHandler {
    void onItemClick(int position);
}
