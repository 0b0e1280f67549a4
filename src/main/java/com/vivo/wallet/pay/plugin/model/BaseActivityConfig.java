/*
 * Holds the display settings for the container activity: whether it adapts to the status bar and
 * to the bottom navigation bar, which color resource tints the navigation bar, and an optional
 * custom navigation listener. Instances come only from the nested Builder, which starts from
 * defaults and copies its fields into a new config on build. A built config is therefore not
 * changed by later setter calls on the same builder.
 */
package com.vivo.wallet.pay.plugin.model;

import androidx.annotation.ColorRes;

import com.vivo.wallet.pay.plugin.R;
import com.vivo.wallet.pay.plugin.util.common.NavigationListener;

/**
 * 类说明：容器activity 配置类
 **/
public class BaseActivityConfig {

    /**
     * 是否适配状态栏，默认为true
     */
    private boolean mAdapterStatusBar;

    /**
     * 是否适配底部导航栏，默认为true
     */
    private boolean mAdapterNavigationBar;

    /**
     * 适配导航栏颜色，默认为R.color.pay_plugin_common_gray_bg_color
     */
    @ColorRes
    private int mNavigationBarColor;

    /**
     * 自定义导航栏
     */
    private NavigationListener mNavigationListener;

    /**
     * Private so that every instance is created through Builder.build().
     */
    private BaseActivityConfig() {

    }

    public int getNavigationBarColor() {
        return mNavigationBarColor;
    }

    public NavigationListener getNavigationListener() {
        return mNavigationListener;
    }

    public boolean isAdapterNavigationBar() {
        return mAdapterNavigationBar;
    }

    public boolean isAdapterStatusBar() {
        return mAdapterStatusBar;
    }

    public static class Builder {

        private boolean mAdapterStatusBar;

        private boolean mAdapterNavigationBar;

        private int mNavigationBarColor;

        private NavigationListener mNavigationListener;

        /**
         * Defaults: both bar adaptations on and the common gray background color; the navigation
         * listener stays null unless set.
         */
        public Builder() {
            mAdapterStatusBar = true;
            mAdapterNavigationBar = true;
            mNavigationBarColor = R.color.pay_plugin_common_gray_bg_color;
        }

        /**
         * Each call returns a fresh config, so one builder can produce several configs with
         * different settings.
         */
        public BaseActivityConfig build() {
            BaseActivityConfig baseActivityConfig = new BaseActivityConfig();
            baseActivityConfig.mAdapterStatusBar = mAdapterStatusBar;
            baseActivityConfig.mAdapterNavigationBar = mAdapterNavigationBar;
            baseActivityConfig.mNavigationBarColor = mNavigationBarColor;
            baseActivityConfig.mNavigationListener = mNavigationListener;
            return baseActivityConfig;
        }

        public Builder setAdapterNavigationBar(boolean adapterNavigationBar) {
            mAdapterNavigationBar = adapterNavigationBar;
            return this;
        }

        public Builder setAdapterStatusBar(boolean adapterStatusBar) {
            mAdapterStatusBar = adapterStatusBar;
            return this;
        }

        public Builder setNavigationBarColor(@ColorRes int navigationBarColor) {
            mNavigationBarColor = navigationBarColor;
            return this;
        }

        public Builder setNavigationListener(NavigationListener navigationListener) {
            mNavigationListener = navigationListener;
            return this;
        }
    }
}
