/*
 * Abstract web view over the v5 webkit WebView that subclasses configure through applyWebSettings.
 * The two constructors taking attributes run initView, which applies the settings and adds an
 * inner WebProgressBar unless AppGlobals.instance.initialized is set. Scroll changes then switch
 * toolbar styling through the registered listener.
 */
package com.vivo.webviewsdk.ui.webview;

import android.content.Context;
import android.util.AttributeSet;

import app.hybrid.AppGlobals;
import app.scroll.ToolbarController;
import listener.OnScrollChangeListener;

import com.vivo.v5.webkit.WebView;

/**
 * Title: BaseWebView
 * Description: UI层的BaseWebview，由此继承
 */
public abstract class BaseWebView extends WebView {

    public OnScrollChangeListener scrollListener;
    public WebProgressBar progressBar;

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // 应用WebView设置
        applyWebSettings(this);

        // 如果没有全局初始化，才添加内部进度条
        if (!AppGlobals.instance.initialized) {
            progressBar = new WebProgressBar(context, null);
            addView(progressBar);
        }
    }

    /**
     * 应用 WebView 设置 - 由子类实现
     */
    public abstract void applyWebSettings(BaseWebView webView);

    /**
     * Returns null when initView skipped the bar because global initialisation had already
     * happened.
     */
    public WebProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public final void onScrollChangedCompat(int l, int t, int oldl, int oldt) {
        super.onScrollChangedCompat(l, t, oldl, oldt);
        // The listener must be a ToolbarController; being scrolled exactly to the top (t == 0)
        // applies the immersive style, and any other offset restores the normal one, on every
        // scroll event.
        if (scrollListener == null) return;
        if (t == 0) {
            ((ToolbarController) scrollListener).applyImmersiveStyle();
        } else {
            ((ToolbarController) scrollListener).restoreNormalStyle();
        }

    }

    public void setBlockImage(boolean flag) {
        getSettings().setBlockNetworkImage(flag);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.scrollListener = listener;
    }
}
