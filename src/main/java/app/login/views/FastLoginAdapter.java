/*
 * Custom layout for the one-key login page of the verification SDK's LoginAdapter. onCreate hides
 * the SDK's body and title and inflates the app's login view into the SDK container. It styles the
 * window edge to edge and wires listeners that share this adapter's public fields.
 * AgreementCheckedListener sets agreed, and the one-key and WeChat clicks read it before acting.
 * The app's one-key button forwards to the SDK's own login button. onResume refreshes the masked
 * phone number and records the first appearance. The fields hold values only after onCreate has
 * run.
 */
package app.login.views;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.mob.secverify.ui.component.LoginAdapter;
import com.dorrador.bigbang.ocr.R;
import com.dorrador.bigbang.ocr.common.base.bean.DialogStatus;
import com.dorrador.bigbang.ocr.common.utils.SpanBuilder;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.xiaojinzi.component.impl.Router;

import org.greenrobot.eventbus.EventBus;

import app.common.FileUtils;
import app.report.EventReporter;
import app.report.VcodePrefs;
import app.resource.ThemeManager;
import app.storage.KeyValueStore;

/**
 * 展示登陆页
 */
public class FastLoginAdapter extends LoginAdapter {
    /**
     * Views and the activity are handed out by the SDK base class and cached in onCreate. The
     * listener classes in this package read them at event time.
     */
    public ViewGroup bodyView;
    public LinearLayout containerView;
    public Activity activity;
    public RelativeLayout titleLayout;
    public TextView securityPhoneText;
    public CheckBox agreementCheckbox;
    /**
     * customView is the inflated app layout; every custom control below is looked up inside it.
     */
    public View customView, wechatLoginView;
    public TextView wechatIcon, phoneText;
    public AppCompatButton loginButton;
    /**
     * firstResume limits the page-view report and the login timestamp to the first onResume.
     * agreed starts false, so both login buttons refuse to act until the app's checkbox is ticked.
     */
    public boolean firstResume = true, agreed;

