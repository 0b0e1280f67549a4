/*
 * Creates the views marked with the skin namespace's enable attribute, records which of their
 * color and drawable attributes point at resources, and keeps each such view and its attributes as
 * a SkinItem so a theme can be applied now or later. onCreateView builds the view, collects the
 * attributes, and applies the skin at once when ThemeManager has a non-default theme with
 * resources. refreshAll later reapplies every recorded item, and registerView adds views built
 * elsewhere. All three share skinnedViews, which this class only ever adds to.
 */
package app.resource;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.ListUtils;
import skin.SkinAttr;
import skin.SkinItem;

public final class SkinInflaterFactory implements LayoutInflater.Factory {

    public final ArrayList skinnedViews = new ArrayList<>();
    /**
     * Returns at once for an empty list. Otherwise it calls applySkin on each item whose view is
     * not null and skips the rest.
     */
    public final void refreshAll() {
        List views = this.skinnedViews;
        if (ListUtils.isEmpty((List) views)) {
            return;
        }

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            SkinItem item = (SkinItem) iterator.next();
            if (item.view == null) {
                continue;
            }
            item.applySkin();
        }
    }

    /**
     * Used only for the android.widget. prefix, so a missing class there falls through to the
     * android.webkit. attempt instead of ending in the catch block. Other exceptions from
     * createView still reach the caller.
     */
    private static View createViewOrNull(Context context, String name, String prefix, AttributeSet attrs) {
        try {
            return LayoutInflater.from(context).createView(name, prefix, attrs);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Copies each element of the given list into a new list, so later changes to the caller's list
     * leave the stored item unchanged. Unlike onCreateView, it does not apply the current skin and
     * leaves that to refreshAll. An empty list still registers an item, and an element that is not
     * a SkinAttr throws ClassCastException.
     */
    public final void registerView(View view, List attrs) {
        ArrayList list = new ArrayList();
        SkinItem item = new SkinItem();
        item.view = view;

        Iterator iterator = attrs.iterator();

        // each element of the passed list is a skin attribute
        while (iterator.hasNext()) {
            list.add((SkinAttr) iterator.next());
        }

        item.attrs = list;
        this.skinnedViews.add(item);
    }

    @Override
    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        // Views without enable set to true in the skin namespace return null, so LayoutInflater
        // falls back to creating them itself.
        boolean isSkinEnable = attrs.getAttributeBooleanValue("http://schemas.android.com/android/skin",
            "enable", false);

        if (!isSkinEnable) {
            return null;
        }

        View view = null;

        try {
            // An unqualified name is tried against platform packages: "View" under android.view.,
            // then, while still null, android.widget. and finally android.webkit. For example,
            // "TextView" becomes android.widget.TextView. A name containing a dot, such as a
            // custom class, is created with no prefix.
            if (-1 == name.indexOf('.')) {
                if ("View".equals(name)) {
                    view = LayoutInflater.from(context).createView(name, "android.view.", attrs);
                }
                if (view == null) {
                    view = createViewOrNull(context, name, "android.widget.", attrs);
                }
                if (view == null) {
                    view = LayoutInflater.from(context).createView(name, "android.webkit.", attrs);
                }
            } else {
                view = LayoutInflater.from(context).createView(name, null, attrs);
            }

        } catch (Exception e) {
            // Any failure, including a ClassNotFoundException from the webkit attempt, is logged
            // under the SkinLoader tag and yields null. The inflater then uses its default path
            // for this view.
            String exceptionMsg = "error while create 【" + name + "】 : " + e.getMessage();
            Log.e("SkinLoader", "________________________________________________________");
            Log.e("SkinLoader", exceptionMsg);
            view = null;
        }

        if (view == null) {
            return null;
        }


        ArrayList<SkinAttr> viewAttrs = new ArrayList<>();

        // Only the thirteen attribute names listed below are considered, and only when their value
        // starts with "@". Theme references starting with "?" and literal values such as colors
        // are skipped.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attributeName = attrs.getAttributeName(i);
            String attributeValue = attrs.getAttributeValue(i);

            if ("background".equals(attributeName) ||
                    "src".equals(attributeName) ||
                    "textColor".equals(attributeName) ||
                    "progressDrawable".equals(attributeName) ||
                    "listSelector".equals(attributeName) ||
                    "divider".equals(attributeName) ||
                    "drawableTop".equals(attributeName) ||
                    "drawableLeft".equals(attributeName) ||
                    "drawableRight".equals(attributeName) ||
                    "drawableBottom".equals(attributeName) ||
                    "button".equals(attributeName) ||
                    "textColorHighlight".equals(attributeName) ||
                    "textCursorDrawable".equals(attributeName)) {

                // 确保一定是引用资源
                if (attributeValue.startsWith("@")) {
                    try {
                        // A compiled reference is "@" followed by a decimal id, so "@2131099700"
                        // parses to 2131099700. "@0" gives id 0 and is skipped.
                        int resId = Integer.parseInt(attributeValue.substring(1));
                        if (resId == 0) {
                            continue;
                        }

                        // The entry and type names are passed with the id and attribute name to
                        // ListUtils.createAttr, and a null result is dropped.
                        String entryName = context.getResources().getResourceEntryName(resId);
                        String typeName = context.getResources().getResourceTypeName(resId);
                        SkinAttr mSkinAttr = ListUtils.createAttr(resId, attributeName, entryName, typeName);
                        if (mSkinAttr != null) {
                            viewAttrs.add(mSkinAttr);
                        }
                    } catch (NumberFormatException e) {
                        // Values that cannot be parsed, and ids missing from the app's resources,
                        // are printed and skipped; the remaining attributes are still processed.
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // A view with no matching attribute is returned without being tracked.
        if (!ListUtils.isEmpty(viewAttrs)) {
            SkinItem skinItem = new SkinItem();
            skinItem.view = view;
            skinItem.attrs = viewAttrs;
            // cache
            this.skinnedViews.add(skinItem);

            // 主题包已加载时，立即给新创建的View应用主题
            ThemeManager skinPackagesObtainer = ThemeManager.getInstance();
            // Applies the skin only when a non-default theme is loaded with resources. Otherwise
            // the item waits for refreshAll.
            if (!skinPackagesObtainer.defaultSkin && skinPackagesObtainer.resources != null) {
                skinItem.applySkin();
            }
        }

        return view;
    }
}
