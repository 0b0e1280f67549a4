/*
 * Declares the abstract data-binding type for the main activity layout. Its constructor receives
 * every bound view in parameter order and passes the component, root and observed-field count to
 * ViewDataBinding. It keeps only the drawer layout as a public field.
 */
package com.dorrador.bigbang.ocr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * ActivityMainBindingImpl supplies these views from its mapped binding array, so the parameter
   * order must match the casts there.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, View fillNavbar, View fillNavbar1, ImageView ivOpenHome0,
      ConstraintLayout navigationBar, View navigationbar, FrameLayout navigationFragment,
      TextView titleAll, View topbar, View topbar1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
  }
}
