/*
 * Implements ViewBinding with no stored views, and getRoot simply returns null.
 */
package com.dorrador.bigbang.ocr.cynodex.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityPaintTaskBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
