/*
 * Declares the abstract data-binding type for the settings activity layout. Its constructor takes
 * one parameter per bound view, in the order used by ActivitySettingBindingImpl.
 */
package com.dorrador.bigbang.ocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorrador.bigbang.ocr.common.ui.views.TitleView;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  /**
   * Only the binding component, root and observed-field count go to ViewDataBinding; none of the
   * view parameters is stored in a field here.
   */
  public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout aboutUs, LinearLayout autoPicturesCuttingSettings,
      LinearLayout autoPicturesOcrSettings, LinearLayout autoSaveSettings,
      ImageView barterPolicy, ImageView barterPolicy1, LinearLayout batchDraftOrSaveSettings,
      ConstraintLayout feeback, LinearLayout groups, ConstraintLayout myPointSettings,
      TextView myPointSettingsTv, TextView myPointSettingsTvTips, LinearLayout
      picturesCuttingSettings, TextView ponit, ImageView quit,
      ConstraintLayout recorderSettings, TextView tips, TextView tvShowuid,
      TextView userProtocal, LinearLayout userQuit, TitleView title) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
