/*
 * Holds a fixed VCollapsingToolbarLayout reference as a CollapsingListener, adding nothing beyond
 * its constructor.
 */
package com.torviria.widget.vcoordinatorlayout;

import callback.CollapsingListener;

public final class CollapsingToolbarCallback implements CollapsingListener {
    public final VCollapsingToolbarLayout collapsingToolbarLayout;

    public CollapsingToolbarCallback(VCollapsingToolbarLayout vCollapsingToolbarLayout) {
        this.collapsingToolbarLayout = vCollapsingToolbarLayout;
    }
}
