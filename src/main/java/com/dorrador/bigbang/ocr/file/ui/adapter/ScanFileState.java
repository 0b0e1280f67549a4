/*
 * Mutable pair of a scan file and an int state. The no-argument constructor starts the state at 1.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

/**
 * 扫描文件状态
 */
public final class ScanFileState {

    public ScanFile scanFile;
    public int state;

    public ScanFileState() {
        state = 1;
    }

    public ScanFileState(int i) {}

}
