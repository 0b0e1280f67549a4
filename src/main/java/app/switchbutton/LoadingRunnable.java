/*
 * Holds a VLoadingMoveBoolButton so that running this Runnable passes that button to the class's
 * static method a.
 */
package app.switchbutton;

import com.torviria.widget.components.switches.VLoadingMoveBoolButton;

public final class LoadingRunnable implements Runnable {
    public final VLoadingMoveBoolButton button;

    public LoadingRunnable(VLoadingMoveBoolButton vLoadingMoveBoolButton) {
        this.button = vLoadingMoveBoolButton;
    }

    @Override
    public final void run() {
        VLoadingMoveBoolButton.a(this.button);
    }
}
