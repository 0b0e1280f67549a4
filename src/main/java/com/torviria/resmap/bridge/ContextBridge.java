package com.torviria.resmap.bridge;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context the widgets read their resources through. On ROMs that remap widget resources by
 * ROM version the mapping is loaded into it; the app's own resources need no remapping, so it
 * answers with the wrapped context's resources.
 */
public class ContextBridge extends ContextWrapper {
    public ContextBridge(Context base) {
        super(base);
    }

    /** Loads a ROM resource-mapping table; the app's resources carry none to load. */
    public void loadIsolateResourceXml(int xmlResId) {
    }
}
