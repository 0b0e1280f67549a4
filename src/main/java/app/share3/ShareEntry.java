/*
 * Carries a title, icon and key for one share entry, all assigned once in the constructor.
 */
package app.share3;

import android.graphics.drawable.Drawable;

public final class ShareEntry {
    public final String title;
    public final Drawable icon;
    public final String key;

    public ShareEntry(String title, Drawable icon, String key) {
        this.title = title;
        this.icon = icon;
        this.key = key;
    }
}
