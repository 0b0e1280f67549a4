package com.torviria.widget.toolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The title bar: a navigation button, a title (at the start or centred), menu buttons at the end,
 * start and end text buttons for edit mode, and a divider line along the bottom that callers fade
 * in as content scrolls under it.
 */
public class VToolbar extends FrameLayout {
    /** Icon codes the library draws itself: the back arrow and the share icon. */
    public static final int ICON_BACK = 3859;
    public static final int ICON_SHARE = 3860;
    /** Custom theme for a dark bar: white title and icons. */
    public static final int VTOOLBAR_THEME_BLACK = 1;

    private final LinearLayout row;
    private final ImageButton navigationButton;
    private final TextView leftButton;
    private final TextView titleView;
    private final TextView rightButton;
    private final LinearLayout menuLayout;
    private final View titleDivider;
    private final List<View> menuItems = new ArrayList<>();
    private int customThemeResId;
    public boolean mIsblurSuccess;
    public float alphaFinal = 1.0f;
    /** The blur settings the bar follows while a blurred background is drawn. */
    public final BlurParams blurParams = new BlurParams();
    private Activity activity;

    public VToolbar(Context context) {
        this(context, null);
    }

    public VToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VToolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        navigationButton = new ImageButton(context);
        navigationButton.setBackground(null);
        navigationButton.setVisibility(GONE);
        row.addView(navigationButton, new LinearLayout.LayoutParams(dp(48), dp(48)));

        leftButton = textButton(context);
        row.addView(leftButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setPadding(dp(16), 0, dp(16), 0);
        row.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        rightButton = textButton(context);
        row.addView(rightButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        menuLayout = new LinearLayout(context);
        menuLayout.setOrientation(LinearLayout.HORIZONTAL);
        menuLayout.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(menuLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

        titleDivider = new View(context);
        titleDivider.setBackgroundColor(0x1F000000);
        titleDivider.setVisibility(GONE);
        addView(titleDivider, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f)), Gravity.BOTTOM));

        setMinimumHeight(dp(56));
    }

    private TextView textButton(Context context) {
        TextView button = new TextView(context);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setPadding(dp(16), dp(8), dp(16), dp(8));
        button.setVisibility(GONE);
        return button;
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private Drawable iconDrawable(int icon) {
        int resId;
        if (icon == ICON_BACK) {
            resId = androidx.appcompat.R.drawable.abc_ic_ab_back_material;
        } else if (icon == ICON_SHARE) {
            resId = androidx.appcompat.R.drawable.abc_ic_menu_share_mtrl_alpha;
        } else {
            resId = icon;
        }
        Drawable drawable = getContext().getDrawable(resId);
        if (drawable != null && customThemeResId == VTOOLBAR_THEME_BLACK) {
            drawable.mutate().setTint(Color.WHITE);
        }
        return drawable;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** Sets the bar's height in dp (56 or 60 by ROM). */
    public void setVToolBarHeightType(int heightDp) {
        setMinimumHeight(dp(heightDp));
        requestLayout();
    }

    public void setVToolbarCustomThemeResId(int themeResId) {
        this.customThemeResId = themeResId;
        int color = themeResId == VTOOLBAR_THEME_BLACK ? Color.WHITE : Color.BLACK;
        titleView.setTextColor(color);
        leftButton.setTextColor(color);
        rightButton.setTextColor(color);
    }

    /** A library icon code (ICON_BACK…) or a drawable resource id. */
    public void setNavigationIcon(int icon) {
        navigationButton.setImageDrawable(iconDrawable(icon));
        navigationButton.setVisibility(VISIBLE);
    }

    public void setNavigationOnClickListener(View.OnClickListener listener) {
        navigationButton.setOnClickListener(listener);
    }

    public void setNavigationContentDescription(CharSequence description) {
        navigationButton.setContentDescription(description);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void showInCenter(boolean center) {
        titleView.setGravity(center ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
    }

    public void setOnTitleClickListener(View.OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }

    /** The start text button of edit mode; shown once it has a listener. */
    public void setLeftButtonClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
        leftButton.setVisibility(listener != null ? VISIBLE : GONE);
    }

    public void setRightButtonClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
        rightButton.setVisibility(listener != null ? VISIBLE : GONE);
    }

    /** Adds a menu button with a library icon code or a drawable id; answers its position. */
    public int addMenuItem(int icon) {
        ImageButton item = new ImageButton(getContext());
        item.setBackground(null);
        item.setImageDrawable(iconDrawable(icon));
        menuLayout.addView(item, new LinearLayout.LayoutParams(dp(48), dp(48)));
        menuItems.add(item);
        return menuItems.size() - 1;
    }

    public View getMenuItemView(int position) {
        return position >= 0 && position < menuItems.size() ? menuItems.get(position) : null;
    }

    public View getMenuLayout() {
        return menuLayout;
    }

    public boolean isSpliteUI() {
        return false;
    }

    public void setTitleDividerVisibility(boolean visible) {
        titleDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The divider's alpha, 0 to 255. */
    public void setTitleDividerAlpha(float alpha) {
        titleDivider.setAlpha(Math.max(0f, Math.min(1f, alpha / 255f)));
    }

    /** Whether a window blur is drawn behind the bar; the app's windows draw none. */
    public boolean isBlurSuccess() {
        return mIsblurSuccess;
    }

    /** With a blurred background the divider follows the blur's alpha. */
    public void setVToolbarBlureAlpha(float alpha) {
        this.alphaFinal = alpha;
        setTitleDividerAlpha(alpha);
    }

    public void setBackgroundFinal(boolean apply, Drawable background) {
        if (apply) {
            setBackground(background);
        }
    }

    /** Logs a background change of the blur path (debug builds only). */
    public void logBlur(String what, Drawable background) {
        if (android.util.Log.isLoggable("VToolbar", android.util.Log.DEBUG)) {
            android.util.Log.d("VToolbar", what + ": " + background);
        }
    }

    /** Blur settings: the title divider's alpha (0 to 255) while blurred. */
    public static class BlurParams {
        public float dividerAlpha = 255f;
    }
}
