/*
 * Runnable that recolors the owner activity's status bar when the page asks, using the dark code
 * fixed at construction.
 */
package app.jsbridge;

import android.view.Window;

import app.device.identity.Logger;

public class StatusBarColorSetter implements Runnable {
    /**
     * Color to set (0=white, 1=black).
     */
    public final int dark;
    /**
     * The interface to which this task belongs.
     */
    public final JsBridgeInterface owner;

    /**
     * Class constructor.
     * @param owner
     * @param dark
     */
    public StatusBarColorSetter(JsBridgeInterface owner, int dark) {
        this.owner = owner;
        this.dark = dark;
    }

    @Override
    public void run() {
        // Only 1 and 0 are handled, and any other value leaves the window unchanged. Both branches
        // set a fixed status-bar color, then add and clear the same window flags, so they differ
        // only in the color value.
        if (dark == 1) {
                Window window = owner.activity.getWindow();
                Logger.print("CommonJsInterface", "Black activity " + owner.activity + " window " + window);
                window.setStatusBarColor(-16777216);
                window.addFlags(Integer.MIN_VALUE);
                window.clearFlags(67108864);
        } else if (dark == 0) {
                Window window = owner.activity.getWindow();
                Logger.print("CommonJsInterface", "White activity " + owner.activity + " window " + window);
                window.setStatusBarColor(0);
                window.addFlags(Integer.MIN_VALUE);
                window.clearFlags(67108864);
        }
    }
}
