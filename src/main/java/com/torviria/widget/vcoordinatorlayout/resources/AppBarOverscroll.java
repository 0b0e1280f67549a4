package com.torviria.widget.vcoordinatorlayout.resources;

/**
 * The app bar's overscroll handling that VCoordinatorLayout hands out; callers only hold it.
 */
public interface AppBarOverscroll {
}
