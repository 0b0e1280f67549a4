/*
 * Acts as the callback for a text-selection action mode and watches its menu clicks: a click on
 * the copy item is reported to VCodeTracker with the host's selection map. It never claims a
 * click, so the system's own menu handling still runs.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.resource.R;

import java.util.Objects;


public final class ActionModeCallback implements ActionMode.Callback {
    public final SlideTextResultItem item;

    public ActionModeCallback(SlideTextResultItem slideTextResultItem) {
        this.item = slideTextResultItem;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        Objects.toString(menuItem.getTitle());
        SlideTextResultItem slideTextResultItem = this.item;
        // Copy is matched by comparing the item title with the localized copy string. A menu title
        // that differs from R.string.copy is not reported.
        if (slideTextResultItem.resultHost != null && slideTextResultItem.getString(R.string.copy).contentEquals(menuItem.getTitle())) {
            VCodeTracker.INSTANCE.reportPageBtnWithExtras("lp_copy", slideTextResultItem.resultHost.getSelectionMap());
        }
        // Returning false leaves the click unhandled here, so the system still performs the item's
        // own action, such as the copy itself.
        return false;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Returning true lets the action mode start with the menu it was given.
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // False tells the system the menu was not changed in this prepare pass.
        return false;
    }
}
