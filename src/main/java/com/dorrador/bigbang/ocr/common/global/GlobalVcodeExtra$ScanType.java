/*
 * Two scan modes, SCAN_ADD and SCAN_NORMAL, as an enum with no fields or methods.
 */
package com.dorrador.bigbang.ocr.common.global;

public enum GlobalVcodeExtra$ScanType {
    SCAN_ADD,
    SCAN_NORMAL
}
