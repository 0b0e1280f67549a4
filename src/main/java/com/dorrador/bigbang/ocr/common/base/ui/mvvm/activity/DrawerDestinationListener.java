/*
 * Forwards each NavController destination change to the owning activity. It calls the one-argument
 * destinationChanged first, then the overload that also receives the destination's arguments.
 */
package com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class DrawerDestinationListener implements NavController.OnDestinationChangedListener {
    public final DrawerMvvmActivity activity;

    public DrawerDestinationListener(DrawerMvvmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestinationChanged(@NonNull NavController navController,
                                     @NonNull NavDestination navDestination, @Nullable Bundle bundle) {
        activity.destinationChanged(navDestination);
        // The bundle may be null, as the listener's annotation allows, so overrides of this
        // overload must handle a missing bundle.
        activity.destinationChanged(navDestination, bundle);
    }
}
