/*
 * Caches one rounded-rect Path built by G2RoundRectUtils.buildG2RoundRectPath, keyed on the
 * radius, the bounds and the four corner flags. getG2Path compares its arguments with the stored
 * fields. Only when any of them differs does it rebuild, through updatePath, in the same Path
 * object. Callers therefore always get one instance whose contents may change between calls.
 */
package com.torviria.core.utils;

import android.graphics.Path;

public final class G2PathCache {
    public float mBottom;
    public float mLeft;
    public boolean mLeftBottomCorner;
    public boolean mLeftTopCorner;
    /**
     * Reused across rebuilds: buildG2RoundRectPath resets and refills a non-null path instead of
     * replacing it.
     */
    public Path mPath = new Path();
    public float mRadius;
    public float mRight;
    public boolean mRightBottomCorner;
    public boolean mRightTopCorner;
    public float mTop;

    @Override
    public final String toString() {
        StringBuffer stringBuffer = new StringBuffer("G2PathCache{");
        stringBuffer.append("mRadius=");
        stringBuffer.append(this.mRadius);
        // Always prints false for this entry, whatever the other fields hold.
        stringBuffer.append("mG2RoundRect=");
        stringBuffer.append(false);
        stringBuffer.append(", mLeft=");
        stringBuffer.append(this.mLeft);
        stringBuffer.append(", mTop=");
        stringBuffer.append(this.mTop);
        stringBuffer.append(", mRight=");
        stringBuffer.append(this.mRight);
        stringBuffer.append(", mBottom=");
        stringBuffer.append(this.mBottom);
        stringBuffer.append(", mLeftTopCorner=");
        stringBuffer.append(this.mLeftTopCorner);
        stringBuffer.append(", mRightTopCorner=");
        stringBuffer.append(this.mRightTopCorner);
        stringBuffer.append(", mRightBottomCorner=");
        stringBuffer.append(this.mRightBottomCorner);
        stringBuffer.append(", mLeftBottomCorner=");
        stringBuffer.append(this.mLeftBottomCorner);
        stringBuffer.append(", mPath=");
        stringBuffer.append(this.mPath);
        stringBuffer.append('}');
        String result = stringBuffer.toString();
        stringBuffer.setLength(0);
        return result;
    }

    public final void updatePath(float radius, float left, float top, float right, float bottom, boolean leftTop, boolean rightTop, boolean rightBottom, boolean leftBottom) {
        this.mRadius = radius;
        this.mLeft = left;
        this.mTop = top;
        this.mRight = right;
        this.mBottom = bottom;
        this.mLeftTopCorner = leftTop;
        this.mRightTopCorner = rightTop;
        this.mRightBottomCorner = rightBottom;
        this.mLeftBottomCorner = leftBottom;
        // The returned Path is ignored; the result lands in mPath because a non-null path is reset
        // and filled in place. With a negative width or height, mPath is left empty.
        G2RoundRectUtils.buildG2RoundRectPath(this.mPath, left, top, right, bottom, radius, leftTop, rightTop, rightBottom, leftBottom);
        if (TorviRiaLog.DEBUG) {
            TorviRiaLog.logVerboseTagged("G2PathCache", toString());
        }
    }

    public final Path getG2Path(float radius, float left, float top, float right, float bottom, boolean leftTop, boolean rightTop, boolean rightBottom, boolean leftBottom) {
        // mPath starts non-null, so this branch runs only if a caller has set the public field to
        // null.
        if (this.mPath == null) {
            this.mPath = new Path();
            updatePath(radius, left, top, right, bottom, leftTop, rightTop, rightBottom, leftBottom);
        }
        // Floats are compared exactly, so any change rebuilds, and a NaN argument never matches
        // and rebuilds on every call. Fields start at zero and false, so a first call with
        // all-zero, all-false arguments returns the initial empty Path without building.
        if (this.mRadius != radius || this.mLeft != left || this.mTop != top || this.mRight != right || this.mBottom != bottom || this.mLeftTopCorner != leftTop || this.mRightTopCorner != rightTop || this.mRightBottomCorner != rightBottom || this.mLeftBottomCorner != leftBottom) {
            updatePath(radius, left, top, right, bottom, leftTop, rightTop, rightBottom, leftBottom);
        }
        return this.mPath;
    }
}
