package operator;

import android.content.Context;

import breakpoint.GridSpec;
import container.GridBreakPoint;

/**
 * Lays a grid rule's columns over a width; picked by the rule's layoutType.
 */
public interface GridOperator {
    void init(Context context);

    GridBreakPoint computeBreakPoint(int widthDp, GridSpec spec);
}
