/*
 * Centered dialog with a WeChat login button whose taps go to an optional
 * IWechatDirectLoginCallback. The callback is set after construction through a setter and may stay
 * null, in which case taps do nothing. Taps that ClickUtils2 flags within 500 ms are dropped
 * before the callback is reached.
 */
package com.dorrador.bigbang.ocr.login.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.login.R;

/**
 * 微信登录弹窗
 */
public class WechatDirectLoginDialog extends Dialog   {



    /**
     * Read when a tap happens, so it can be set or replaced at any time before the tap.
     */
    private IWechatDirectLoginCallback wechatDirectLogin;

    public void setWechatDirectLogin(IWechatDirectLoginCallback wechatDirectLogin) {
        this.wechatDirectLogin = wechatDirectLogin;
    }

    public WechatDirectLoginDialog(@NonNull Context context) {
        super(context, com.dorrador.bigbang.ocr.common.ui.R.style.dialog_style);
        init();
    }

    /**
     * Outside-touch cancel is set first, then the content view is installed before the window
     * attributes change.
     */
    private void init() {
        setCanceledOnTouchOutside(true);
        initView();
        setWindowAttribute();
    }

    private void initView() {
        View content = LayoutInflater.from(getContext()).inflate(R.layout.dialog_wechat_direct_login, null);
        setContentView(content);
        content.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Returns early when isFastClick(500L) reports true, so a flagged tap never reaches
               // the callback.
               if (ClickUtils2.isFastClick(500L)){
                   return;
               }
               if (wechatDirectLogin!=null){
                   wechatDirectLogin.login();
               }
            }
        });
    }


    private void setWindowAttribute() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Both dimensions wrap the content, so the dialog sizes to its layout and, with CENTER
        // gravity, sits in the middle of the screen.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

    public interface IWechatDirectLoginCallback{
        void login();
    }

}
