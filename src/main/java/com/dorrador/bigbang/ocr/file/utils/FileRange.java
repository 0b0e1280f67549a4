/*
 * Plain mutable holder for a start and end int plus a label.
 */
package com.dorrador.bigbang.ocr.file.utils;

public final class FileRange {
    public int start;
    public int end;
    public String label;
}
