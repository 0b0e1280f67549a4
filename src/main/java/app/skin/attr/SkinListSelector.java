/*
 * Sets the item selector of any AbsListView (ListView, GridView and the like) from a themed color
 * or drawable chosen by attrValueTypeName; other views and type names are ignored.
 */
package app.skin.attr;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AbsListView;

import app.resource.ThemeManager;

public class SkinListSelector extends SkinAttr {
    @Override
    public void apply(View view) {
        if (view instanceof AbsListView) {
            AbsListView absListView = (AbsListView) view;
            if ("color".equals(attrValueTypeName)) {
                // setSelector(int) expects a resource id, so wrap the color value
                absListView.setSelector(new ColorDrawable(ThemeManager.getInstance().getColor(attrValueRefId)));
            } else if ("drawable".equals(attrValueTypeName)) {
                absListView.setSelector(ThemeManager.getInstance().getDrawable(attrValueRefId));
            }
        }
    }
}
