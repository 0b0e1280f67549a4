/*
 * Plain mutable pair of a file path and its last-modified time.
 */
package com.dorrador.bigbang.ocr.common.utils;

public final class FileRecord {
    public String path;
    public long lastModified;

    public FileRecord() {
    }
}
