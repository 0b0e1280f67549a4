/*
 * Abstract binding for the agreement list screen: holds three clickable text views, the title view
 * and the presenter that subclasses store through setPresenter.
 */
package com.dorrador.bigbang.ocr.person.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrador.bigbang.ocr.common.ui.views.TitleView;

import person.settings.AgreementNavigator;

public abstract class FragmentAllUserAgreementBinding extends ViewDataBinding {

  /**
   * Read by the click callbacks at the moment a click arrives, not when bindings run.
   */
  public AgreementNavigator mPresenter;

  public final TextView removeAccountText;

  public final TextView secondAgreementText;

  public final TextView firstAgreementText;

  public final TitleView titleView;

  public FragmentAllUserAgreementBinding(DataBindingComponent _bindingComponent, View _root,
      TextView removeAccountText, TextView secondAgreementText, TextView firstAgreementText,
      TitleView titleView) {
    // Zero local fields: no observable field is tracked, so only variable setters mark the binding
    // dirty.
    super((Object) _bindingComponent, _root, 0);
    this.removeAccountText = removeAccountText;
    this.secondAgreementText = secondAgreementText;
    this.firstAgreementText = firstAgreementText;
    this.titleView = titleView;
  }

  public abstract void setPresenter(AgreementNavigator presenter);
}
