/*
 * Abstract binding for the settings screen: a back button, push and privacy check boxes, cache and
 * logout rows with their text, and a divider, plus the view model and presenter fields.
 */
package com.dorrador.bigbang.ocr.person.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrador.bigbang.ocr.common.ui.widget.ImgButton;
import com.dorrador.bigbang.ocr.person.viewmodel.UserSettingsViewModel;

import person.settings.UserSettingsObservers;

public abstract class FragmentUserSettingsBinding extends ViewDataBinding {

  public final ImgButton backButton;

  public final LinearLayout cacheLayout;

  public final TextView cacheText;

  public final View divider;

  public final LinearLayout logoutLayout;

  public final TextView logoutText;

  public final CheckBox privacyCheckBox;

  public final CheckBox pushCheckBox;

  public UserSettingsViewModel mViewModel;

  /**
   * Presenter field; setPresenter is the abstract setter that subclasses implement.
   */
  public UserSettingsObservers mPresenter;

  /**
   * Each view argument goes to the field of the same name, in this order: back button, push, cache
   * layout, cache text, privacy, logout layout, logout text and divider.
   */
  public FragmentUserSettingsBinding(DataBindingComponent _bindingComponent, View _root, ImgButton backButton,
      CheckBox pushCheckBox, LinearLayout cacheLayout, TextView cacheText, CheckBox privacyCheckBox,
      LinearLayout logoutLayout, TextView logoutText, View divider) {
    // Two local field slots, for observables that a subclass can register.
    super((Object) _bindingComponent, _root, 2);
    this.backButton = backButton;
    this.pushCheckBox = pushCheckBox;
    this.cacheLayout = cacheLayout;
    this.cacheText = cacheText;
    this.privacyCheckBox = privacyCheckBox;
    this.logoutLayout = logoutLayout;
    this.logoutText = logoutText;
    this.divider = divider;
  }

  public abstract void setPresenter(UserSettingsObservers presenter);
}
