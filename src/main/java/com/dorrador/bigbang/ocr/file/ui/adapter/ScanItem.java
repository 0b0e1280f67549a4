/*
 * One scan page entry: a mode value and the scanned file it shows.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

public final class ScanItem {
    public int mode;

    public ScanFile scanFile;

    public ScanItem() {
        // The no-argument form sets mode 1.
        mode = 1;
    }

    /**
     * The int form leaves mode at its default of 0.
     */
    public ScanItem(int ignored) {
    }

}
