package app.ocr.scan.core.scanner.handler;

/**
 * Told the index of the tab the user selected.
 */
public interface TabSelectListener {
    void onSelected(int index);
}
