/*
 * Abstract binding for the person main screen: it holds four item rows, a version text and the
 * presenter that is set through setPresenter.
 */
package com.dorrador.bigbang.ocr.person.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrador.bigbang.ocr.person.views.PersonMainItemLayout;

import person.settings.PersonMainHolder;

public abstract class FragmentPersonMainBinding extends ViewDataBinding {

  public final PersonMainItemLayout fourthItem;

  public final PersonMainItemLayout firstItem;

  public final PersonMainItemLayout secondItem;

  public final PersonMainItemLayout thirdItem;

  public final TextView versionText;

  public PersonMainHolder mPresenter;

  /**
   * Rows come in as first to fourth, and each one lands in its matching field whatever the order
   * of the assignments.
   */
  public FragmentPersonMainBinding(DataBindingComponent _bindingComponent, View _root,
      PersonMainItemLayout first, PersonMainItemLayout second, PersonMainItemLayout third,
      PersonMainItemLayout fourth, TextView versionText) {
    // Zero local fields, so nothing observable is tracked here.
    super((Object) _bindingComponent, _root, 0);
    this.fourthItem = fourth;
    this.firstItem = first;
    this.secondItem = second;
    this.thirdItem = third;
    this.versionText = versionText;
  }

  public abstract void setPresenter(PersonMainHolder presenter);
}
