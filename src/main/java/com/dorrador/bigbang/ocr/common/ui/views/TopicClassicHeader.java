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
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;
import app.refresh.listener.LayoutProvider;
import app.refresh.listener.RefreshHeader2;
import app.resource.ThemeManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 寻题 Header
 */
public class TopicClassicHeader extends ClassicsAbstract<ClassicsHeader> implements RefreshHeader2 {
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
     * Set only by case 1 of e, and cleared at the end of every branch that reads it.
     */
    public boolean wasRefreshing = false;

    public TopicClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        View.inflate(context, R.layout.topic_classic_header, this);

        updateTextView = (TextView) findViewById(R.id.srl_classics_update);
        v = (ImageView) findViewById(R.id.srl_classics_arrow);
        v.setVisibility(GONE);
        w = (ImageView) findViewById(R.id.srl_classics_progress);
        w.setVisibility(GONE);
        animationView = (LottieAnimationView) findViewById(R.id.animation_view);
        // The animation is loaded from this asset file. It starts hidden until a refresh state
        // shows it.
        animationView.setAnimation("topic_loading.json"); // 设置Lotti动画资源文件
        animationView.setVisibility(GONE);
        u = (TextView) findViewById(R.id.srl_classics_title);
        u.setTextColor(ThemeManager.getInstance().getColor(R.color.Brand_function));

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
        // The layout editor preview shows refreshingText, while runtime starts with refreshText.
        u.setText(isInEditMode() ? refreshingText : refreshText);

        // If the activity already holds fragments, the time is shown as now and preferences stay
        // null, so nothing is persisted. Any failure here falls through to the preference path.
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

        // Stored per context class. With no stored value, the current time is used.
        lastUpdateKey += context.getClass().getName();
        preferences = context.getSharedPreferences("ClassicsHeader",Context.MODE_PRIVATE);
        saveLastUpdateTime(new Date(preferences.getLong(lastUpdateKey,System.currentTimeMillis())));
    }

    private void setTitleText(String text) {
        if (u != null) {
            u.setText(text);
        }
    }

    @Override
    public final void e(SmartRefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // 按 RefreshState 的序号分支
        switch (newState.ordinal()) {
            // Case numbers are RefreshState ordinals. Case 1 sets the flag and falls through, so
            // it always shows the animation; 11 and 12 show it only if the flag was already true
            // on entry.
            case 1:
                wasRefreshing = true;
            case 11:
            case 12:
                if (wasRefreshing) {
                    ViewUtils2.setVisibility(View.GONE, u);
                    ViewUtils2.setVisibility(View.VISIBLE, animationView);
                    ViewUtils2.setVisibility(View.GONE, v);
                    ViewUtils2.setVisibility(View.GONE, w);
                    if (animationView != null)
                        animationView.d();
                }
                wasRefreshing = false;
                break;
            // These states hide all four views and stop the animation, so nothing is left visible.
            case 3:
            case 2:
            case 14:
            {
                ViewUtils2.setVisibility(View.GONE, u);
                ViewUtils2.setVisibility(View.GONE, animationView);
                ViewUtils2.setVisibility(View.GONE, v);
                ViewUtils2.setVisibility(View.GONE, w);
                if (animationView != null) {
                    animationView.z = false;
                    animationView.v.j();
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
    public final int f(LayoutProvider layout, boolean success) {
        // Success hides and stops the animation and shows successText. Failure hides the animation
        // and shows errorText.
        if (success) {
            ViewUtils2.setVisibility(View.VISIBLE, u);
            ViewUtils2.setVisibility(View.GONE, animationView);
            if (animationView != null) {
                animationView.z = false;
                animationView.v.j();
            }
            setTitleText(successText);
        } else {
            ViewUtils2.setVisibility(View.GONE, animationView);
            ViewUtils2.setVisibility(View.VISIBLE, u);
            setTitleText(errorText);
        }
        return super.f(layout, success);
    }

    /**
     * 设置主要颜色
     *
     * @param primaryColor 颜色
     */
    @Override
    public final void j(int primaryColor) {
        // Keeps the RGB of primaryColor and forces alpha to 0xCC, e.g. 0xFF336699 becomes
        // 0xCC336699.
        updateTextView.setTextColor(primaryColor & 0x00ffffff | 0xcc000000);
        super.j(primaryColor);
        final ClassicsHeader header = (ClassicsHeader) (Object) this;
    }

    /**
     * Unlike the footer, this keeps no date field; it only displays the date and persists it when
     * preferences exist.
     */
    public final void saveLastUpdateTime(Date date) {
        updateTextView.setText(dateFormat.format(date));
        if (preferences != null && !isInEditMode()) {
            preferences.edit().putLong(lastUpdateKey, date.getTime()).apply();
        }
    }

    public void setProgress(String progress) {
        u.setText(context.getString(R.string.header_refresh_3, progress));
    }

    public void setUpdateText(String text) {
        u.setText(text);
    }
}
