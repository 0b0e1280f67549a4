package breakpoint;

/**
 * Told when the grid track that fits the current width (and height) changes.
 */
public interface BreakPointChangeListener {
    void onBreakPointChange(GridTrack gridTrack);
}
