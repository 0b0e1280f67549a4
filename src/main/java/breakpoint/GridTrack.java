package breakpoint;

import container.GridBreakPoint;
import plans.PlansListener;

/**
 * One entry of a grid rule: the size class (spec), how a view sits in it (cellSpec), and, once
 * the controller picked this track, the width it was picked for (value, dp) and the computed
 * break point.
 */
public class GridTrack {
    public GridSpec spec;
    public GridCellSpec cellSpec;
    public PlansListener plansListener;
    public int value;
    public GridBreakPoint breakPoint;

    @Override
    public String toString() {
        return "GridTrack{spec=" + spec + ", cellSpec=" + cellSpec + ", value=" + value
                + ", breakPoint=" + breakPoint + '}';
    }
}
