/*
 * RecyclerView that, when given the app's GridLayoutManager, locks that manager's vertical
 * scrolling while the view is detached and unlocks it on attach. On detach it also saves the
 * manager's instance state into the public savedState field.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.cynodex.ui.GridLayoutManager;

public class TopicRecyclerView extends RecyclerView {
    public Parcelable savedState;
    /**
     * Set only through setLayoutManager. It is null when the current manager is any other type,
     * and then the attach and detach hooks do nothing extra.
     */
    public GridLayoutManager gridLayoutManager;

    public TopicRecyclerView(@NonNull Context context,
                                @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicRecyclerView(@NonNull Context context,
                                @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (gridLayoutManager != null) {
            gridLayoutManager.verticalScrollLocked = false;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (gridLayoutManager != null) {
            gridLayoutManager.verticalScrollLocked = true;
            // State is captured before super.onDetachedFromWindow, while the layout manager is
            // still attached to this view.
            savedState = gridLayoutManager.onSaveInstanceState();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        if (layout instanceof GridLayoutManager) {
            this.gridLayoutManager = (GridLayoutManager) layout;
        } else {
            this.gridLayoutManager = null;
        }
        super.setLayoutManager(layout);
    }
}
