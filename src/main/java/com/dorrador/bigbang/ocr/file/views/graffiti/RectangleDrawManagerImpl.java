/*
 * Manages one editable rectangle over an image. Each ACTION_DOWN picks a mode: delete, resize from
 * the drag handle, move, or commit when the touch falls outside. Later events of the gesture are
 * handed to the rectangle with that mode. The live rectangle in mGraffitiRect is drawn focused,
 * while committed paths are cloned into mStackPath and drawn unfocused by drawToStack. createView
 * must run first, because touch and draw both return early while mGraffitiRect is null. Matrix
 * lookups, redraws, deletions and stack commits all go out through the OperateCallBack given to
 * setCallBack.
 */
package com.dorrador.bigbang.ocr.file.views.graffiti;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.views.graffiti.callback.IRectangleDrawManager;

public class RectangleDrawManagerImpl implements IRectangleDrawManager {
    public static final String TAG = "RectangleDrawManagerImpl";

    private Context mContext;
    private OperateCallBack mCallBack;

    /**
     * Holds 0 for no action, 1 for resize and 2 for move; it is set on ACTION_DOWN and reused for
     * the rest of the gesture.
     */
    private int mTouchMode = 0;
    public int moveTimes = 0;
    public int zoomTimes = 0;
    /**
     * createRec is raised both on delete and on an outside tap; none of these counters is read in
     * this class.
     */
    public int createRec = 0;

    public interface OperateCallBack {
        void onDelete(Object signature);

        Matrix getMatrixData();

        void addCurRectToStack();

        void toDraw();
    }

    GraffitiRect mGraffitiRect;

    GraffitiRect mStackGraffitiRect;

    private GraffitiPath mStackPath;

    public RectangleDrawManagerImpl() {
        mContext = AppUtils2.appContext;
    }

    private void updateFocus(boolean isFocus) {
        if (mGraffitiRect != null) {
            mGraffitiRect.updateFocus(isFocus);
        }
    }

    @Override
    public void addToStack(GraffitiPath graffitiPath) {
        if (null == graffitiPath) {
            return;
        }
        if (mStackPath != null) {
            // A path with the same createTime as the last committed one is ignored, so repeated
            // commits do not fire addCurRectToStack again.
            if (mStackPath.createTime == graffitiPath.createTime) {
                return;
            }
        }

        mStackPath = graffitiPath.clone();

        if (mCallBack != null) {
            mCallBack.addCurRectToStack();
        }
        // With the live rectangle cleared, touches and draws do nothing until createView builds a
        // new one.
        mGraffitiRect = null;
    }

    boolean mHasCreateView = false;

    public void createView(GraffitiPath graffitiPath, int mWidth, int mHeight) {
        if (mGraffitiRect == null) {
            mGraffitiRect = new GraffitiRect(mContext, graffitiPath);
        }
        mGraffitiRect.updatePath(graffitiPath);
        // A non-positive scale makes the rectangle compute its scale limits from the given width
        // and height.
        if (graffitiPath.scale <= 0) {
            mGraffitiRect.updateScaleLimit(mWidth, mHeight);
        }
        mGraffitiRect.omMOve();

        // Allows a single commit on the next outside tap.
        mHasCreateView = true;
    }

    @Override
    public void dispatchDraw(@NonNull Canvas canvas, GraffitiPath graffitiPath, float rectangleWidth) {
        if (graffitiPath == null)
            return;

        if (mGraffitiRect == null) {
            return;
        }
        mGraffitiRect.updatePath(graffitiPath);
        mGraffitiRect.updateFocus(true);
        mGraffitiRect.dispatchDraw(canvas, getImageMatrix(), rectangleWidth);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event, float x, float y, boolean isRotated) {
        int pointOnerId = event.getActionMasked();
        //多点触控时取消当前矩形的焦点，不处理该事件
        if (event.getPointerCount() > 1) {
            updateFocus(false);
            return false;
        }
        if (mGraffitiRect == null) {
            return false;
        }
        if (mGraffitiRect.getSignature() == null) {
            return false;
        }
        if (pointOnerId == MotionEvent.ACTION_DOWN) {
            if (mGraffitiRect.innerDel(x, y)) {
                //触点点在关闭标识点上，删除当前矩形
                createRec++;
                onDelete(mGraffitiRect.getSignature());
                mTouchMode = 0;
                return true;
            } else if (mGraffitiRect.innerDrag(x, y)) {
                //触点点在缩放标识点上(右下角)
                zoomTimes++;
                updateFocus(true);
                mTouchMode = 1;
            } else if (mGraffitiRect.inner(x, y)) {
                //触点点在范围内，移动
                moveTimes++;
                updateFocus(true);
                mTouchMode = 2;
            } else {
                //触点点在范围外，将当前矩形加入记录并结束本次事件
                createRec++;
                mTouchMode = 0;
                // The flag keeps an outside tap from committing the same rectangle twice; false is
                // returned so the event passes on to other handlers.
                if (mHasCreateView) {
                    addToStack(mGraffitiRect.getSignature());
                    mHasCreateView = false;
                }
                return false;
            }
        }
        // For MOVE and UP events this uses the mode chosen on the last ACTION_DOWN, and
        // GraffitiRect.onTouch decides whether the event is consumed.
        if (mGraffitiRect == null || mGraffitiRect.getSignature() == null || !mGraffitiRect.onTouch(event, mTouchMode, getImageMatrix(), new Point(), x, y)) {
            return false;
        }
        invalidate();//更新view 不然无效果
        return true;
    }

    public void drawToStack(@NonNull Canvas canvas, GraffitiPath graffitiPath, float rectangleWidth) {
        if (graffitiPath == null)
            return;

        // The stack rectangle is built lazily from mStackPath, but the path passed in replaces it
        // before each unfocused draw.
        if (mStackGraffitiRect == null) {
            mStackGraffitiRect = new GraffitiRect(mContext, mStackPath);
        }
        mStackGraffitiRect.updatePath(graffitiPath);
        mStackGraffitiRect.omMOve();
        mStackGraffitiRect.updateFocus(false);
        mStackGraffitiRect.dispatchDraw(canvas, getImageMatrix(), rectangleWidth);
    }

    @Override
    public Matrix getImageMatrix() {
        // Without a callback this is null, and that null reaches GraffitiRect when drawing and
        // handling touches.
        return mCallBack != null ? mCallBack.getMatrixData() : null;
    }


    public void setCallBack(OperateCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public void invalidate() {
        if (mCallBack != null) {
            mCallBack.toDraw();
        }
    }


    @Override
    public void onDelete(GraffitiPath graffitiRect) {
        // The live rectangle is cleared before the callback runs, so any redraw triggered by the
        // callback no longer draws it.
        mGraffitiRect = null;
        if (mCallBack != null) {
            mCallBack.onDelete(graffitiRect);
        }
    }

    public void release() {
        if (mGraffitiRect != null) {
            mGraffitiRect.release();
            mGraffitiRect = null;
        }
        if (mStackGraffitiRect != null) {
            mStackGraffitiRect.release();
            mStackGraffitiRect = null;
        }
        // After release, getImageMatrix returns null, invalidate does nothing, and addToStack
        // treats the next path as new.
        mStackPath = null;
        mCallBack = null;
    }

    public int getmTouchMode() {
        return mTouchMode;
    }
}
