/*
 * Abstract data binding base with no views or variables, forwarding its three constructor
 * arguments to ViewDataBinding.
 */
package com.dorrador.bigbang.ocr.person.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentPersonModuleBinding extends ViewDataBinding {

  public FragmentPersonModuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
