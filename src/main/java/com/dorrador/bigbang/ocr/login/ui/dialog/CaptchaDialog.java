/*
 * Shows a captcha in a full-width dialog anchored to the bottom of the screen and reports a passed
 * check through OnCaptchaClickListener. The constructor inflates the content before it sets the
 * window attributes. Each show() resets the captcha, so a reopened dialog starts over. Failure
 * messages go back to the captcha as localized string resources.
 */
package com.dorrador.bigbang.ocr.login.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.login.R;
import com.dorrador.bigbang.ocr.login.views.captcha.Captcha;

public class CaptchaDialog extends Dialog implements View.OnClickListener {
    /**
     * Used both to inflate the layout and to look up the WindowManager in setWindowAttribute.
     */
    private final Context mContext;

    /**
     * Must be non-null, because onAccess calls it without a check.
     */
    private OnCaptchaClickListener onCaptchaClickListener;
    private Captcha captcha;

    public CaptchaDialog(@NonNull Context context, OnCaptchaClickListener onCaptchaClickListener) {
        super(context, com.dorrador.bigbang.ocr.common.ui.R.style.dialog_style);
        this.mContext = context;
        this.onCaptchaClickListener = onCaptchaClickListener;
        initView();
        setCanceledOnTouchOutside(true);
        setWindowAttribute();
    }

    private void initView() {
        View content = LayoutInflater.from(mContext).inflate(R.layout.dialog_captcha, null);
        setContentView(content);
        content.findViewById(R.id.cancel_captcha).setOnClickListener(this);
        // Must be assigned here, because show() calls reset on it.
        captcha = content.findViewById(R.id.captcha);
        captcha.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long l) {
                onCaptchaClickListener.onSuccess();
                return "";
            }

            @Override
            public String onFailed(int i) {
                return AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.login_fast_40006_failure);
            }

            @Override
            public String onMaxFailed() {
                return AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.login_fast_40006_failure);
            }
        });
    }

    private void setWindowAttribute() {
        Window window = getWindow();
        window.setWindowAnimations(com.dorrador.bigbang.ocr.common.ui.R.style.AppTipDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // The width is the default display's full pixel width, for example 1080 on a screen 1080
        // pixels wide, so the dialog spans edge to edge while its height follows the content.
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view is given this listener, so the id check is the only branch.
        if (v.getId() == R.id.cancel_captcha) {
            dismiss();
        }
    }

    @Override
    public void show() {
        // The reset comes after super.show(), so every opening begins with a fresh captcha, not
        // only the first.
        super.show();
        captcha.reset(false);
    }

    /**
     * Single callback for a passed captcha; failures are not reported through it.
     */
    public interface OnCaptchaClickListener {
        void onSuccess();
    }
}
