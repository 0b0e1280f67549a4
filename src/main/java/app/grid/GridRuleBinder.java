/*
 * Contract for binding a GridRule, reading it back and filtering a size against it. The array
 * overload reports no change unless it is overridden.
 */
package app.grid;

import android.content.res.Configuration;

import breakpoint.BreakPointConfig;

/**
 * 将设定的GridRule绑定到该 GridContainer
 */
public interface GridRuleBinder {
    void bindGridRule(GridRule gridRule);

    GridRule getGridRule();

    boolean filterBreakPoint(int value, Configuration configuration, BreakPointConfig globalConfig, Object obj);

    default boolean filterBreakPoint(int[] value, Configuration configuration, BreakPointConfig globalConfig, Object obj) {
        return false;
    }
}
