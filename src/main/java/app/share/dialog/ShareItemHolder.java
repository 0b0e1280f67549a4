/*
 * Caches one grid cell's label and icon views, stored as the cell's tag.
 */
package app.share.dialog;

import android.widget.ImageView;
import android.widget.TextView;

public final class ShareItemHolder {
    public TextView nameView;
    public ImageView iconView;
}
