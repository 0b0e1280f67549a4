/*
 * Receives selection changes from a slide text list: the select-all state and the sorted selected
 * positions, as sent by SlideTextSelectionListener.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import java.util.TreeSet;

public interface TextResultCallback {
    void onSelectionCountChanged(int count);
    void updateSelectAllState(boolean selectAll);
    void updateSelectedPositions(TreeSet savedTextSelectedPosition);
}
