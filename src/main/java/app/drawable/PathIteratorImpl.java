/*
 * Implements java.awt.geom.PathIterator over one of two data shapes chosen by kind. Kind 1 walks
 * an object of type b_2 held in data, copying a number of coordinates per segment that a static
 * table gives for the segment type. Any other kind walks an int array of rectangles, emitting each
 * as a move, three lines and a close over five steps. An optional AffineTransform in transform is
 * applied to the coordinates of each returned segment.
 */
package app.drawable;

import app.geom.RectArray;
import messages.Messages;

import java.awt.geom.AffineTransform;
import java.util.NoSuchElementException;

/**
 * 路径迭代器实现
 */
public final class PathIteratorImpl implements java.awt.geom.PathIterator {

    /**
     * Only 1 selects the b_2 branch; every other value, including the 2 set by the RectArray
     * constructor, takes the int-array branch.
     */
    public final int kind;
    /**
     * Kind 1: read position into path.s, advanced by currentSegment. Otherwise: start of the
     * current four-int rectangle, advanced by next.
     */
    public int offset;
    /**
     * Kind 1: segment counter compared with path.t. Otherwise: step 0 to 4 within the current
     * rectangle.
     */
    public int index;
    public Object transform;
    public Object data;

    /**
     * @param kind 迭代类型
     */
    public PathIteratorImpl(int kind) {
        // data and transform stay null here and must be assigned before iteration; a null
        // transform means coordinates are returned unchanged.
        this.kind = kind;
    }

    public PathIteratorImpl(RectArray path, AffineTransform transform) {
        kind = 2;
        // rects[0] counts the used ints including itself, so count - 1 values follow: {9,
        // 0,0,10,5, 20,20,30,25} yields two rectangles, a rects[0] of 1 yields an empty iterator,
        // and 0 throws NegativeArraySizeException.
        int count = path.rects[0];
        int[] data = new int[count - 1];
        System.arraycopy(path.rects, 1, data, 0, count - 1);
        this.data = data;
        this.transform = transform;
    }

    @Override
    public int getWindingRule() {
        switch (kind) {
            case 1: {
                java.awt.geom.b_2 path = (java.awt.geom.b_2) this.data;
                return path.v;
            }

            // 默认
            default: {
                return WIND_NON_ZERO;
            }
        }
    }

    @Override
    public boolean isDone() {
        switch (kind) {
            case 1: {
                java.awt.geom.b_2 path = (java.awt.geom.b_2) this.data;

                // 是否已经遍历完所有元素
                return index >= path.t;
            }

            default: {
                int[] path = (int[]) this.data;

                // 是否已经遍历完所有元素
                return offset >= path.length;
            }
        }
    }

    @Override
    public void next() {
        switch (this.kind) {
            case 1: {
                ++this.index;
                break;
            }

            // 迭代至下一个数据
            default: {
                int index = this.index;
                // After the close step (index 4) the offset moves to the next rectangle and index
                // wraps to 0, so each rectangle takes five calls to next.
                if (index == 4) {
                    this.offset +=4;
                }
                this.index = (index + 1) % 5;
            }
        }
    }

    @Override
    public int currentSegment(float[] coords) {
        switch (kind) {
            case 1: {
                if (isDone()) {
                    // 已经遍历完所有元素
                    throw new NoSuchElementException(Messages.getString("awt.4B"));
                }

                java.awt.geom.b_2 path = (java.awt.geom.b_2)this.data;

                // offset moves here rather than in next, so currentSegment must be called exactly
                // once per segment, and the float and double variants share the same offset.
                int type = path.r[this.index];
                int count = java.awt.geom.b_2.w[type];
                System.arraycopy(path.s, this.offset, coords, 0, count);

                AffineTransform t = (AffineTransform) this.transform;
                if (t != null) {
                    // count / 2 points are transformed in place, as coordinates come in x, y
                    // pairs.
                    t.transform(coords, 0, coords, 0, count / 2);
                }

                this.offset = this.offset + count;
                return type;
            }

            default: {
                // 遍历完所有元素
                if (isDone()) {
                    throw new NoSuchElementException(Messages.getString("awt.4B"));
                }

                int type = SEG_MOVETO;
                int[] path = (int[])this.data;
                // With rectangle ints x1, y1, x2, y2 at offset, steps 0 to 3 visit (x1,y1),
                // (x2,y1), (x2,y2), (x1,y2): for 0,0,10,5 that is (0,0), (10,0), (10,5), (0,5),
                // then step 4 closes.
                switch (this.index) {
                    case 0: {
                        type = SEG_MOVETO;
                        coords[0] = (float)(path[this.offset]);
                        coords[1] = (float)(path[this.offset + 1]);
                        break;
                    }

                    case 1: {
                        type = SEG_LINETO;
                        coords[0] = (float)(path[this.offset + 2]);
                        coords[1] = (float)(path[this.offset + 1]);
                        break;
                    }

                    case 2: {
                        type = SEG_LINETO;
                        coords[0] = (float)(path[this.offset + 2]);
                        coords[1] = (float)(path[this.offset + 3]);
                        break;
                    }

                    case 3: {
                        type = SEG_LINETO;
                        coords[0] = (float)(path[this.offset]);
                        coords[1] = (float)(path[this.offset + 3]);
                        break;
                    }

                    case 4: {
                        type = SEG_CLOSE;
                        break;
                    }
                }

                final AffineTransform t = (AffineTransform) this.transform;
                if (t != null) {
                    // Only the first point is transformed, since each rectangle step returns at
                    // most one point.
                    t.transform(coords, 0, coords, 0, 1);
                }
                return type;
            }
        }
    }

    @Override
    public int currentSegment(double[] coords) {
        switch (kind) {
            case 1: {
                if (isDone()) {
                    // 已经遍历完所有元素
                    throw new NoSuchElementException(Messages.getString("awt.4B"));
                }

                java.awt.geom.b_2 path = (java.awt.geom.b_2)this.data;

                int type = path.r[index];
                int count = java.awt.geom.b_2.w[type];
                for (int i = 0; i < count; ++i) {
                    coords[i] = path.s[offset + i];
                }

                AffineTransform t = (AffineTransform) this.transform;
                if (t != null) {
                    t.transform(coords, 0, coords, 0, count / 2);
                }

                offset = offset + count;
                return type;
            }

            default: {
                // 遍历完所有元素
                if (isDone()) {
                    throw new NoSuchElementException(Messages.getString("awt.4B"));
                }

                int type = SEG_MOVETO;
                int[] path = (int[])this.data;
                switch (this.index) {
                    case 0: {
                        type = SEG_MOVETO;
                        coords[0] = path[this.offset];
                        coords[1] = path[this.offset + 1];
                        break;
                    }

                    case 1: {
                        type = SEG_LINETO;
                        coords[0] = path[this.offset + 2];
                        coords[1] = path[this.offset + 1];
                        break;
                    }

                    case 2: {
                        type = SEG_LINETO;
                        coords[0] = path[this.offset + 2];
                        coords[1] = path[this.offset + 3];
                        break;
                    }

                    case 3: {
                        type = SEG_LINETO;
                        coords[0] = path[this.offset];
                        coords[1] = path[this.offset + 3];
                        break;
                    }

                    case 4: {
                        type = SEG_CLOSE;
                        break;
                    }
                }

                final AffineTransform t = (AffineTransform) this.transform;
                if (t != null) {
                    t.transform(coords, 0, coords, 0, 1);
                }
                return type;
            }
        }
    }
}
