/*
 * Holds helpers that place a badge on a toolbar menu item, map gravity to the view tag key of an
 * attached badge, and detach a badge from its anchor view. detachFromAnchor undoes the attach
 * wiring: the window focus listener, the layout-change listener kept in a tag, the gravity-keyed
 * tag, and the drawing host. It then zeroes offsets on both the input and resolved states,
 * recomputing bounds after each change. Two shared easing curves are also defined here.
 */
package badge;

import android.content.res.Resources;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.torviria.core.utils.ViewUtils;
import com.torviria.widget.vbadgedrawable.R;

public abstract class BadgeUtils {
    public static final PathInterpolator fastOutSlowInInterpolator = new PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f);
    public static final PathInterpolator standardInterpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f);

    /**
     * Writes the negated toolbar horizontal offset to M on both states, then recomputes bounds.
     * The vertical offset is 0 for 8388629 and 8388627, the two center-vertical gravities per
     * getAnchorViewKey, and the toolbar vertical resource for every other gravity.
     */
    public static void updateMenuItemOffsets(BadgeDrawable badgeDrawable, Resources resources) {
        int gravity = badgeDrawable.state.getGravity();
        int dimensionPixelOffset = -resources.getDimensionPixelOffset(R.dimen.torviria_vbadge_toolbar_action_menu_item_horizontal_offset_rom13_5);
        BadgeStateLoader state = badgeDrawable.state;
        state.inputState.M = Integer.valueOf(dimensionPixelOffset);
        state.badgeState.M = Integer.valueOf(dimensionPixelOffset);
        badgeDrawable.updateCenterAndBounds();
        if (gravity == 8388629 || gravity == 8388627) {
            badgeDrawable.setActionMenuVerticalOffset(0);
        } else {
            badgeDrawable.setActionMenuVerticalOffset(resources.getDimensionPixelOffset(R.dimen.torviria_vbadge_toolbar_action_menu_item_vertical_offset_rom13_5));
        }
    }

    // Maps the badge gravity to the view tag key under which the attached badge is stored
    public static int getAnchorViewKey(int i) {
        if (i == 8388661) {
            return R.id.torviria_vbadgedrawable_attach_anchorview_gravity_top_end_key_rom14;
        }
        if (i == 8388659) {
            return R.id.torviria_vbadgedrawable_attach_anchorview_gravity_top_start_key_rom14;
        }
        if (i == 8388629) {
            return R.id.torviria_vbadgedrawable_attach_anchorview_gravity_center_vertical_end_key_rom14;
        }
        if (i == 8388627) {
            return R.id.torviria_vbadgedrawable_attach_anchorview_gravity_center_vertical_start__key_rom14;
        }
        if (i == 8388693) {
            return R.id.torviria_vbadgedrawable_attach_anchorview_gravity_bottom_end_key_rom14;
        }
        if (i == 8388691) {
            return R.id.torviria_vbadgedrawable_attach_anchorview_gravity_bottom_start_key_rom14;
        }
        // Every other gravity shares one fallback key.
        return R.id.torviria_vbadgedrawable_attach_anchorview_gravity_noavaliable_key_rom14;
    }

    public static void detachFromAnchor(BadgeDrawable badgeDrawable, View view) {
        // Does nothing if either argument is null.
        if (badgeDrawable != null) {
            if (view != null) {
                view.getViewTreeObserver().removeOnWindowFocusChangeListener(badgeDrawable);
                Object tag = ViewUtils.getTag(view, R.id.torviria_vbadgedrawable_anchorview_layoutchanged_key_rom14);
                // The layout listener is removed only if the tag holds one, and the tag is cleared
                // first.
                if (tag instanceof View.OnLayoutChangeListener) {
                    ViewUtils.setViewTag(view, R.id.torviria_vbadgedrawable_anchorview_layoutchanged_key_rom14, null);
                    view.removeOnLayoutChangeListener((View.OnLayoutChangeListener) tag);
                }
                // Uses the current gravity, so gravity must match the one used when attaching, or
                // a different tag is cleared.
                ViewUtils.setViewTag(view, BadgeUtils.getAnchorViewKey(badgeDrawable.state.getGravity()), null);
                // A badge hosted as a custom parent's foreground is removed by clearing that
                // foreground; otherwise it is removed from the anchor's overlay.
                if (badgeDrawable.getCustomBadgeParent() != null) {
                    badgeDrawable.getCustomBadgeParent().setForeground(null);
                } else {
                    view.getOverlay().remove(badgeDrawable);
                }
                badgeDrawable.anchorViewRef = null;
                badgeDrawable.customBadgeParentRef = null;
                badgeDrawable.state.inputState.I = Integer.valueOf(0);
                badgeDrawable.state.badgeState.I = Integer.valueOf(0);
                badgeDrawable.updateCenterAndBounds();
                badgeDrawable.state.inputState.K = Integer.valueOf(0);
                badgeDrawable.state.badgeState.K = Integer.valueOf(0);
                badgeDrawable.updateCenterAndBounds();
                badgeDrawable.setActionMenuVerticalOffset(0);
            }
        }
    }
}
