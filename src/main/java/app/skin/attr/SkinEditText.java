/*
 * For an EditText, a color type name sets the highlight color drawn behind selected text. A
 * drawable type name sets the text cursor drawable only on Android 10 (API 29) and later, since
 * setTextCursorDrawable does not exist before it. On older versions and for other views nothing
 * changes.
 */
package app.skin.attr;

import android.os.Build;
import android.view.View;
import android.widget.EditText;

import app.card.AppUtils2;
import app.resource.ThemeManager;

public class SkinEditText extends SkinAttr {
    @Override
    public void apply(View view) {
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            if ("color".equals(attrValueTypeName)) {
                AppUtils2.logBanner("attr1","TextColorAttr");
                editText.setHighlightColor(ThemeManager.getInstance().getColor(attrValueRefId));
            } else if ("drawable".equals(attrValueTypeName)) {
                AppUtils2.logBanner("attr1","TextColorAttr");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    editText.setTextCursorDrawable(ThemeManager.getInstance().getDrawable(attrValueRefId));
                }
            }
        }
    }
}
