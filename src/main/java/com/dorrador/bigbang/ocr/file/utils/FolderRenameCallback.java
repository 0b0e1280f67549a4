/*
 * Receives the new folder name from FolderNameTask after its dialog is dismissed.
 */
package com.dorrador.bigbang.ocr.file.utils;

public interface FolderRenameCallback {
    void onRenamed(String newName);
}
