/*
 * Adds removal to the host contract, so a registration can be undone.
 */
package app.refresh;

import app.refresh.listener.LayoutProvider;

public interface ScrollListenerRegistry extends ScrollListenerHost {
    void removeListener(LayoutProvider provider);
}
