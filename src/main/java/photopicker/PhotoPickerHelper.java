package photopicker;

import android.content.Context;

import breakpoint.GridSpec;
import container.GridBreakPoint;
import operator.GridOperator;
import operator.SpringGridOperator;

/**
 * One class for several small roles. As the grid rule's "permut" layout it lays the columns like
 * "spring"; the permutation of cells is left to the views that read the break point.
 */
public class PhotoPickerHelper implements GridOperator {
    public Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public GridBreakPoint computeBreakPoint(int widthDp, GridSpec spec) {
        return SpringGridOperator.layout(context, widthDp, spec, 0);
    }
}
