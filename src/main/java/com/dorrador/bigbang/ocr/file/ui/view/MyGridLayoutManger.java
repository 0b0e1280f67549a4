package com.dorrador.bigbang.ocr.file.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid the folder list is laid out with; its span count switches between the list and grid
 * styles.
 */
public class MyGridLayoutManger extends GridLayoutManager {

    public MyGridLayoutManger(Context context, int spanCount) {
        super(context, spanCount);
    }
}
