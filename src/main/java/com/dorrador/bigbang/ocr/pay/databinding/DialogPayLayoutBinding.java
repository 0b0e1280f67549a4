/*
 * Implements ViewBinding as a shell with no view fields, and its getRoot returns null instead of
 * an inflated view.
 */
package com.dorrador.bigbang.ocr.pay.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogPayLayoutBinding implements ViewBinding {
   @Override
   public final View getRoot() {
      return null;
   }
}
