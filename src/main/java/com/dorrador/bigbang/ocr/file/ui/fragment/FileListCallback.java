/*
 * Declares a public interface with no members.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

public interface FileListCallback {
}
