/*
 * Declares one method that registers a change listener with an immediate-trigger flag.
 */
package breakpoint;

public interface BreakPointHost {
    public boolean addBreakPointChangeListener(Object callback, boolean immediateTrigger);
}
