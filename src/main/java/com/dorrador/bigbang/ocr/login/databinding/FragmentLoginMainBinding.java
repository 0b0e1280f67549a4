package com.dorrador.bigbang.ocr.login.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dorrador.bigbang.ocr.login.ui.fragment.LoginMainFragment;
import com.dorrador.bigbang.ocr.login.viewmodel.LoginMainViewModel;

/**
 * Binding for the fragment_login_main layout: the views FragmentLoginMainBindingImpl hands to its
 * super constructor, and the click and viewModel variables it sets.
 */
public abstract class FragmentLoginMainBinding extends ViewDataBinding {
  @NonNull
  public final Button loginFragmentBtnOneLogin;

  @NonNull
  public final ImageView loginFragmentIvBack;

  @NonNull
  public final ImageView loginFragmentIvLogo;

  @NonNull
  public final TextView loginFragmentTvLocalPhoneNumber;

  @NonNull
  public final TextView loginFragmentTvLogoName;

  @NonNull
  public final TextView loginFragmentTvOtherPhoneNumberLogin;

  @NonNull
  public final View loginFragmentViewOtherLoginLine0;

  @NonNull
  public final View loginFragmentViewOtherLoginLine1;

  @NonNull
  public final TextView loginFragmentViewOtherLoginTip;

  @NonNull
  public final TextView loginQq;

  @NonNull
  public final TextView loginWx;

  @Bindable
  protected LoginMainFragment.ProxyClick mClick;

  @Bindable
  protected LoginMainViewModel mViewModel;

  public FragmentLoginMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button loginFragmentBtnOneLogin, ImageView loginFragmentIvBack, ImageView loginFragmentIvLogo,
      TextView loginFragmentTvLocalPhoneNumber, TextView loginFragmentTvLogoName,
      TextView loginFragmentTvOtherPhoneNumberLogin, View loginFragmentViewOtherLoginLine0,
      View loginFragmentViewOtherLoginLine1, TextView loginFragmentViewOtherLoginTip,
      TextView loginQq, TextView loginWx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginFragmentBtnOneLogin = loginFragmentBtnOneLogin;
    this.loginFragmentIvBack = loginFragmentIvBack;
    this.loginFragmentIvLogo = loginFragmentIvLogo;
    this.loginFragmentTvLocalPhoneNumber = loginFragmentTvLocalPhoneNumber;
    this.loginFragmentTvLogoName = loginFragmentTvLogoName;
    this.loginFragmentTvOtherPhoneNumberLogin = loginFragmentTvOtherPhoneNumberLogin;
    this.loginFragmentViewOtherLoginLine0 = loginFragmentViewOtherLoginLine0;
    this.loginFragmentViewOtherLoginLine1 = loginFragmentViewOtherLoginLine1;
    this.loginFragmentViewOtherLoginTip = loginFragmentViewOtherLoginTip;
    this.loginQq = loginQq;
    this.loginWx = loginWx;
  }

  public abstract void setClick(@Nullable LoginMainFragment.ProxyClick click);

  @Nullable
  public LoginMainFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable LoginMainViewModel viewModel);

  @Nullable
  public LoginMainViewModel getViewModel() {
    return mViewModel;
  }
}