    @Override
    public void onCreate() {
        super.onCreate();
        final int SDK_INT = android.os.Build.VERSION.SDK_INT;
        bodyView = getBodyView();
        containerView = (LinearLayout) getContainerView();
        activity = getActivity();
        titleLayout = getTitlelayout();
        securityPhoneText = getSecurityPhoneText();
        agreementCheckbox = getAgreementCheckbox();
        getOperatorName();

        // 1.设置页面全屏显示
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Clearing the translucent status flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are
        // both needed for setStatusBarColor to take effect.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(FileUtils.getColor((R.color.business_background)));

        // setSystemUiVisibility replaces the earlier flags rather than adding to them. The result
        // is light status bar icons plus fullscreen layout, without LAYOUT_STABLE.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // fitsSystemWindows pads the container so its content stays clear of the status bar
        // despite the fullscreen layout flag.
        containerView.setFitsSystemWindows(true);
        // 刘海屏的SDK API
        if (SDK_INT >= Build.VERSION_CODES.P) {
            // On Android 9 and later, SHORT_EDGES lets the window extend into a display cutout
            // along the short edges.
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
        // 2.设置竖屏
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // 兼容8.0
            LogUtils.i("avoid calling setRequestedOrientation when Oreo.");
        } else {
            // 设置请求的屏幕方向
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // 4.自定义页面
        bodyView.setVisibility(View.GONE);
        // Hiding the SDK body and title leaves customView, added below, as the only visible
        // content of the container.
        titleLayout.setVisibility(View.GONE);
        customView = View.inflate(activity, R.layout.login_wife_login_view, null);
        // -1 is MATCH_PARENT for both width and height, so the custom view fills the container.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        containerView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        containerView.setBackgroundColor(FileUtils.getColor((R.color.c11)));
        containerView.addView(customView, params);

        wechatLoginView = customView.findViewById(R.id.wechatLogin);
        customView.findViewById(R.id.otherLogin);
        wechatIcon = customView.findViewById(R.id.wechat_icon);

        loginButton = customView.findViewById(R.id.loginBtn);
        // The button's text colour and background are fetched through ThemeManager rather than
        // straight from resources.
        loginButton.setTextColor(ThemeManager.getInstance().getColor(R.color.c5));
        loginButton.setBackgroundDrawable(ThemeManager.getInstance().getDrawable(R.drawable.common_selector_login_app));

        phoneText = customView.findViewById(R.id.phoneText);
        // 3、自定义同意协议框
        CheckBox authCheckbox = customView.findViewById(R.id.checkbox_auth);
        // authCheckbox is the app's own agreement box. The SDK's agreementCheckbox is only ticked
        // in code by OneKeyLoginClick, just before it triggers the SDK login.
        authCheckbox.setButtonDrawable(ThemeManager.getInstance().getDrawable(R.drawable.login_agreement_checkbox_selector));
        // This copies the masked number the SDK put in its own text view; onResume repeats the
        // copy.
        phoneText.setText(securityPhoneText.getText());

        // The back row stays INVISIBLE, keeping its layout space, until new_user_guide_completed
        // is true. The flag defaults to false.
        final boolean isGuideCompleted = KeyValueStore.instance.store.getBoolean("new_user_guide_completed", false);
        final View backView = customView.findViewById(R.id.backLL);
        if (!isGuideCompleted) {
            backView.setVisibility(View.INVISIBLE);
        } else {
            backView.setVisibility(View.VISIBLE);
        }
        // Every listener gets this adapter and reads agreed and the cached views when it fires,
        // not when it is created here.
        authCheckbox.setOnCheckedChangeListener(new AgreementCheckedListener(this));
        loginButton.setOnClickListener(new OneKeyLoginClick(this, authCheckbox));
        customView.findViewById(R.id.otherLogin).setOnClickListener(new OtherLoginClick(this));
        wechatLoginView.setOnClickListener(new WechatLoginClick(this, authCheckbox));
        customView.findViewById(R.id.backLL).setOnClickListener(new LoginBackClick(this));

        TextView authoryText = customView.findViewById(R.id.tv_auth_operator);
        // The consent line is built from four appended pieces: plain text, the privacy link, a
        // plain connector and the agreement link. Each piece's size and colour or click span is
        // set right after its append, and apply() then writes the whole line into authoryText.
        final SpanBuilder spanUtils = SpanBuilder.create(authoryText);
        spanUtils.append(activity.getString(R.string.one_key_login_agree_sg));
        spanUtils.absoluteSize = 12;
        spanUtils.absoluteSizeDip = true;
        spanUtils.foregroundColor = ContextCompat.getColor(activity, R.color.fast_main_second_text);
        spanUtils.append(activity.getString(R.string.wcl_confirm_second_privacy));
        spanUtils.absoluteSize = 12;
        spanUtils.absoluteSizeDip = true;
        // The link span uses the theme's link colour and opens the privacy page through
        // ScannerPrivacyClick.
        spanUtils.setClickSpan(ThemeManager.getInstance().getColor(R.color.common_link_color), new ScannerPrivacyClick(this));
        spanUtils.append(activity.getString(R.string.one_key_login_and));
        spanUtils.absoluteSize = 12;
        spanUtils.absoluteSizeDip = true;
        spanUtils.foregroundColor = ContextCompat.getColor(activity, R.color.fast_main_second_text);
        spanUtils.append(activity.getString(R.string.login_other_agreement));
        spanUtils.absoluteSize = 12;
        spanUtils.absoluteSizeDip = true;
        spanUtils.setClickSpan(ThemeManager.getInstance().getColor(R.color.common_link_color), new ScannerAgreementClick(this));
        spanUtils.apply();
        // post runs the WeChat badge check on the main thread after onCreate returns, once the
        // view is in the hierarchy.
        wechatLoginView.post(new WechatLoginButtonUpdater(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // DialogStatus(true) is posted on the default EventBus at every resume, not just the first
        // one.
        EventBus.getDefault().post(new DialogStatus(true));
        phoneText.setText(securityPhoneText.getText());
        if (firstResume) {
            // guide_B_from_login defaults to false; when it is set, the page-view report is
            // skipped. key_login_duration still receives the current time in milliseconds either
            // way.
            final boolean launchLogin = KeyValueStore.instance.store.getBoolean("guide_B_from_login", false);
            if (!launchLogin) {
                EventReporter.instance.reportPageViewSimple(FileUtils.getString(R.string.vcode_page_login));
            }
            final long startTime = System.currentTimeMillis();
            final boolean enabled = VcodePrefs.initialized;
            KeyValueStore.instance.store.putLong("key_login_duration", startTime);
            // Cleared after the first pass, so later resumes only refresh the phone number and
            // post the dialog status.
            firstResume = false;
        }
    }

    /**
     * Routes to h5_path with title and url extras. An empty or null url does nothing, so callers
     * need not check it first.
     */
    public static void openH5(final Activity activity, final String url, final String title) {
        if (!TextUtils.isEmpty(url)) {
            Router.with(activity).host("Router").path("h5_path").putString("title", title).putString("url", url).navigate();
        }
    }

    /**
     * Used by both login clicks when agreed is false, and a null box is ignored. While the shake
     * plays, the box shows the selected check icon. When it ends, the themed selector is restored.
     */
    public final void shakeCheckBox(final CheckBox checkBox) {
        if (checkBox == null) {
            return;
        }
        // The animation is loaded through this.activity, so this method needs onCreate to have
        // run.
        final Animation shakeAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.list_item_shake);
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                checkBox.setButtonDrawable(R.drawable.common_icon_check_select);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // This restores the same themed selector that onCreate set, so the box again
                // reflects its real checked state.
                checkBox.setButtonDrawable(ThemeManager.getInstance().getDrawable(R.drawable.login_agreement_checkbox_selector));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        checkBox.startAnimation(shakeAnimation);
    }
}
