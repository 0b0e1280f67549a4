package com.dorrador.bigbang.ocr.cynodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorrador.bigbang.ocr.cynodex.R;
import com.dorrador.bigbang.ocr.common.ui.views.TitleView;

/**
 * View binding of activity_ai_art_guide: the views the AI art guide page uses.
 */
public final class ActivityAiArtGuideBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TitleView titleView;

  public final ImageView ivArrow;

  public final TextView tvMake;

  public ActivityAiArtGuideBinding(LinearLayout rootView, TitleView titleView, ImageView ivArrow, TextView tvMake) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.ivArrow = ivArrow;
    this.tvMake = tvMake;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityAiArtGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAiArtGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_art_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAiArtGuideBinding bind(View rootView) {
    TitleView titleView = rootView.findViewById(R.id.titleView);
    ImageView ivArrow = rootView.findViewById(R.id.ivArrow);
    TextView tvMake = rootView.findViewById(R.id.tvMake);
    return new ActivityAiArtGuideBinding((LinearLayout) rootView, titleView, ivArrow, tvMake);
  }
}
