package container;

import android.content.res.Configuration;

import app.grid.GridRule;
import breakpoint.BreakPointConfig;

/**
 * Holds a view's grid rule and re-picks its track when the window or view size changes.
 */
public interface GridContainer {
    void bindGridRule(GridRule gridRule);

    GridRule getGridRule();

    boolean filterBreakPoint(int value, Configuration configuration, BreakPointConfig globalConfig, Object obj);

    boolean filterBreakPoint(int[] values, Configuration configuration, BreakPointConfig globalConfig, Object obj);
}
