/*
 * Single-method callback that receives the index of a clicked item.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

public interface ItemClickCallback {
    void onItemClick(int index);
}
