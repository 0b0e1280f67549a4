package bridge;

import breakpoint.GridTrack;

/**
 * Told when a view's grid track changes.
 */
public interface GridRuleListener {
    void onGridRuleChange(GridTrack gridTrack);
}
