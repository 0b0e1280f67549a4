/*
 * View binding type whose only member is the ViewBinding getRoot method.
 */
package com.dorrador.bigbang.ocr.cloud.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DonateDayDialogBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }
}
