// Stand-in for MobTech's SecVerify (com.mob.secverify.ui.component): the adapter that customises the SDK's
// authorisation page. The page is never opened here (verify always fails), so its views stay null.
package com.mob.secverify.ui.component;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class LoginAdapter {
    private Activity activity;
    private ViewGroup bodyView;
    private ViewGroup containerView;
    private RelativeLayout titleLayout;
    private TextView securityPhoneText;
    private CheckBox agreementCheckbox;
    private String operatorName;
    private ImageView leftCloseImage;
    private Button loginBtn;

    public void onCreate() {
    }

    public void onResume() {
    }

    public Activity getActivity() {
        return activity;
    }

    public ViewGroup getBodyView() {
        return bodyView;
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    public RelativeLayout getTitlelayout() {
        return titleLayout;
    }

    public TextView getSecurityPhoneText() {
        return securityPhoneText;
    }

    public CheckBox getAgreementCheckbox() {
        return agreementCheckbox;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public ImageView getLeftCloseImage() {
        return leftCloseImage;
    }

    public Button getLoginBtn() {
        return loginBtn;
    }
}
