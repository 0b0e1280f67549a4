/*
 * Carries the title, icon and key of one share option in final fields.
 */
package app.share3;

import android.graphics.drawable.Drawable;

public final class ShareOption {
    public final String title;
    public final Drawable icon;
    public final String key;

    public ShareOption(String title, Drawable icon, String key) {
        this.title = title;
        this.icon = icon;
        this.key = key;
    }
}
