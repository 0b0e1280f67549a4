/*
 * Pairs one view with the skin attributes to apply to it; apply runs each attribute on that view
 * in list order, and does nothing when ListUtils reports the list empty.
 */
package app.skin.attr;

import android.view.View;

import app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 需要换肤的View及其属性
 */
public class SkinItem {

    public View view;//对应的view
    public List<SkinAttr> attrs;//需要应用的属性，如background、textColor等

    public SkinItem() {
        attrs = new ArrayList<>();
    }

    public void apply() {
        if (ListUtils.isEmpty(attrs)) {
            return;
        }
        for (SkinAttr skinAttr : attrs) {
            skinAttr.apply(view);
        }
    }

    @Override
    public String toString() {
        // view must be set before this is called, since its class name is read.
        return new StringBuilder("SkinItem [view=").append(view.getClass().getSimpleName())
                .append(", attrs=").append(attrs).append("]").toString();
    }
}
