/*
 * Abstract binding for the feedback screen: contact and content edit fields, a picture list, a
 * submit button and a title view. It also holds a view model and a presenter that subclasses set
 * and the getters return.
 */
package com.dorrador.bigbang.ocr.person.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.common.ui.views.TitleView;
import com.dorrador.bigbang.ocr.person.viewmodel.UserFeedbackViewModel;

import person.settings.UserFeedbackHolder;

public abstract class FragmentUserFeedbackBinding extends ViewDataBinding {

  public final EditText contactEdit;

  public final EditText contentEdit;

  public final RecyclerView pictureList;

  public final TextView submitButton;

  public final TitleView titleView;

  public UserFeedbackViewModel mViewModel;

  public UserFeedbackHolder mPresenter;

  /**
   * Arguments arrive as contact, content, submit, list and title, and each is stored in the field
   * for that role.
   */
  public FragmentUserFeedbackBinding(DataBindingComponent _bindingComponent, View _root, EditText contactEdit,
      EditText contentEdit, TextView submitButton, RecyclerView pictureList, TitleView titleView) {
    // Two local field slots, for observables that a subclass can register.
    super((Object) _bindingComponent, _root, 2);
    this.contactEdit = contactEdit;
    this.contentEdit = contentEdit;
    this.submitButton = submitButton;
    this.pictureList = pictureList;
    this.titleView = titleView;
  }

  public abstract void setPresenter(UserFeedbackHolder presenter);

  public abstract void setViewModel(UserFeedbackViewModel viewModel);

  public UserFeedbackViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Null until a presenter has been stored.
   */
  public UserFeedbackHolder getPresenter() {
    return mPresenter;
  }
}
