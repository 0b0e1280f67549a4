package container;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import app.grid.GridRule;
import app.grid.GridRuleController;
import breakpoint.BreakPointConfig;
import rom.RomUtils;

/**
 * A view's grid state: the bound rule and the controller that re-picks its track. The last
 * break point config given is kept so that refreshGrid can run the rule again.
 */
public class GridContainerImpl implements GridContainer {
    public final View view;
    public final Context context;
    public final GridRuleController controller;
    public GridRule gridRule;
    public BreakPointConfig breakPointConfig;
    /** Passed to ScreenUtils.getScreenFlags; 0 until something reports a screen state. */
    public int screenState;

    public GridContainerImpl(View view) {
        this(view, view.getContext(), null, 0);
    }

    public GridContainerImpl(View view, Context context, AttributeSet attrs, int defStyleAttr) {
        this.view = view;
        this.context = context;
        this.controller = new GridRuleController(this, view, context);
    }

    /**
     * The responsive grid needs the OS's responsive support, present from ROM 14 on.
     */
    public static boolean isGridSupported() {
        return RomUtils.getRomVersion() >= 14.0f;
    }

    /** Whether the rule has any track to pick. */
    public static boolean isActive(GridRule gridRule) {
        return gridRule != null && !gridRule.gridOps.isEmpty();
    }

    @Override
    public void bindGridRule(GridRule gridRule) {
        this.gridRule = gridRule;
        if (gridRule != null) {
            controller.bindGridRule(gridRule);
        }
    }

    @Override
    public GridRule getGridRule() {
        return gridRule;
    }

    @Override
    public boolean filterBreakPoint(int value, Configuration configuration, BreakPointConfig globalConfig, Object obj) {
        return filterBreakPoint(new int[]{value}, configuration, globalConfig, obj);
    }

    @Override
    public boolean filterBreakPoint(int[] values, Configuration configuration, BreakPointConfig globalConfig, Object obj) {
        if (globalConfig != null) {
            this.breakPointConfig = globalConfig;
        }
        if (gridRule == null) {
            return false;
        }
        return controller.filterBreakPointValues(values, globalConfig, false);
    }

    /**
     * Re-picks the track for the window size of newConfig.
     */
    public void onConfigChanged(Configuration newConfig) {
        float density = context.getResources().getDisplayMetrics().density;
        BreakPointConfig config = new BreakPointConfig();
        config.width = Math.round(newConfig.screenWidthDp * density);
        config.height = Math.round(newConfig.screenHeightDp * density);
        filterBreakPoint(-1, newConfig, config, null);
    }

    /** Runs the rule again against the last config, notifying even at an unchanged size. */
    public void refreshGrid() {
        if (gridRule != null && breakPointConfig != null) {
            controller.filterBreakPointValues(new int[]{-1}, breakPointConfig, true);
        }
    }
}
