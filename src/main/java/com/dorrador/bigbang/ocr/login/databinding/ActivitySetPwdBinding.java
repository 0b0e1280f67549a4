/*
 * View binding for the activity_set_pwd layout: a LinearLayout root with a back ImageView, an OK
 * Button, two password EditTexts and an intro TextView. The inflate overloads produce the view
 * tree and delegate to bind. bind checks for each required child in a fixed order and constructs
 * the binding only when all five are present. When one is absent, it throws a NullPointerException
 * naming that view's resource.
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

public final class ActivitySetPwdBinding implements ViewBinding {
  /**
   * Exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView setBack;

  @NonNull
  public final Button setOk;

  @NonNull
  public final EditText setPwd;

  @NonNull
  public final TextView setPwdIntroTv;

  @NonNull
  public final EditText setPwdOk;

  /**
   * Private constructor; bind is the only caller, and it has already null-checked every argument.
   */
  private ActivitySetPwdBinding(@NonNull LinearLayout rootView, @NonNull ImageView setBack,
      @NonNull Button setOk, @NonNull EditText setPwd, @NonNull TextView setPwdIntroTv,
      @NonNull EditText setPwdOk) {
    this.rootView = rootView;
    this.setBack = setBack;
    this.setOk = setOk;
    this.setPwd = setPwd;
    this.setPwdIntroTv = setPwdIntroTv;
    this.setPwdOk = setPwdOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root itself, which bind then needs.
    View root = inflater.inflate(R.layout.activity_set_pwd, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The first null lookup exits the block with id naming that view. For example, a layout
    // lacking set_pwd_intro_tv gets past set_back, set_ok and set_pwd, then breaks with that
    // view's id.
    missingId: {
      id = R.ViewIds.set_back;
      ImageView setBack = ViewBindings.findChildViewById(rootView, id);
      if (setBack == null) {
        break missingId;
      }

      id = R.ViewIds.set_ok;
      Button setOk = ViewBindings.findChildViewById(rootView, id);
      if (setOk == null) {
        break missingId;
      }

      id = R.ViewIds.set_pwd;
      EditText setPwd = ViewBindings.findChildViewById(rootView, id);
      if (setPwd == null) {
        break missingId;
      }

      id = R.ViewIds.set_pwd_intro_tv;
      TextView setPwdIntroTv = ViewBindings.findChildViewById(rootView, id);
      if (setPwdIntroTv == null) {
        break missingId;
      }

      id = R.ViewIds.set_pwd_ok;
      // This is the last required view; finding it lets construction go ahead.
      EditText setPwdOk = ViewBindings.findChildViewById(rootView, id);
      if (setPwdOk == null) {
        break missingId;
      }

      // Every lookup succeeded; the root view has to be a LinearLayout for this cast.
      return new ActivitySetPwdBinding((LinearLayout) rootView, setBack, setOk, setPwd,
          setPwdIntroTv, setPwdOk);
    }
    // Uses the id from the failed lookup to build the resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
