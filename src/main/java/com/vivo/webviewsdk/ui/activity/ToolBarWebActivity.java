/*
 * Adds an inflated title bar to BaseWebActivity. initViews colours it from the tool_bar_color
 * extra, wires the back icon and attaches the scroll listener to the web view. setTitle writes the
 * bar's text, and updateRightButton chooses between the share and refresh actions.
 */
package com.vivo.webviewsdk.ui.activity;

import app.tasks.ActionClickListener;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.webviewsdk.R;

import app.scroll.ToolbarController;

public class ToolBarWebActivity extends BaseWebActivity {

    public ImageView backIcon;
    public View titleBarView;
    public ImageView divider;
    public TextView titleText;
    public TextView rightButton;
    /**
     * Starts true, but onCreate sets it false before base setup.
     */
    public boolean isTitleBarHidden = true;
    public String toolBarColor;
    public final ToolbarController scrollListener = new ToolbarController(this);//滚动监听
    public boolean needRefresh = false;

    @Override
    public final int getShareType() {
        return 1;
    }

    @Override
    public final void setupShareView() {
    }

    @Override
    public final void initViews() {
        // The extras are read here, during the base onCreate, and not in this class's onCreate.
        if (getIntent() != null) {
            toolBarColor = getIntent().getStringExtra("tool_bar_color");
            needRefresh = getIntent().getBooleanExtra("need_refresh", false);
        }
        // ViewStub.inflate replaces the stub, so a second call would not find title_bar; initViews
        // must run only once.
        titleBarView = ((ViewStub) findViewById(R.id.title_bar)).inflate();
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // an unparseable value. An absent, empty or unparseable extra uses the red colour resource instead.
        int barColor = getColor(R.color.webview_sdk_red_color);
        if (!TextUtils.isEmpty(toolBarColor)) {
            try {
                barColor = Color.parseColor(toolBarColor);
            } catch (IllegalArgumentException e) {
                // keep the red colour resource
            }
        }
        titleBarView.setBackgroundColor(barColor);
        titleText = (TextView) titleBarView.findViewById(R.id.title_tv);
        divider = (ImageView) titleBarView.findViewById(R.id.divider);
        backIcon = (ImageView) titleBarView.findViewById(R.id.back_icon);
        rightButton = (TextView) titleBarView.findViewById(R.id.right_button);
        backIcon.setOnClickListener(backClickListener);
        // A web view exists here because the base onCreate creates it before calling initViews.
        if (v5WebView != null) {
            v5WebView.setOnScrollChangeListener(scrollListener);
        } else if (systemWebView != null) {
            systemWebView.setOnScrollChangeListener(scrollListener);
        }
    }


    @Override
    public final void loadUrl() {
    }

    @Override
    public final void setTitle(String char_seq) {
        // Requires initViews to have assigned titleText.
        titleText.setText(char_seq);
    }

    @Override
    public final void updateRightButton() {
        // Share takes precedence over refresh, and when neither is set the button keeps its layout
        // defaults. For example, showShareButton false with need_refresh true shows the refresh
        // text.
        if (showShareButton) {
            rightButton.setBackground(getDrawable(R.drawable.webview_sdk_share_icon));
            rightButton.setOnClickListener(navigationClickListener);
        } else if (needRefresh) {
            rightButton.setText(getString(R.string.webview_sdk_network_abnormal_try_refresh));
            rightButton.setOnClickListener(new ActionClickListener(this,20));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.noTitlebar = true;
        Window window = getWindow();
        window.setStatusBarColor(0);
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        // Cleared before super.onCreate, which runs the base setup.
        isTitleBarHidden = false;
        super.onCreate(bundle);
    }
}
