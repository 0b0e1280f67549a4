/*
 * Declares the binding for the invitation-code fragment layout, holding its views, a click proxy
 * and a view model. Its factories inflate R.layout.fragment_invitation_code or bind a view that is
 * already inflated. Every factory goes through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, which produce the concrete subclass for this layout. The variable setters
 * are abstract, and the getters return the last stored value, which is null before any set.
 */
package com.dorrador.bigbang.ocr.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrador.bigbang.ocr.login.R;
import com.dorrador.bigbang.ocr.login.ui.fragment.InvitationCodeFragment;
import com.dorrador.bigbang.ocr.login.viewmodel.InvitationCodeViewModel;

public abstract class FragmentInvitationCodeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnComplete;

  @NonNull
  public final EditText etInvitationCode;

  @NonNull
  public final ImageView invitationCodeFragmentIvBack;

  @NonNull
  public final LinearLayout loginOtherFragmentInput3;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Only the subclass's setters write these two variables, and both start out null.
   */
  @Bindable
  protected InvitationCodeFragment.ProxyClick mClick;

  @Bindable
  protected InvitationCodeViewModel mViewModel;

  /**
   * The caller looks up the views, and they stay fixed. _localFieldCount is handed to the base
   * class to size its slots for observed fields.
   */
  public FragmentInvitationCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnComplete, EditText etInvitationCode,
      ImageView invitationCodeFragmentIvBack, LinearLayout loginOtherFragmentInput3,
      TextView tvSkip, TextView tvTitle, TextView tvTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplete = btnComplete;
    this.etInvitationCode = etInvitationCode;
    this.invitationCodeFragmentIvBack = invitationCodeFragmentIvBack;
    this.loginOtherFragmentInput3 = loginOtherFragmentInput3;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  /**
   * An implementation stores the value and schedules a rebind. null is accepted.
   */
  public abstract void setClick(@Nullable InvitationCodeFragment.ProxyClick click);

  @Nullable
  public InvitationCodeFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable InvitationCodeViewModel viewModel);

  @Nullable
  public InvitationCodeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only lends layout
   * parameters.
   */
  @NonNull
  public static FragmentInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInvitationCodeBinding>inflateInternal(inflater, R.layout.fragment_invitation_code, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static FragmentInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInvitationCodeBinding>inflateInternal(inflater, R.layout.fragment_invitation_code, null, false, component);
  }

  /**
   * Binds an existing view and assumes it was inflated from fragment_invitation_code.
   */
  public static FragmentInvitationCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component. The single-argument bind delegates here with the default
   * component.
   */
  @Deprecated
  public static FragmentInvitationCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentInvitationCodeBinding)bind(component, view, R.layout.fragment_invitation_code);
  }
}
