/*
 * Builds a square, centered, non-cancellable dialog with a title, an image loaded from a URL with
 * Glide, a spinning light background and a lottie animation. The constructor sets up the views and
 * window once. Each show() resets the animation view, then posts two DialogRunnable steps: the
 * lottie plays after 600 ms and the dialog dismisses itself after 2500 ms.
 */
package app.dialog;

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
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.dorrador.bigbang.ocr.cloud.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;

public final class DonateDayDialog2 extends Dialog {
    public final LottieAnimationView lottieView;
    public final ImageView lightBackground;
    public final Context context;
    public final View contentView;

    public DonateDayDialog2(Context context, String picUrl) {
        super(context, R.style.AppTipDialog2);
        this.context = context;
        // Inflated without a parent, so the window size is set explicitly below rather than taken
        // from the layout root.
        contentView = LayoutInflater.from(context).inflate(R.layout.donate_day_dialog, null);
        setContentView(contentView);
        ((TextView) contentView.findViewById(R.id.title)).setText(R.string.invite_present);
        // load image with glide
        ImageView image = contentView.findViewById(R.id.image);
        Glide.with(contentView).load(picUrl).into(image);
        lottieView = (LottieAnimationView) contentView.findViewById(R.id.lottie);
        lightBackground = (ImageView) contentView.findViewById(R.id.light_bg);

        View view = contentView;
        if (Build.VERSION.SDK_INT >= 28) {
            // The outline shadow color setter exists only from API 28, hence the version check.
            view.setOutlineSpotShadowColor(ContextCompat.getColor(AppUtils2.app, R.color.transparent));
        }
        view.setClipToOutline(true);
        view.setOutlineProvider(new RoundOutlineProvider(2));

        // Neither a back press nor an outside touch closes the dialog; the delayed step posted in
        // show() does.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window window = getWindow();
        window.setWindowAnimations(R.style.AppTipDialog2);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        Object service = context.getSystemService("window");

        WindowManager windowManager = (WindowManager) service;
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width and height read the same dimension, so the window is square.
        params.width = context.getResources().getDimensionPixelSize(R.dimen.dp_212);
        params.height = context.getResources().getDimensionPixelSize(R.dimen.dp_212);
        getWindow().setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public final void show() {
        super.show();

        // Hiding and cancelling first means every show, including a repeat, keeps the animation
        // hidden until the delayed step reveals it.
        lottieView.setVisibility(View.GONE);
        lottieView.cancelAnimation();

        lottieView.postDelayed((Runnable) (new DialogRunnable(this, 1)), (long) 600);

        View animateView = lightBackground;
        // Pivot type 1 with 0.5 on both axes is relative to the view itself, so the background
        // spins about its center.
        Animation animation = (Animation) (new RotateAnimation(0.0F,
                360.0F, 1, 0.5F, 1, 0.5F));
        ((RotateAnimation) animation).setDuration(5000L);
        ((RotateAnimation) animation).setFillAfter(true);
        animation.setRepeatMode(1);
        ((RotateAnimation) animation).setInterpolator(new LinearInterpolator());
        // A repeat count of -1 loops forever. At 5000 ms per linear turn, the light rotates 72
        // degrees per second.
        animation.setRepeatCount(-1);
        animateView.setAnimation(animation);

        // The 2500 ms dismiss leaves the lottie about 1900 ms to play after its 600 ms start.
        if (contentView != null) {
            (contentView).postDelayed((Runnable) (new DialogRunnable(this, 0)), (long) 2500);
        }
    }
}
