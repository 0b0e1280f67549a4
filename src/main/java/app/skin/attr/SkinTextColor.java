/*
 * For a TextView or subclass with a color type name, sets the text color from a ColorStateList so
 * that per-state colors in the themed resource are kept; anything else is ignored.
 */
package app.skin.attr;

import android.view.View;
import android.widget.TextView;

import app.card.AppUtils2;
import app.resource.ThemeManager;

public class SkinTextColor extends SkinAttr {
    @Override
    public void apply(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if ("color".equals(attrValueTypeName)) {
                AppUtils2.logBanner("attr1","TextColorAttr");
                textView.setTextColor(ThemeManager.getInstance().getColorStateList(attrValueRefId));
            }
        }
    }
}
