/*
 * Gives typed access to the two required children of the dialog_captcha layout, a cancel TextView
 * and a Captcha view. inflate builds the tree and hands its root to bind. bind looks up
 * cancel_captcha first and then captcha. It returns a binding only when both exist; otherwise it
 * throws with the resource name of the first missing id.
 */
package com.dorrador.bigbang.ocr.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrador.bigbang.ocr.login.R;
import com.dorrador.bigbang.ocr.login.views.captcha.Captcha;

public final class DialogCaptchaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelCaptcha;

  @NonNull
  public final Captcha captcha;

  private DialogCaptchaBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelCaptcha,
      @NonNull Captcha captcha) {
    this.rootView = rootView;
    this.cancelCaptcha = cancelCaptcha;
    this.captcha = captcha;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because attachToRoot is false. Passing true for
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCaptchaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.ViewIds.cancel_captcha;
      TextView cancelCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (cancelCaptcha == null) {
        break missingId;
      }

      id = R.ViewIds.captcha;
      Captcha captcha = ViewBindings.findChildViewById(rootView, id);
      if (captcha == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires the layout's root to be a
      // LinearLayout, and any other root type throws ClassCastException.
      return new DialogCaptchaBinding((LinearLayout) rootView, cancelCaptcha, captcha);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
