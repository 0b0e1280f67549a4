/*
 * Callbacks an adapter fires when it starts, stops, selects a page, or changes position.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

public interface AdapterActionListener {
    void onStart();

    void onStop();

    void onPageSelected(int index);

    void onPositionChanged(int position);
}
