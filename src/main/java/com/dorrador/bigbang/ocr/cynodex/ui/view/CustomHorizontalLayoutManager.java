/*
 * Linear layout manager that reports no horizontal scrolling, so drags cannot scroll its
 * RecyclerView sideways.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.view;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomHorizontalLayoutManager extends LinearLayoutManager {

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    protected CustomHorizontalLayoutManager() {
        super(null);
    }
}
