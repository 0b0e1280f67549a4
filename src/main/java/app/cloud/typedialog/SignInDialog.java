/*
 * Daily sign-in dialog for claiming the everyday donate reward. The constructor takes a status,
 * where 1 shows the already-marked views instead of the sign-in button, and registers the dialog
 * on the default EventBus; dismiss() unregisters it. Tapping sign-in reports an event, checks the
 * network, and then either sends an EVERYDAY DonateRequest handled by DonateResultConsumer and
 * DonateFailConsumer or, when logged out, stores a flag and starts login. A ProgressEvent received
 * while registered repeats the request, this time with SignInSuccessConsumer and
 * SignInErrorConsumer. Callers may set onDismissCallback, which those consumers run before
 * dismissing.
 */
package app.cloud.typedialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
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

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrador.bigbang.ocr.cloud.R;
import com.dorrador.bigbang.ocr.cloud_api.bean.CloudConfigConstant;
import com.dorrador.bigbang.ocr.cloud_api.bean.DonateType;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.cloud.request.DonateRequest;
import app.util2.AppUtils;
import app.bean.event.ProgressEvent;
import app.storage.KeyValueStore;
import app.report.EventReporter;
import app.report.VcodePrefs;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.login.api.LoginApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignInDialog extends Dialog implements View.OnClickListener {
    public static final int DEFAULT_VALUE;
    public final Context context;
    public ImageView lightBgView;
    public ImageView markedView;
    public TextView markedText;
    public View rootView;
    /**
     * 1 shows the marked views; any other value shows the sign-in button. It is set only in the
     * constructor.
     */
    public int status;
    public TextView signInText;
    /**
     * Optional hook that the result consumers run just before they dismiss; neither the close
     * button nor dismiss() itself runs it.
     */
    public Runnable onDismissCallback;

    static {
        DEFAULT_VALUE = 0;
    }

    public SignInDialog(@NonNull Context context, int date) {
        super(context, R.style.dialog_style);
        this.context = context;
        status = date;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.donate_sign_in_dialog, null);
        this.setContentView(this.rootView);
        ImageView imageView = rootView.findViewById(R.id.image);
        CloudConfigConstant configConstant = CloudConfigConstant.INSTANCE;
        TextUtils.isEmpty(configConstant.getEverydayLoginDonateUrl());
        // Caches the image on disk and shows a bundled placeholder until it loads.
        Glide.with(rootView).load(configConstant.getEverydayLoginDonateUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.cloud_5m).into(imageView);
        lightBgView = rootView.findViewById(R.id.light_bg);

        // The close icon and the sign-in text both route to onClick, which tells them apart by
        // view id.
        rootView.findViewById(R.id.close).setOnClickListener(this);
        markedView = rootView.findViewById(R.id.marked);
        markedText = rootView.findViewById(R.id.marked_tv);
        signInText = rootView.findViewById(R.id.sign_in_tv);
        signInText.setOnClickListener(this);
        if (status == 1) {
            markedView.setVisibility(View.VISIBLE);
            markedText.setVisibility(View.VISIBLE);
            signInText.setVisibility(View.GONE);
        } else {
            markedView.setVisibility(View.GONE);
            markedText.setVisibility(View.GONE);
            signInText.setVisibility(View.VISIBLE);
        }
        // Must pair with the unregister in dismiss(); onEvent fires only while the dialog is
        // registered.
        EventBus.getDefault().register(this);
        Window dialogWindow = this.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The window is fixed at 240 by 280 dp and centered.
        p.width = context.getResources().getDimensionPixelSize(R.dimen.dp_240);
        p.height = context.getResources().getDimensionPixelSize(R.dimen.dp_280);
        getWindow().setAttributes(p);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public void show() {
        super.show();
        // The same endless 5-second full-turn spin of the light background that DonateDayDialog
        // uses.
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
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        lightBgView.setAnimation(rotateAnimation);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After any dismiss, a later ProgressEvent no longer triggers a request from this dialog.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // PluginAgent.onClick sees every click before the dialog acts on it.
        PluginAgent.onClick(v);
        if (v.getId() == R.id.close) {
            dismiss();
        } else if (v.getId() == R.id.sign_in_tv) {
            // The report is sent before the network check, so it is recorded even when no request
            // follows.
            EventReporter.instance.report("get_storage", new java.util.HashMap<>());
            // Without a network, only a toast is shown and the dialog stays open.
            if (!FileUtils.isNetworkAvailable()) {
                ToastUtils.show(AppUtils.application.getString(R.string.sync_no_net_tip));
                return;
            }
            if (ServiceManager.get(LoginApi.class).isLoggedIn()) {
                // The request runs on ThreadUtils' executor and results arrive on the main thread,
                // so the consumers can update views and dismiss.
                Observable observable = Observable.create(new DonateRequest(DonateType.EVERYDAY));
                observable.subscribeOn(Schedulers.from(ThreadUtils.getExecutor()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DonateResultConsumer(this), DonateFailConsumer.INSTANCE);
            } else {
                // When logged out, no request is made here; the flag and the login source "4" are
                // stored and login runs with a no-op follow-up.
                KeyValueStore.instance.putBoolean("login_with_sign_in_donate", true);
                VcodePrefs.setLoginSource("4");
                ServiceManager.get(LoginApi.class).runAfterLogin(context, new NoOpRunnable(this));
            }
        }
    }


    /**
     * Runs on the main thread for each ProgressEvent posted while the dialog is registered and
     * sends the EVERYDAY donate request again; unlike onClick, it checks neither the network nor
     * the login state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgressEvent progressEvent) {
        Observable observable = Observable.create(new DonateRequest(DonateType.EVERYDAY));
        observable.subscribeOn(Schedulers.from(ThreadUtils.getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SignInSuccessConsumer(this), new SignInErrorConsumer(this));

    }

}
