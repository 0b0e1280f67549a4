/*
 * Accepts LayoutProvider registrations; removal is declared in the sub-interface.
 */
package app.refresh;

import app.refresh.listener.LayoutProvider;

public interface ScrollListenerHost {
    void addListener(LayoutProvider provider);
}
