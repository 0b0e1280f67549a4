/*
 * Declares an empty interface with no methods, so implementing it adds no behavior.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

public interface FolderActionCallback {
}
