/*
 * Abstract binding for the user agreement screen. It holds the content layout, title text, title
 * view and web view that are passed in. It also holds the network error view and reload button
 * found under the root, and the view model set by subclasses.
 */
package com.dorrador.bigbang.ocr.person.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrador.bigbang.ocr.person.R;

import com.dorrador.bigbang.ocr.common.ui.views.TitleView;
import com.dorrador.bigbang.ocr.common.webview.SystemWebView;
import com.dorrador.bigbang.ocr.person.viewmodel.UserAgreementViewModel;

public abstract class FragmentUserAgreementBinding extends ViewDataBinding {

  public final TextView agreementTitleText;

  public final LinearLayout contentLayout;

  public final TitleView titleView;

  public final SystemWebView webView;

  /**
   * Null if no view under the root has that id, since findViewById then finds none.
   */
  public final View netErrorView;

  public final View btnReload;

  public UserAgreementViewModel mViewModel;

  /**
   * The second view argument is the agreement title text, which is stored as agreementTitleText.
   */
  public FragmentUserAgreementBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout contentLayout, TextView titleText, TitleView titleView, SystemWebView webView) {
    // One local field slot; the implementation registers the view model's agreement content in
    // slot 0.
    super((Object) _bindingComponent, _root, 1);
    this.contentLayout = contentLayout;
    this.agreementTitleText = titleText;
    this.titleView = titleView;
    this.webView = webView;
    // The offline error view and its reload button are looked up by id.
    this.netErrorView = _root.findViewById(R.id.net_error_view);
    this.btnReload = _root.findViewById(R.id.tv_refresh);
  }

  public abstract void setViewModel(UserAgreementViewModel viewModel);

  public UserAgreementViewModel getViewModel() {
    return mViewModel;
  }
}
