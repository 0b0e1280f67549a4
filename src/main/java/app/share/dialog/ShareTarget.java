/*
 * Immutable share option: the label shown in the grid, its icon, and the id the adapter reports
 * for it.
 */
package app.share.dialog;

import android.graphics.drawable.Drawable;

public final class ShareTarget {
    public final String label;
    public final Drawable icon;
    public final int id;

    public ShareTarget(String label, Drawable icon, int id) {
        this.label = label;
        this.icon = icon;
        this.id = id;
    }
}
