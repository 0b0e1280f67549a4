package responsive;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import breakpoint.BreakPointConfig;

/**
 * A sheet or dialog that lays itself out by the window's grid break point: it is bound to the
 * break-point observer, relaid out when the break point changes, and names the activity (and
 * context) whose window it follows.
 */
public interface ResponsiveDialog {
    void onBindResponsive(BreakPointConfig config);

    void onResponsiveLayout(Configuration newConfig, BreakPointConfig breakpoint, boolean animate);

    Activity getResponsiveSubject();

    /** The context the break point is read from; the subject activity unless overridden. */
    default Context getResponsiveContext() {
        return getResponsiveSubject();
    }
}
