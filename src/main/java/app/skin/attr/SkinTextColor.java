package app.skin.attr;

import android.view.View;
import android.widget.TextView;

import app.permission.PermissionUtils;
import app.resource.ThemeManager;

public class SkinTextColor extends SkinAttr {
    @Override
    public void apply(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if ("color".equals(attrValueTypeName)) {
                PermissionUtils.logAttr("attr1","TextColorAttr");
                // getColorStateList keeps the pressed and disabled variants. Only color references
                // are applied.
                textView.setTextColor(ThemeManager.getInstance().getColorStateList(attrValueRefId));
            }
        }
    }
}
