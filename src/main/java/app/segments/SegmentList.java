package app.segments;

import java.util.ArrayList;

/**
 * Plain mutable holder; items is a raw ArrayList, so element types are not checked.
 */
public final class SegmentList {
    public static SegmentList instance;
    public ArrayList items;
    public Segment[] segments;
    public float ratio;
    // First argument of the view's setMaterialCustomized (0: the default material).
    public int materialType;
}
