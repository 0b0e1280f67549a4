/*
 * Abstract binding for the test data screen: a title view, a view model and a presenter, with
 * getters that return the stored fields.
 */
package com.dorrador.bigbang.ocr.person.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrador.bigbang.ocr.common.ui.views.TitleView;
import com.dorrador.bigbang.ocr.person.viewmodel.TestDataViewModel;

import person.settings.TestDataHolder;

public abstract class FragmentTestDataBinding extends ViewDataBinding {

  public TestDataViewModel mViewModel;

  public TestDataHolder mPresenter;

  public final TitleView titleView;

  public FragmentTestDataBinding(DataBindingComponent _bindingComponent, View _root, TitleView titleView) {
    // Reserves one local field slot, for an observable that a subclass can register.
    super((Object) _bindingComponent, _root, 1);
    this.titleView = titleView;
  }

  public abstract void setPresenter(TestDataHolder presenter);

  /**
   * Returns whatever setPresenter stored; the field is null until then.
   */
  public TestDataHolder getPresenter() {
    return mPresenter;
  }

  public abstract void setViewModel(TestDataViewModel viewModel);

  public TestDataViewModel getViewModel() {
    return mViewModel;
  }
}
