/*
 * A ViewBinding whose getRoot returns null, so it supplies no root view.
 */
package com.dorrador.bigbang.ocr.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class VivoUpgradeNewDialogMessageBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
