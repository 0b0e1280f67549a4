package com.dorrador.bigbang.ocr.person.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.dorrador.bigbang.ocr.common.ui.views.TitleView;
import com.dorrador.bigbang.ocr.person.views.UserInfoItemLayout;

/**
 * Holds direct view references for the user info list; getRoot returns rootView.
 */
public final class ActivityUserInfoListBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final UserInfoItemLayout addressItem;

    public final UserInfoItemLayout avatarItem;

    public final UserInfoItemLayout birthdayItem;

    public final UserInfoItemLayout cancelItem;

    public final UserInfoItemLayout accountItem;

    public final UserInfoItemLayout emailItem;

    public final UserInfoItemLayout genderItem;

    public final TitleView titleView;

    public final UserInfoItemLayout nicknameItem;

    public final UserInfoItemLayout phoneItem;

    /**
     * Arguments are positional; swapping two UserInfoItemLayout arguments still compiles but wires
     * the wrong rows.
     */
    public ActivityUserInfoListBinding(LinearLayout rootView, UserInfoItemLayout addressItem,
            UserInfoItemLayout avatarItem, UserInfoItemLayout birthdayItem,
            UserInfoItemLayout cancelItem, UserInfoItemLayout accountItem,
            UserInfoItemLayout emailItem, UserInfoItemLayout genderItem, TitleView titleView,
            UserInfoItemLayout nicknameItem, UserInfoItemLayout phoneItem) {
        this.rootView = rootView;
        this.addressItem = addressItem;
        this.avatarItem = avatarItem;
        this.birthdayItem = birthdayItem;
        this.cancelItem = cancelItem;
        this.accountItem = accountItem;
        this.emailItem = emailItem;
        this.genderItem = genderItem;
        this.titleView = titleView;
        this.nicknameItem = nicknameItem;
        this.phoneItem = phoneItem;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
