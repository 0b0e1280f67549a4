/*
 * Callback that fills in a list of RotatableBounds from a size and two integers.
 */
package panel.size;

import android.util.SizeF;

import java.util.ArrayList;

public interface PanelItemFiller {
    void fillItems(SizeF size, int i, int j, ArrayList<RotatableBounds> items);
}
