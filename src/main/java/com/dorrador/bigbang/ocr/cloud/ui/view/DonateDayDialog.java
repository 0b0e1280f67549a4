/*
 * Centred dialog of fixed square size that cannot be cancelled. It shows an image loaded by Glide
 * from the configured everyday-login donate URL, along with a Lottie animation and a spinning
 * light background. The constructor inflates the layout, clips it to a rounded outline and sizes
 * the window. show() then starts the animations and posts two DonateDayDismissTask runnables:
 * index 1 on the Lottie view after 600 ms, and index 0 on the content view after 2500 ms. The
 * static accessors give code holding the dialog its Lottie view and context.
 */
package com.dorrador.bigbang.ocr.cloud.ui.view;

import app.donate.DonateDayDismissTask;
import app.tasks.RoundOutlineProvider;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.dorrador.bigbang.ocr.cloud_api.bean.CloudConfigConstant;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;

@Keep
public class DonateDayDialog extends Dialog {
    private View contentView;
    private LottieAnimationView lottieAnimationView;
    private ImageView lightBgView;
    private final Context mContext;
    public DonateDayDialog(@NonNull Context context) {
        super(context, R.style.AppTipDialog2);
        this.mContext = context;
        initView();
        // Neither an outside touch nor the back key closes the dialog, so it stays up until code
        // dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowAttribute();
    }

    public static LottieAnimationView getLottieView(DonateDayDialog dialog) {
        return dialog.lottieAnimationView;
    }

    public static Context getDialogContext(DonateDayDialog dialog) {
        return dialog.mContext;
    }

    private void initView() {
        // The layout is inflated with a null parent, so the root's XML layout params are not
        // applied; setWindowAttribute sets the dialog size instead.
        contentView = LayoutInflater.from(mContext).inflate(com.dorrador.bigbang.ocr.cloud.R.layout.donate_day_dialog, null);
        setContentView(contentView);
        ImageView imageView = contentView.findViewById(com.dorrador.bigbang.ocr.cloud.R.id.image);
        // The URL is read from CloudConfigConstant each time a dialog is built, and Glide loads it
        // into the image view asynchronously.
        Glide.with(contentView).load(CloudConfigConstant.INSTANCE.getEverydayLoginDonateUrl()).into(imageView);
        lottieAnimationView = contentView.findViewById(com.dorrador.bigbang.ocr.cloud.R.id.lottie);
        lightBgView = contentView.findViewById(com.dorrador.bigbang.ocr.cloud.R.id.light_bg);
        setRoundCornerAndShadow(contentView);
    }

    private void rotate(ImageView imageView) {
        // Pivots of 0.5 relative to the view itself make it turn around its own centre.
        RotateAnimation animation = new RotateAnimation(0,360,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        // 360 degrees over 5000 ms with a linear interpolator gives a steady 72 degrees per
        // second. This repeats without end because of INFINITE below.
        animation.setDuration(5000);
        animation.setFillAfter(true);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        // setAnimation only attaches the animation. It begins when the view is next drawn, unlike
        // startAnimation, which starts it at once.
        imageView.setAnimation(animation);
    }

    private void setRoundCornerAndShadow(View contentView) {
        // setOutlineSpotShadowColor exists only from API 28; the outline clipping below applies
        // on every level.
        if (Build.VERSION.SDK_INT >= 28) {
            contentView.setOutlineSpotShadowColor(ContextCompat.getColor(AppUtils2.app,
                    R.color.transparent));
        }
        contentView.setClipToOutline(true);
        contentView.setOutlineProvider(new RoundOutlineProvider(3));
    }


    private void setWindowAttribute() {
        Window window = getWindow();
        // 动画
        window.setWindowAnimations(R.style.AppTipDialog2);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Width and height both use dp_212, so the window is square whatever the screen size.
        layoutParams.width = mContext.getResources().getDimensionPixelSize(R.dimen.dp_212);
        layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.dp_212);
        getWindow().setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
    }

    private void showAnim() {
        // The Lottie view is hidden before playAnimation() is called; task 1 is posted on it to run
        // 600 ms later.
        lottieAnimationView.setVisibility(View.GONE);
        lottieAnimationView.playAnimation();
        lottieAnimationView.postDelayed(new DonateDayDismissTask(this,1),600);
        rotate(lightBgView);
    }

    @Override
    public void show() {
        // super.show() runs first so the window is attached before the animations start and the
        // delayed tasks are posted.
        super.show();
        showAnim();
        if (contentView!=null){
            // The content view is set in the constructor through initView, so this task is posted
            // on every show. It runs on the main thread 2500 ms later.
            contentView.postDelayed(new DonateDayDismissTask(this,0),2500);
        }
    }
}
