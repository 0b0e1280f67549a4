/*
 * For a ListView, a color type name becomes a ColorDrawable divider and a drawable type name sets
 * the themed drawable as the divider. Other views and type names are ignored.
 */
package app.skin.attr;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;

import app.resource.ThemeManager;

public class SkinListDivider extends SkinAttr {
    @Override
    public void apply(View view) {
        if (view instanceof ListView) {
            ListView listView = (ListView) view;
            if ("color".equals(attrValueTypeName)) {
                int colorDivider = ThemeManager.getInstance().getColor(attrValueRefId);
                ColorDrawable colorDrawable = new ColorDrawable(colorDivider);
                listView.setDivider(colorDrawable);
                // A ColorDrawable has no intrinsic height (-1), so the divider height is set
                // explicitly to 1 pixel; the drawable branch keeps the height ListView takes from
                // the drawable.
                listView.setDividerHeight(1);
            } else if ("drawable".equals(attrValueTypeName)) {
                Drawable drawableDivider = ThemeManager.getInstance().getDrawable(attrValueRefId);
                listView.setDivider(drawableDivider);
            }
        }

    }
}
