/*
 * Callback receiving the adapter position of a clicked item.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

public interface OnItemClickListener {
    void onItemClick(int position);
}
