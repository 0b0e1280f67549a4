package com.dorrador.bigbang.ocr.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorrador.bigbang.ocr.person.R;

/**
 * View binding for user_info_item_layout: the views the code reaches by id.
 */
public final class UserInfoItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userTitle;

  @NonNull
  public final TextView userPurpose;

  @NonNull
  public final TextView userScene;

  @NonNull
  public final TextView userSituation;

  @NonNull
  public final TextView userContent;

  private UserInfoItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView userTitle, @NonNull TextView userPurpose, @NonNull TextView userScene, @NonNull TextView userSituation, @NonNull TextView userContent) {
    this.rootView = rootView;
    this.userTitle = userTitle;
    this.userPurpose = userPurpose;
    this.userScene = userScene;
    this.userSituation = userSituation;
    this.userContent = userContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_info_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.user_title;
      TextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }
      id = R.id.user_purpose;
      TextView userPurpose = ViewBindings.findChildViewById(rootView, id);
      if (userPurpose == null) {
        break missingId;
      }
      id = R.id.user_scene;
      TextView userScene = ViewBindings.findChildViewById(rootView, id);
      if (userScene == null) {
        break missingId;
      }
      id = R.id.user_situation;
      TextView userSituation = ViewBindings.findChildViewById(rootView, id);
      if (userSituation == null) {
        break missingId;
      }
      id = R.id.user_content;
      TextView userContent = ViewBindings.findChildViewById(rootView, id);
      if (userContent == null) {
        break missingId;
      }
      return new UserInfoItemLayoutBinding((LinearLayout) rootView, userTitle, userPurpose, userScene, userSituation, userContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
