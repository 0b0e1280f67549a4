/*
 * Shows a non-cancelable, centered, square 212dp dialog with the configured everyday-login donate
 * image and a short celebration, then closes itself. The constructor inflates the layout, loads
 * the image URL from CloudConfigConstant with Glide, clips the content to a rounded outline from
 * RoundOutlineProvider, and sizes the window. show() restarts the Lottie view through a
 * DonateDayAnimRunnable posted 600 ms later, spins the background light endlessly, and posts a
 * dismissal at 2500 ms. The lottieView and lightBgView fields are public so DonateDayAnimRunnable
 * can drive them.
 */
package app.cloud.typedialog;

import android.app.Activity;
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

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.dorrador.bigbang.ocr.cloud.R;
import com.dorrador.bigbang.ocr.cloud_api.bean.CloudConfigConstant;

import app.common.FileUtils;

public class DonateDayDialog extends Dialog {
    public View contentView;
    public final Context context;
    public LottieAnimationView lottieView;
    public ImageView lightBgView;


    public DonateDayDialog(@NonNull Context context) {
        super(context, R.style.AppTipDialog2);
        this.context = context;

        contentView = LayoutInflater.from(context).inflate(R.layout.donate_day_dialog, null);
        setContentView(contentView);
        ImageView imageView = contentView.findViewById(R.id.image);
        CloudConfigConstant configConstant = CloudConfigConstant.INSTANCE;
        Glide.with(contentView).load(configConstant.getEverydayLoginDonateUrl()).into(imageView);
        lottieView = contentView.findViewById(R.id.lottie);
        lightBgView = contentView.findViewById(R.id.light_bg);
        // setOutlineSpotShadowColor exists only from API 28, hence the version check; a
        // transparent spot shadow keeps the rounded outline from casting a visible shadow.
        if (Build.VERSION.SDK_INT >= 28) {
            contentView.setOutlineSpotShadowColor(FileUtils.getColor(R.color.transparent));
        }
        // Clipping to the outline is what makes RoundOutlineProvider's rounded rectangle actually
        // cut the content corners.
        contentView.setClipToOutline(true);
        // 设置圆角展示效果
        contentView.setOutlineProvider(new RoundOutlineProvider(this));

        // Neither back nor outside taps close it; the timed dismiss posted in show() is the way it
        // closes.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.AppTipDialog2);
        // A transparent window background lets the rounded content show without a rectangular
        // backdrop behind it.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Width and height both come from the same dimension, so the window is square.
        p.width = context.getResources().getDimensionPixelSize(R.dimen.dp_212);
        p.height = context.getResources().getDimensionPixelSize(R.dimen.dp_212);
        getWindow().setAttributes(p);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public void show() {
        super.show();
        // Hiding and cancelling first resets any animation left from an earlier show, so each show
        // replays from the start after the 600 ms delay.
        lottieView.setVisibility(View.GONE);
        lottieView.cancelAnimation();
        lottieView.postDelayed(new DonateDayAnimRunnable(this), 600);
        // Rotates a full turn about the view's own center, since both pivots are 0.5 relative to
        // itself.
        RotateAnimation rotateAnimation = new RotateAnimation(0,//0代表的是开始的角度
                360,
                Animation.RELATIVE_TO_SELF,
                .5f,
                Animation.RELATIVE_TO_SELF,
                .5f);
        rotateAnimation.setDuration(5000);//设置动画执行的时间
        rotateAnimation.setFillAfter(true); //设置动画结束后 view停留在旋转结束后的位置上
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // With infinite repeats at 5000 ms per turn, the light spins at 72 degrees per second for
        // as long as the view stays up.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        lightBgView.setAnimation(rotateAnimation);

        View contentView = this.contentView;
        if (contentView != null) {
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Dismissal happens only when the context is an Activity that is not
                    // finishing; with any other context type this runnable does nothing.
                    if (context instanceof Activity) {
                        if (((Activity) context).isFinishing()) {
                            return;
                        }

                        dismiss();
                    }
                }
            }, 2500);

        }
    }
}
