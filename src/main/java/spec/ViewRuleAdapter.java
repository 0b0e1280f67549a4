package spec;

import android.view.View;

import breakpoint.BreakPointChangeListener;
import breakpoint.GridTrack;

/**
 * Registered on a view's grid rule: when the rule picks another track the view is laid out again,
 * so that it measures itself for the new grid.
 */
public final class ViewRuleAdapter implements BreakPointChangeListener {
    public final View view;

    public ViewRuleAdapter(View view) {
        this.view = view;
    }

    @Override
    public void onBreakPointChange(GridTrack gridTrack) {
        view.requestLayout();
    }
}
