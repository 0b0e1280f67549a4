/*
 * View binding for the activity_reset_pwd layout: a LinearLayout root with a back ImageView, an OK
 * Button, two EditTexts and an intro TextView. inflate creates the views and passes the root to
 * bind. bind finds each child by id in declaration order and builds the binding only when all five
 * exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.dorrador.bigbang.ocr.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrador.bigbang.ocr.login.R;

public final class ActivityResetPwdBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView resetBack;

  @NonNull
  public final Button resetOk;

  @NonNull
  public final EditText resetPwd;

  @NonNull
  public final TextView resetPwdIntroTv;

  @NonNull
  public final EditText resetPwdOk;

  /**
   * Reachable only from bind, after every reference has been checked for null.
   */
  private ActivityResetPwdBinding(@NonNull LinearLayout rootView, @NonNull ImageView resetBack,
      @NonNull Button resetOk, @NonNull EditText resetPwd, @NonNull TextView resetPwdIntroTv,
      @NonNull EditText resetPwdOk) {
    this.rootView = rootView;
    this.resetBack = resetBack;
    this.resetOk = resetOk;
    this.resetPwd = resetPwd;
    this.resetPwdIntroTv = resetPwdIntroTv;
    this.resetPwdOk = resetPwdOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the views detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned, with parent still supplying
    // layout params when it is non-null.
    View root = inflater.inflate(R.layout.activity_reset_pwd, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Leaving through break keeps id set to the view that failed. For example, if reset_back and
    // reset_ok resolve but reset_pwd does not, the message names reset_pwd.
    missingId: {
      id = R.ViewIds.reset_back;
      ImageView resetBack = ViewBindings.findChildViewById(rootView, id);
      if (resetBack == null) {
        break missingId;
      }

      id = R.ViewIds.reset_ok;
      Button resetOk = ViewBindings.findChildViewById(rootView, id);
      if (resetOk == null) {
        break missingId;
      }

      id = R.ViewIds.reset_pwd;
      // Both password EditTexts are required; losing either one stops the binding.
      EditText resetPwd = ViewBindings.findChildViewById(rootView, id);
      if (resetPwd == null) {
        break missingId;
      }

      id = R.ViewIds.reset_pwd_intro_tv;
      TextView resetPwdIntroTv = ViewBindings.findChildViewById(rootView, id);
      if (resetPwdIntroTv == null) {
        break missingId;
      }

      id = R.ViewIds.reset_pwd_ok;
      EditText resetPwdOk = ViewBindings.findChildViewById(rootView, id);
      if (resetPwdOk == null) {
        break missingId;
      }

      // All five children were found; the root has to be a LinearLayout or the cast fails.
      return new ActivityResetPwdBinding((LinearLayout) rootView, resetBack, resetOk, resetPwd,
          resetPwdIntroTv, resetPwdOk);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
