/*
 * Mutable holder for an item's filler, size, column, row and extra values.
 */
package panel.size;

import android.util.SizeF;

import java.util.HashMap;

public final class LayoutItem {
    public PanelItemFiller filler;
    public SizeF size;
    public int column;
    public int row;
    public HashMap extras;
}
