/*
 * Applies a themed background. A color type name sets a solid color and a drawable type name sets
 * the drawable that ThemeManager returns for attrValueRefId.
 */
package app.skin.attr;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.resource.ThemeManager;

public class SkinBackground extends SkinAttr {
    @Override
    public void apply(View view) {
        // Matching is on attrValueTypeName, not attrName; any other type leaves the background
        // unchanged.
        if ("color".equals(attrValueTypeName)) {
            view.setBackgroundColor(ThemeManager.getInstance().getColor(attrValueRefId));
        } else if ("drawable".equals(attrValueTypeName)) {
            Drawable background = ThemeManager.getInstance().getDrawable(attrValueRefId);
            view.setBackgroundDrawable(background);
            background.toString();
            background.isStateful();
        }
    }
}
