/*
 * Abstract data binding base with no bound views or variables; it only forwards its constructor
 * arguments to ViewDataBinding.
 */
package com.dorrador.bigbang.ocr.person.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityPersonModuleBinding extends ViewDataBinding {

  public ActivityPersonModuleBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
