/*
 * Wraps an inflated input row whose LinearLayout root holds an EditText, two ImageViews and a
 * plain View. inflate passes the new view to bind. bind looks up the four children in a fixed
 * order and throws with the resource name of the first one missing. The binding only keeps
 * references to the views and changes none of them.
 */
package com.dorrador.bigbang.ocr.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrador.bigbang.ocr.login.R;

public final class LoginInputLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loginInputDeleteIv;

  @NonNull
  public final EditText loginInputEt;

  @NonNull
  public final ImageView loginInputLeftImg;

  @NonNull
  public final View loginUsernameLine;

  @NonNull
  public static LoginInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.login_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private LoginInputLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loginInputDeleteIv, @NonNull EditText loginInputEt,
      @NonNull ImageView loginInputLeftImg, @NonNull View loginUsernameLine) {
    this.rootView = rootView;
    this.loginInputDeleteIv = loginInputDeleteIv;
    this.loginInputEt = loginInputEt;
    this.loginInputLeftImg = loginInputLeftImg;
    this.loginUsernameLine = loginUsernameLine;
  }

  @NonNull
  public static LoginInputLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order is delete icon, text field, left image, then line. If, say, both the text field
    // and the line are missing, the text field is the one reported.
    missingId: {
      id = R.ViewIds.login_input_delete_iv;
      ImageView loginInputDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (loginInputDeleteIv == null) {
        break missingId;
      }

      id = R.ViewIds.login_input_et;
      EditText loginInputEt = ViewBindings.findChildViewById(rootView, id);
      if (loginInputEt == null) {
        break missingId;
      }

      id = R.ViewIds.login_input_left_img;
      ImageView loginInputLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (loginInputLeftImg == null) {
        break missingId;
      }

      id = R.ViewIds.login_username_line;
      // Typed as a plain View, so any view class with this id is accepted.
      View loginUsernameLine = ViewBindings.findChildViewById(rootView, id);
      if (loginUsernameLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails on the cast.
      return new LoginInputLayoutBinding((LinearLayout) rootView, loginInputDeleteIv, loginInputEt,
          loginInputLeftImg, loginUsernameLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
