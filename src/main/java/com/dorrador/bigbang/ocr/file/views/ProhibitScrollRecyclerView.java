/*
 * A RecyclerView that never takes a gesture away from its child views, though it still handles
 * touches that reach it directly.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ProhibitScrollRecyclerView extends RecyclerView {
    public ProhibitScrollRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ProhibitScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProhibitScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Always returning false means a drag that starts on a child that consumes touches stays with
     * that child, so it cannot start a list scroll.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    /**
     * Delegating unchanged lets touches that no child consumes still scroll the list.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }
}
