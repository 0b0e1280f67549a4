/*
 * A RecyclerView whose touch handling can be switched off with a flag. While the flag is set,
 * dispatchTouchEvent returns false without passing the event on, so the list, its children and its
 * item touch listeners receive nothing.
 */
package com.huantansheng.easyphotos.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import touch.DispatchTouchListener;

public class MultiSelectRecyclerView extends RecyclerView {

    public boolean interrupted = false;

    public MultiSelectRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSelectRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置多选拖拽事件拦截。
     *
     * @param interrupted 事件是否处理，true为不处理
     */
    public void setInterruptedEvent(boolean interrupted) {
        this.interrupted = interrupted;
    }


    /**
     * 拖拽事件触发
     */
    public void setDispatchTouchEventListener(DispatchTouchListener dispatchTouchEventListener) {
        // The listener is ignored.
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false for DOWN tells the parent the gesture was not consumed, so the rest of
        // that gesture is not sent here.
        if (interrupted) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
