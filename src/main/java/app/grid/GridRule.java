/*
 * Holds one layout rule: an ordered list of GridTrack entries that a size is matched against, a
 * reference naming where the size comes from, a layout type that picks the operator, a mode
 * choosing width-only or width-and-height matching, and the listeners told when a track is chosen.
 */
package app.grid;

import java.util.ArrayList;
import java.util.Iterator;

import breakpoint.BreakPointChangeListener;
import breakpoint.GridTrack;

/**
 * 布局规则
 */
public final class GridRule {
    public String reference;
    public final ArrayList breakPointListeners;
    public final ArrayList gridOps;
    public String layoutType;
    public int mode;

    /**
     * A new rule matches on width only (mode 1), is sized against the window and uses the spring
     * layout. Both lists are final and start empty.
     */
    public GridRule() {
        this.layoutType = "spring";
        this.reference = "window";
        this.mode = 1;
        this.gridOps = new ArrayList();
        this.breakPointListeners = new ArrayList();
    }

    public final void addBreakPointListener(BreakPointChangeListener breakPointChangeListener) {
        ArrayList arrayList = this.breakPointListeners;
        // contains uses equals, so the same listener is added only once. A null listener can also
        // be added once.
        if (!arrayList.contains(breakPointChangeListener)) {
            arrayList.add(breakPointChangeListener);
        }
    }

    public final String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("GridRule{");
        // i counts only non-null tracks, so null entries leave no gap in the gridOp numbering.
        Iterator it = this.gridOps.iterator();
        int i = 0;
        while (it.hasNext()) {
            GridTrack gridTrack = (GridTrack) it.next();
            if (gridTrack != null) {
                stringBuffer.append("gridOp");
                stringBuffer.append(i);
                stringBuffer.append("=");
                stringBuffer.append(gridTrack.toString());
                stringBuffer.append("\n");
                i++;
            }
        }
        if (this.reference != null) {
            stringBuffer.append(", reference=");
            stringBuffer.append(this.reference.toString());
            stringBuffer.append("\n");
        }
        if (this.layoutType != null) {
            stringBuffer.append(", adapter=");
            stringBuffer.append(this.layoutType.toString());
            stringBuffer.append("\n");
        }
        stringBuffer.append('}');
        return stringBuffer.toString();
    }
}
