/*
 * Header for pull-to-refresh that hides the base class's arrow and progress icons and instead
 * plays a Lottie animation during refresh. When the refresh ends it shows a success or error
 * title. onStateChanged switches between the animation and a blank header, and onFinish brings the
 * title back. The update-time handling matches the footer: the time goes to a hidden label and,
 * unless the constructor returned early, is also stored in SharedPreferences.
 */
package com.dorrador.bigbang.ocr.common.ui.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;
import app.resource.ThemeManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 寻题 Header
 */
public class TopicClassicHeader extends ClassicsAbstract<TopicClassicHeader> implements RefreshHeader {
    /**
     * Loaded with topic_loading.json and hidden until the refreshing path starts it.
     */
    public final LottieAnimationView animationView;
    /**
     * SharedPreferences键
     */
    public String lastUpdateKey = "LAST_UPDATE_TIME";
    public final SimpleDateFormat dateFormat;
    public final String successText;
    public final String errorText;
    public final Context context;
    public final TextView updateTextView;
    public SharedPreferences preferences;
    /**
     * Set to true in case 1 and reset to false in the same call. Entering state 11 or 12 directly
     * therefore finds it false, so the animation starts only on state 1.
     */
    public boolean wasRefreshing = false;

    public TopicClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        View.inflate(context, R.layout.topic_classic_header, this);

        updateTextView = (TextView) findViewById(R.id.srl_classics_update);
        mArrowView = (ImageView) findViewById(R.id.srl_classics_arrow);
        // The arrow and progress views stay hidden from construction, so this header shows only
        // the title or the animation.
        mArrowView.setVisibility(GONE);
        mProgressView = (ImageView) findViewById(R.id.srl_classics_progress);
        mProgressView.setVisibility(GONE);
        animationView = (LottieAnimationView) findViewById(R.id.animation_view);
        // Lottie's setAnimation with a String loads the animation file from the app's assets.
        animationView.setAnimation("topic_loading.json"); // 设置Lotti动画资源文件
        animationView.setVisibility(GONE);
        mTitleText = (TextView) findViewById(R.id.srl_classics_title);
        mTitleText.setTextColor(ThemeManager.getInstance().getColor(R.color.Brand_function));

        String refreshText = context.getString(R.string.footer_loading_to_load);
        String pullReleaseText = context.getString(R.string.footer_loading_to_load);
        pullReleaseText = context.getString(R.string.footer_loading_2);
        successText = context.getString(R.string.header_refresh_success);
        errorText = context.getString(R.string.footer_loading_error);
        String refreshReleaseText = context.getString(com.scwang.smart.refresh.header.classics.R.string.srl_header_secondary);
        String refreshingText = context.getString(R.string.header_refresh_ing);
        String lastText = context.getString(com.scwang.smart.refresh.header.classics.R.string.srl_header_update);
        dateFormat = new SimpleDateFormat(lastText, Locale.getDefault());

        updateTextView.setVisibility(GONE);
        // In the layout editor the title shows refreshingText; at runtime it shows refreshText.
        mTitleText.setText(isInEditMode() ? refreshingText : refreshText);

        // If the context is a FragmentActivity holding fragments, the constructor stamps the
        // current time and skips preferences. Any Throwable thrown here is printed, and
        // construction then takes the stored-time path.
        try {
            if(context instanceof FragmentActivity){
                FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
                if (fm != null && fm.getFragments().size() > 0) {
                    saveLastUpdateTime(new Date());
                    return;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The key is made unique per context class, and the stored time defaults to now when
        // absent.
        lastUpdateKey += context.getClass().getName();
        preferences = context.getSharedPreferences("ClassicsHeader",Context.MODE_PRIVATE);
        saveLastUpdateTime(new Date(preferences.getLong(lastUpdateKey,System.currentTimeMillis())));
    }

    /**
     * Sets the title only when the title view was found, which guards the calls in onFinish.
     */
    private void setTitleText(String text) {
        if (mTitleText != null) {
            mTitleText.setText(text);
        }
    }

    @Override
    public final void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // 按 RefreshState 的序号分支
        switch (newState.ordinal()) {
            case 1:
                wasRefreshing = true;
            case 11:
            case 12:
                if (wasRefreshing) {
                    ViewUtils2.setVisibility(View.GONE, mTitleText);
                    ViewUtils2.setVisibility(View.VISIBLE, animationView);
                    ViewUtils2.setVisibility(View.GONE, mArrowView);
                    ViewUtils2.setVisibility(View.GONE, mProgressView);
                    if (animationView != null)
                        animationView.playAnimation();
                }
                wasRefreshing = false;
                break;
            // States 3, 2 and 14 hide the title, the animation and both icons, stop the animation
            // and clear the flag, leaving the header blank.
            case 3:
            case 2:
            case 14:
            {
                ViewUtils2.setVisibility(View.GONE, mTitleText);
                ViewUtils2.setVisibility(View.GONE, animationView);
                ViewUtils2.setVisibility(View.GONE, mArrowView);
                ViewUtils2.setVisibility(View.GONE, mProgressView);
                if (animationView != null) {
                    animationView.cancelAnimation();
                }
                wasRefreshing = false;
            }
            break;
            default:
                // 其他状态，不处理
                break;
        }
    }

    @Override
    public final int onFinish(RefreshLayout layout, boolean success) {
        // On success the animation is stopped and hidden and the success title is shown. On
        // failure the animation view is hidden and the error title is shown.
        if (success) {
            ViewUtils2.setVisibility(View.VISIBLE, mTitleText);
            ViewUtils2.setVisibility(View.GONE, animationView);
            if (animationView != null) {
                animationView.cancelAnimation();
            }
            setTitleText(successText);
        } else {
            ViewUtils2.setVisibility(View.GONE, animationView);
            ViewUtils2.setVisibility(View.VISIBLE, mTitleText);
            setTitleText(errorText);
        }
        return super.onFinish(layout, success);
    }

    /**
     * 设置主要颜色
     *
     * @param primaryColor 颜色
     */
    @Override
    public final TopicClassicHeader setAccentColor(int primaryColor) {
        // Keeps the RGB of primaryColor with alpha forced to 0xcc, so 0xff112233 becomes
        // 0xcc112233.
        updateTextView.setTextColor(primaryColor & 0x00ffffff | 0xcc000000);
        return super.setAccentColor(primaryColor);
    }

    /**
     * Formats the date into the update label and stores its milliseconds only when preferences
     * were opened and the view is not in edit mode. This class keeps no copy of the date.
     */
    public final void saveLastUpdateTime(Date date) {
        updateTextView.setText(dateFormat.format(date));
        if (preferences != null && !isInEditMode()) {
            preferences.edit().putLong(lastUpdateKey, date.getTime()).apply();
        }
    }

    public void setProgress(String progress) {
        // Fills the header_refresh_3 format string with progress and shows it as the title.
        mTitleText.setText(context.getString(R.string.header_refresh_3, progress));
    }

    public void setUpdateText(String text) {
        // Writes to the title view, not to the update label.
        mTitleText.setText(text);
    }
}
