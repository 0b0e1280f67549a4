/*
 * Holds a share channel's display title, icon and key string in final fields set once by the
 * constructor.
 */
package app.share3;

import android.graphics.drawable.Drawable;

public final class ShareChannel {
    public final String title;
    public final Drawable icon;
    public final String key;

    public ShareChannel(String title, Drawable icon, String key) {
        this.title = title;
        this.icon = icon;
        this.key = key;
    }
}
