/*
 * A fixed-size, non-cancelable, centered dialog that shows a title, an image loaded by Glide from
 * imageUrl, a continuously rotating image and a Lottie view. Each show() restarts the sequence:
 * the rotation starts at once, LoadingAnimStartTask starts the Lottie animation 600 ms later, and
 * the dialog closes itself after 2500 ms when a live Activity hosts it. RoundCornerOutlineProvider
 * clips the root view to rounded corners.
 */
package app.ui.skin.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.R;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import app.common.FileUtils;

public class LoadingAnimDialog extends Dialog {
    /**
     * Hidden and reset on every show, then made visible and played by LoadingAnimStartTask, which
     * reads this field directly.
     */
    public LottieAnimationView animationView;

    public final Context context;

    public String imageUrl;

    public View rootView;

    public ImageView rotateView;

    public LoadingAnimDialog(@NonNull Context context, String imageUrl) {
        super(context, 2131951628);
        this.context = context;
        this.imageUrl = imageUrl;
        View inflate = LayoutInflater.from(context).inflate(2131493069, (ViewGroup) null);
        this.rootView = inflate;
        setContentView(inflate);
        ((TextView) this.rootView.findViewById(R.id.title)).setText(2131886680);
        Glide.with(this.rootView).load(imageUrl).into((ImageView) this.rootView.findViewById(com.bun.miitmdid.R.id.image));
        this.animationView = (LottieAnimationView) this.rootView.findViewById(2131297273);
        this.rotateView = (ImageView) this.rootView.findViewById(2131297178);
        // Clipping to the outline together with the provider set below rounds the content corners;
        // the spot shadow colour API exists only from Android P on, hence the version check.
        this.rootView.setClipToOutline(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.rootView.setOutlineSpotShadowColor(FileUtils.getColor(2131100131));
        }
        this.rootView.setOutlineProvider(new RoundCornerOutlineProvider(this));
        setCanceledOnTouchOutside(false);
        // Neither back presses nor outside taps close it; only the timed dismiss in show() or an
        // explicit dismiss call does.
        setCancelable(false);
        Window window = getWindow();
        window.setWindowAnimations(2131951628);
        window.setBackgroundDrawableResource(17170445);
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(new DisplayMetrics());
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = context.getResources().getDimensionPixelSize(2131165431);
        // Width and height come from the same dimension, so the window is square.
        attributes.height = context.getResources().getDimensionPixelSize(2131165431);
        getWindow().setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
    }

    @Override // android.app.Dialog
    public void show() {
        super.show();
        this.animationView.setVisibility(View.GONE);
        // Cancelling first clears any animation left over from a previous show before the delayed
        // start replays it.
        this.animationView.cancelAnimation();
        this.animationView.postDelayed(new LoadingAnimStartTask(this), 600);
        ImageView imageView = this.rotateView;
        // Rotates from 0 to 360 degrees about the image's own centre (pivot at 0.5, 0.5 relative
        // to self), one turn every 5 s at constant speed, restarting forever (repeat count -1).
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setDuration(5000L);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatMode(1);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(-1);
        imageView.setAnimation(rotateAnimation);
        View view = this.rootView;
        if (view != null) {
            view.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Close automatically, but only while the hosting activity is still alive
                    Context context = LoadingAnimDialog.this.context;
                    // If the context is not an Activity, nothing happens here and the dialog is
                    // never dismissed automatically.
                    if (context instanceof Activity) {
                        if (((Activity) context).isFinishing()) {
                            return;
                        }
                        LoadingAnimDialog.this.dismiss();
                    }
                }
            }, 2500);
        }
    }
}
