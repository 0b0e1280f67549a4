/*
 * Callback that receives a FileSortLabel when a selection changes.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import app.dialog3.FileSortLabel;

public interface SelectionListener2 {

    void onSelectionChanged(FileSortLabel label);
}
