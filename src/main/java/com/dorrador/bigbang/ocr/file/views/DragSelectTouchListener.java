package com.dorrador.bigbang.ocr.file.views;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag selection on a RecyclerView: a touch that starts on an item selects it, and moving the
 * finger selects every item from there to the one under the finger (moving back gives items up
 * again). A tap outside every item reports a click on empty space.
 */
public class DragSelectTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnDragSelectListener {
        void onSelectionStarted(int start);

        void onSelectionFinished(int end);

        void onSelectChange(int start, int end, boolean isSelected);
    }

    public interface OnClickEmptyListener {
        void onClickEmptySpace();
    }

    private OnDragSelectListener mSelectListener;
    private OnClickEmptyListener mClickEmptyListener;
    private boolean mIsActive;
    private boolean mDownOnEmpty;
    private int mStart = RecyclerView.NO_POSITION;
    private int mEnd = RecyclerView.NO_POSITION;

    public DragSelectTouchListener withSelectListener(OnDragSelectListener selectListener) {
        mSelectListener = selectListener;
        return this;
    }

    public DragSelectTouchListener withOnClickEmptyListener(OnClickEmptyListener listener) {
        mClickEmptyListener = listener;
        return this;
    }

    private static int positionUnder(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        return child == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(child);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int position = positionUnder(rv, e);
                mDownOnEmpty = position == RecyclerView.NO_POSITION;
                if (!mDownOnEmpty) {
                    mIsActive = true;
                    mStart = position;
                    mEnd = position;
                    if (mSelectListener != null) {
                        mSelectListener.onSelectionStarted(position);
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                if (mDownOnEmpty && positionUnder(rv, e) == RecyclerView.NO_POSITION && mClickEmptyListener != null) {
                    mClickEmptyListener.onClickEmptySpace();
                }
                mDownOnEmpty = false;
                return false;
            default:
                return mIsActive;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!mIsActive) {
            return;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int position = positionUnder(rv, e);
                if (position != RecyclerView.NO_POSITION && position != mEnd) {
                    moveEndTo(position);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsActive = false;
                if (mSelectListener != null) {
                    mSelectListener.onSelectionFinished(mEnd);
                }
                mStart = RecyclerView.NO_POSITION;
                mEnd = RecyclerView.NO_POSITION;
                break;
            default:
                break;
        }
    }

    /** Reports the items that enter the range start..end as selected and those that leave it as not. */
    private void moveEndTo(int newEnd) {
        if (mSelectListener != null) {
            int oldLow = Math.min(mStart, mEnd);
            int oldHigh = Math.max(mStart, mEnd);
            int newLow = Math.min(mStart, newEnd);
            int newHigh = Math.max(mStart, newEnd);
            if (newLow < oldLow) {
                mSelectListener.onSelectChange(newLow, oldLow - 1, true);
            } else if (newLow > oldLow) {
                mSelectListener.onSelectChange(oldLow, newLow - 1, false);
            }
            if (newHigh > oldHigh) {
                mSelectListener.onSelectChange(oldHigh + 1, newHigh, true);
            } else if (newHigh < oldHigh) {
                mSelectListener.onSelectChange(newHigh + 1, oldHigh, false);
            }
        }
        mEnd = newEnd;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
