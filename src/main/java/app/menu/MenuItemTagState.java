/*
 * Records how one menu item view is bound to an anchor: the anchor, the item, its layout params,
 * its parent and its index within that parent. bindMenuItem first clears the previous item's tag
 * and saved state, then records the new item, so passing a null item just unbinds.
 */
package app.menu;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.torviria.core.utils.ViewUtils;
import com.torviria.widget.vcoordinatorbase.R$id;

public final class MenuItemTagState {
    public View anchorView;
    public View menuItemView;
    public ViewGroup.LayoutParams layoutParams;
    public int itemIndex = -1;
    public ViewParent parentView;

    public final void bindMenuItem(View emptyAnchor, View menuItemView) {
        ViewUtils.setViewTag(this.menuItemView, R$id.torviria_vcoordinatorbase_tag_menuitemview_rom16_0, null);
        this.menuItemView = null;
        this.parentView = null;
        this.layoutParams = null;
        // anchorView is not reset here, so after a null call it still holds the previous anchor.
        this.itemIndex = -1;

        if (menuItemView == null) {
            return;
        }

        View anchor = emptyAnchor;
        anchorView = anchor;
        this.menuItemView = menuItemView;

        // bind the menu item view to the anchor view
        menuItemView.setTag(R$id.torviria_vcoordinatorbase_tag_menuitemview_rom16_0, anchor);

        layoutParams = menuItemView.getLayoutParams();
        parentView = menuItemView.getParent();
        // A parent that is not a ViewGroup, including null for a detached view, leaves itemIndex
        // at -1.
        if (!(parentView instanceof ViewGroup)) {
            return;
        }

        // remember the position of the menu item view inside its parent
        itemIndex = ((ViewGroup) parentView)
                .indexOfChild(menuItemView);
    }
}
