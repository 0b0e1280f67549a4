/*
 * Declares the abstract data-binding type for the main fragment layout. It passes the component,
 * root and field count to ViewDataBinding and keeps only the ConstraintLayout as a public field.
 */
package com.dorrador.bigbang.ocr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * FragmentMainBindingImpl fills these parameters from its bindings array in this order, with
   * constraintLayout taken from slot 0.
   */
  public FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupDyBottom, FrameLayout icDyt, ViewPager2 viewpage, FrameLayout frameLayout,
      ConstraintLayout constraintLayout, RadioButton radioButton, RadioButton
      rbScan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
  }
}
