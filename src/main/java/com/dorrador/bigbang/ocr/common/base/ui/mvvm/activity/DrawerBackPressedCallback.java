/*
 * Intercepts every back press once registered, since it is constructed enabled. While the
 * navigation graph's current destination differs from the activity's main destination it navigates
 * up one level; otherwise it finishes the activity.
 */
package com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

/**
 * 侧滑页返回或关闭Activity按钮回调
 *
 */
public final class DrawerBackPressedCallback extends OnBackPressedCallback {
    public final DrawerMvvmActivity activity;

    public DrawerBackPressedCallback(DrawerMvvmActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        NavController navController = Navigation.findNavController(
                activity.getCurrentActivity(), activity.getNavDestinationId());

        NavDestination navDestination = navController.getCurrentDestination();
        // A null current destination also falls through to finishing the activity.
        if (navDestination != null && navDestination.getId() != activity.getMainDestinationId()) {
            navController.navigateUp();
        } else {
            activity.finish();
        }
    }
}
