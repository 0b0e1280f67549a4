package operator;

import android.content.Context;

import app.net.FolderBusiness;
import breakpoint.GridSpec;
import container.GridBreakPoint;

/**
 * The "spring" layout: the columns stretch so that margins, gutters and columns fill the width.
 * For example 360 dp with 4 columns, margin 16 and gutter 16 gives columns of (360 - 32 - 48) / 4
 * = 70 dp.
 */
public class SpringGridOperator implements GridOperator {
    public Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public GridBreakPoint computeBreakPoint(int widthDp, GridSpec spec) {
        return layout(context, widthDp, spec, 0);
    }

    /**
     * indentColumns columns on each side are added to the margin (the "indent" layout).
     */
    public static GridBreakPoint layout(Context context, int widthDp, GridSpec spec, int indentColumns) {
        GridBreakPoint breakPoint = new GridBreakPoint();
        int columns = Math.max(1, spec.columnCount);
        float columnDp = (widthDp - 2f * spec.margin - (columns - 1) * (float) spec.gutter) / columns;
        float marginDp = spec.margin;
        if (indentColumns > 0 && columns > 2 * indentColumns) {
            marginDp += indentColumns * (columnDp + spec.gutter);
            columns -= 2 * indentColumns;
        }
        breakPoint.widthPx = FolderBusiness.dpToPx(context, widthDp);
        breakPoint.columnCount = columns;
        breakPoint.columnWidthPx = FolderBusiness.dpToPx(context, Math.max(0f, columnDp));
        breakPoint.marginPx = FolderBusiness.dpToPx(context, marginDp);
        breakPoint.gutterPx = FolderBusiness.dpToPx(context, spec.gutter);
        return breakPoint;
    }
}
