package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * App bar behavior of the folder list. The bar follows nested scrolls only while mScrollerTarget
 * is set (the fragment sets it at the root while the list can still scroll, and clears it
 * otherwise), and it is never moved above maxDragOffset, the fully collapsed offset (negative).
 */
public class ModuleAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public int maxDragOffset;
    public View mScrollerTarget;

    public ModuleAppBarLayoutBehavior() {
        super();
    }

    public ModuleAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child,
            @NonNull View directTargetChild, View target, int nestedScrollAxes, int type) {
        if (mScrollerTarget == null) {
            return false;
        }
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public boolean setTopAndBottomOffset(int offset) {
        // 0 means no limit has been set yet.
        if (maxDragOffset < 0 && offset < maxDragOffset) {
            offset = maxDragOffset;
        }
        return super.setTopAndBottomOffset(offset);
    }
}
