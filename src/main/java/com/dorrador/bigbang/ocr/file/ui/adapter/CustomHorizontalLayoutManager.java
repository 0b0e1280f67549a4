/*
 * Lays rows out horizontally in normal order and lets callers turn horizontal scrolling off
 * through scrollable, which canScrollHorizontally checks on every call.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomHorizontalLayoutManager extends LinearLayoutManager {

    public boolean scrollable = true;

    public CustomHorizontalLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }


    @Override
    public final boolean canScrollHorizontally() {
        // 判断当前时是否可以滑动
        // 父类方法是判断方向是否是水平

        return scrollable && super.canScrollHorizontally();
    }
}
