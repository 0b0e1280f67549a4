package app.scan;

/**
 * Told which entry of the scanner's scan-type menu bar (CustomMenuBar) was selected.
 */
public interface OnSelectedListener {
    void onScanTypeSelected(int index);
}
