/*
 * Re-applies theme resources to one view. Each SkinAttr's attrType selects which view property is
 * set, and ThemeManager resolves the attr's resource id into the current theme's color or
 * drawable. For most types attrValueTypeName picks between the color and drawable branch, while
 * type 2 dispatches on attrName instead. Attributes whose type or view class does not match are
 * skipped silently, so one item can carry mixed attributes.
 */
package skin;

import app.card.AppUtils2;
import app.resource.ThemeManager;
import app.util.ListUtils;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * @destription 一个 SkinItem 表示一个 View 的一组属性集合
 */
public final class SkinItem {
    /**
     * 需要换肤的 View
     */
    public View view;

    /**
     * 该对象所有需要换肤的属性
     */
    public ArrayList<SkinAttr> attrs = new ArrayList<SkinAttr>();

    /**
     * 对当前view设置皮肤
     */
    public void applySkin() {
        // Nothing is applied when the list is empty, and view is only read inside the loop, so an
        // item with no attrs never touches it.
        if (ListUtils.isEmpty(attrs)) return;

        for (SkinAttr at : attrs) {
            View view = this.view;
            // The default label sits before cases 3, 2, 1 and 4, but Java matches labels
            // regardless of order, so default only takes types outside 0 to 4. Each branch ends in
            // break (case 4 is last), so none falls through. Example: attrType 7 with type "color"
            // on a TextView sets its text color.
            switch (at.attrType) {
                case 0:
                    // 背景
                    if ("color".equals(at.attrValueTypeName)) {
                        int color = ThemeManager.getInstance().getColor(at.attrValueRefId);
                        view.setBackgroundColor(color);
                    } else if ("drawable".equals(at.attrValueTypeName)) {
                        Drawable bg = ThemeManager.getInstance().getDrawable(at.attrValueRefId);
                        // Attrs apply in list order, so when two type-0 attrs target the
                        // background the later one wins.
                        view.setBackgroundDrawable(bg);
                        bg.toString();
                        bg.isStateful();
                    }
                    break;
                default:
                    // 字体颜色
                    if (view instanceof TextView) {
                        TextView tv = (TextView) view;
                        if ("color".equals(at.attrValueTypeName)) {
                            AppUtils2.logBanner("attr1", "TextColorAttr");
                            // Text color goes through getTextColor rather than getColor, unlike
                            // the other color branches.
                            tv.setTextColor(ThemeManager.getInstance().getTextColor(at.attrValueRefId));
                        }
                    }
                    break;
                case 3:
                    // 输入框高亮色与光标
                    if (view instanceof EditText) {
                        EditText et = (EditText) view;
                        if ("color".equals(at.attrValueTypeName)) {
                            AppUtils2.logBanner("attr1", "TextColorAttr");
                            et.setHighlightColor(ThemeManager.getInstance().getColor(at.attrValueRefId));
                        } else if ("drawable".equals(at.attrValueTypeName)) {
                            AppUtils2.logBanner("attr1", "TextColorAttr");
                            // setTextCursorDrawable exists only from API 29 (Android Q), so on
                            // older devices the cursor drawable is left as it was.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                                et.setTextCursorDrawable(ThemeManager.getInstance().getDrawable(at.attrValueRefId));
                            }
                        }
                    }
                    break;
                case 2:
                    // 按属性名处理的图片类属性
                    if ("drawableTop".equals(at.attrName)) {
                        // setCompoundDrawablesWithIntrinsicBounds sets all four sides at once, so
                        // drawableTop clears any left, right or bottom drawable, and a later
                        // drawableLeft attr would in turn clear this top one.
                        Drawable drawableTopRef = ThemeManager.getInstance().getDrawable(at.attrValueRefId);
                        if (view instanceof TextView) {
                            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, drawableTopRef, null, null);
                        }

                    } else if ("drawableLeft".equals(at.attrName)) {
                        Drawable drawableLeft = ThemeManager.getInstance().getDrawable(at.attrValueRefId);
                        if (view instanceof TextView) {
                            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                        }
                    } else if ("drawableRight".equals(at.attrName)) {
                        Drawable drawableLeft = ThemeManager.getInstance().getDrawable(at.attrValueRefId);
                        if (view instanceof TextView) {
                            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, null, drawableLeft, null);
                        }
                    } else if ("button".equals(at.attrName)) {
                        Drawable button = ThemeManager.getInstance().getDrawable(at.attrValueRefId);
                        if (view instanceof CheckBox) {
                            ((CheckBox) view).setButtonDrawable(button);
                        }
                    } else if ("src".equals(at.attrName)) {
                        Drawable sourceDrawable = ThemeManager.getInstance().getDrawable(at.attrValueRefId);
                        if (view instanceof ImageView) {
                            if (sourceDrawable instanceof StateListDrawable) {
                                ((ImageView) view).setImageDrawable(sourceDrawable);
                            } else {
                                ((ImageView) view).setImageDrawable(sourceDrawable);
                            }
                        }
                    } else if ("progressDrawable".equals(at.attrName)) {
                        Drawable progressDrawable = ThemeManager.getInstance().getDrawable(at.attrValueRefId);
                        if (view instanceof ProgressBar) {
                            ((ProgressBar) view).setProgressDrawable(progressDrawable);
                        }
                    }
                    break;
                case 1:
                    // 列表分割线
                    if (view instanceof ListView) {
                        ListView lv = (ListView) view;
                        if ("color".equals(at.attrValueTypeName)) {
                            int colorRef = ThemeManager.getInstance().getColor(at.attrValueRefId);
                            // A ColorDrawable has no intrinsic height, and setDivider takes its
                            // height from the drawable, so the explicit 1 px height keeps the
                            // colored divider visible. The drawable branch keeps the drawable's
                            // own height.
                            Drawable divider = new ColorDrawable(colorRef);
                            lv.setDivider(divider);
                            lv.setDividerHeight(1);
                        } else if ("drawable".equals(at.attrValueTypeName)) {
                            Drawable divider = ThemeManager.getInstance().getDrawable(at.attrValueRefId);
                            lv.setDivider(divider);
                        }
                    }
                    break;
                case 4:
                    // 列表选中效果
                    if (view instanceof AbsListView) {
                        AbsListView listView = (AbsListView) view;
                        if ("color".equals(at.attrValueTypeName)) {
                            int color = ThemeManager.getInstance().getColor(at.attrValueRefId);
                            listView.setSelector(color);
                        } else if ("drawable".equals(at.attrValueTypeName)) {
                            Drawable selector = ThemeManager.getInstance().getDrawable(at.attrValueRefId);
                            listView.setSelector(selector);
                        }
                    }
            }
        }

    }

    @Override
    public String toString() {
        // Names the view by its simple class name, so view must be set before this is called;
        // attrs are listed via SkinAttr.toString.
        return "SkinItem [view=" + view.getClass().getSimpleName() + ", attrs=" + attrs + "]";
    }
}
