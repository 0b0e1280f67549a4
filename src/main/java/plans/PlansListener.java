package plans;

import android.content.Context;

import breakpoint.GridSpec;
import container.GridBreakPoint;
import operator.GridOperator;
import operator.SpringGridOperator;

/**
 * One class for several small roles, chosen by kind. Kind 8 is the grid rule's "indent" layout:
 * like "spring", but one column on each side is added to the margin. Kind 9 is the per-track
 * object a grid rule's tracks carry; it is only held.
 */
public class PlansListener implements GridOperator {
    public final int kind;
    public Context context;

    public PlansListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public GridBreakPoint computeBreakPoint(int widthDp, GridSpec spec) {
        return SpringGridOperator.layout(context, widthDp, spec, 1);
    }
}
