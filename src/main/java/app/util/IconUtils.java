package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** App icons for the share sheet. */
public final class IconUtils {
    private IconUtils() {
    }

    /**
     * The icon as the sheet shows it. Only the vivo system's icon redraw service reshapes icons
     * (and adds the border); without it the icon is used as it is.
     */
    public static Drawable getProcessedIcon(Context context, Drawable icon, boolean addBorder) {
        return icon;
    }
}
