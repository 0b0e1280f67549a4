/*
 * Toolbar that picks its height type from a ROM check at construction, offers a call that forces
 * the black theme, and leaves setActivity empty so any activity passed to it is ignored.
 */
package com.vivo.wallet.pay.plugin.ui.view.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util2.AppUtils2;

import com.torviria.widget.toolbar.VToolbar;

/**
 * 包含一些自定义的actionBar方法
 *
 */
public class WalletToolBar extends VToolbar {
    /**
     * Each of the four constructors calls updateToolBarHeight after super, so the height type is
     * set whichever constructor inflation or code uses.
     */
    public WalletToolBar(@NonNull Context context) {
        super(context);
        updateToolBarHeight(context);
    }

    public WalletToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        updateToolBarHeight(context);
    }

    public WalletToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateToolBarHeight(context);
    }

    public WalletToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        updateToolBarHeight(context);
    }

    private void updateToolBarHeight(Context context) {
        // Height type is 56 when AppUtils2.isRomAtLeast16 reports true for this context and 60
        // otherwise; it is decided once per instance, at construction.
        if (AppUtils2.isRomAtLeast16(context)) {
            setVToolBarHeightType(56);
        } else {
            setVToolBarHeightType(60);
        }
    }

    /**
     * 强制使用黑色主题
     */
    public void manualNightAdaption() {
        // Sets a fixed custom theme resource id instead of reading the current night mode, so it
        // takes effect whenever it is called.
        setVToolbarCustomThemeResId(VToolbar.VTOOLBAR_THEME_BLACK);
    }

    /**
     * 忽略传入的activity
     */
    @Override
    public void setActivity(Activity activity) {

    }
}
