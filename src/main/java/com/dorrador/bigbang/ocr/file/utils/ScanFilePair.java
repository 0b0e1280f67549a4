/*
 * Immutable pairing of a ScanFile with its TransformationModel result, both fixed at construction
 * and never checked for null.
 */
package com.dorrador.bigbang.ocr.file.utils;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.transform.TransformationModel;

public final class ScanFilePair {
    public final ScanFile scanFile;
    public final TransformationModel result;

    public ScanFilePair(ScanFile scanFile, TransformationModel result) {
        this.scanFile = scanFile;
        this.result = result;
    }
}
