/*
 * Binds the user info list layout and exposes its title view and nine UserInfoItemLayout rows as
 * final fields. Both inflate overloads end in bind, which looks up each required id under the root
 * in a fixed order. It builds the binding only if every view is found. The first id that is not
 * found stops the search, and its name goes into the thrown exception, so a caller gets either a
 * full binding or none.
 */
package com.dorrador.bigbang.ocr.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorrador.bigbang.ocr.common.ui.views.TitleView;
import com.dorrador.bigbang.ocr.person.R;
import com.dorrador.bigbang.ocr.person.views.UserInfoItemLayout;

/**
 * View binding for activity_user_info_list: the views the code reaches by id.
 */
public final class ActivityUserInfoListBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; getRoot returns it, so bind requires the inflated root
   * to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final UserInfoItemLayout phoneLayout;

  @NonNull
  public final UserInfoItemLayout wechatNickLayout;

  @NonNull
  public final UserInfoItemLayout wechatImgPhoneLayout;

  @NonNull
  public final UserInfoItemLayout exportInfoLayout;

  @NonNull
  public final UserInfoItemLayout cardInfoLayout;

  @NonNull
  public final UserInfoItemLayout softInfoLayout;

  @NonNull
  public final UserInfoItemLayout deviceInfoLayout;

  @NonNull
  public final UserInfoItemLayout feedbackContentLayout;

  @NonNull
  public final UserInfoItemLayout feedbackImgLayout;

  /**
   * Private so that instances come only from bind, after every view has been found; the fields are
   * then never null.
   */
  private ActivityUserInfoListBinding(@NonNull LinearLayout rootView, @NonNull TitleView titleView, @NonNull UserInfoItemLayout phoneLayout, @NonNull UserInfoItemLayout wechatNickLayout, @NonNull UserInfoItemLayout wechatImgPhoneLayout, @NonNull UserInfoItemLayout exportInfoLayout, @NonNull UserInfoItemLayout cardInfoLayout, @NonNull UserInfoItemLayout softInfoLayout, @NonNull UserInfoItemLayout deviceInfoLayout, @NonNull UserInfoItemLayout feedbackContentLayout, @NonNull UserInfoItemLayout feedbackImgLayout) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.phoneLayout = phoneLayout;
    this.wechatNickLayout = wechatNickLayout;
    this.wechatImgPhoneLayout = wechatImgPhoneLayout;
    this.exportInfoLayout = exportInfoLayout;
    this.cardInfoLayout = cardInfoLayout;
    this.softInfoLayout = softInfoLayout;
    this.deviceInfoLayout = deviceInfoLayout;
    this.feedbackContentLayout = feedbackContentLayout;
    this.feedbackImgLayout = feedbackImgLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent and no attaching; the caller adds getRoot to a container
   * itself.
   */
  @NonNull
  public static ActivityUserInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the returned view is the layout root
    // and not the parent. Attaching is then done by hand, which means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id that was
    // not found.
    int id;
    // Each lookup sets id first, then breaks out on null, so the order of the checks decides which
    // missing view is reported. Example: if wechat_nick_layout and card_info_layout are both
    // absent, the block stops at wechat_nick_layout and only that name reaches the exception.
    missingId: {
      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.phone_layout;
      UserInfoItemLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }
      id = R.id.wechat_nick_layout;
      UserInfoItemLayout wechatNickLayout = ViewBindings.findChildViewById(rootView, id);
      if (wechatNickLayout == null) {
        break missingId;
      }
      id = R.id.wechat_img_phone_layout;
      UserInfoItemLayout wechatImgPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (wechatImgPhoneLayout == null) {
        break missingId;
      }
      id = R.id.export_info_layout;
      UserInfoItemLayout exportInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (exportInfoLayout == null) {
        break missingId;
      }
      id = R.id.card_info_layout;
      UserInfoItemLayout cardInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoLayout == null) {
        break missingId;
      }
      id = R.id.soft_info_layout;
      UserInfoItemLayout softInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (softInfoLayout == null) {
        break missingId;
      }
      id = R.id.device_info_layout;
      UserInfoItemLayout deviceInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoLayout == null) {
        break missingId;
      }
      id = R.id.feedback_content_layout;
      UserInfoItemLayout feedbackContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContentLayout == null) {
        break missingId;
      }
      id = R.id.feedback_img_layout;
      UserInfoItemLayout feedbackImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImgLayout == null) {
        break missingId;
      }
      // Reached only when all ten lookups succeeded; the cast fails with a ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityUserInfoListBinding((LinearLayout) rootView, titleView, phoneLayout, wechatNickLayout, wechatImgPhoneLayout, exportInfoLayout, cardInfoLayout, softInfoLayout, deviceInfoLayout, feedbackContentLayout, feedbackImgLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view, for example ending in id/phone_layout when that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
