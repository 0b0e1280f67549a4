/*
 * Callback receiving the adapter position of an item the user tapped.
 */
package com.dorrador.bigbang.ocr.scan.ui.widget;

public interface ItemClickListener {
    void onItemClick(int position);
}
