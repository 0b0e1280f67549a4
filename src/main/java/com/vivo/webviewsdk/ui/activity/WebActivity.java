/*
 * Hosts one web page in either v5WebView or systemWebView, both inherited from BaseWebActivity,
 * with toolbar behaviour driven by launch parameters. onCreate resolves sourceUrl and the share,
 * swipe-refresh, nav-bar and bar-hiding flags from the Intent before the base creation runs, then
 * styles the status bar. The toolbar hooks setupShareView, initViews, setTitle and
 * updateRightButton act only while mHideBar is 0 and a toolbar exists. loadUrl opens sourceUrl
 * only when CommonUtils2.isAllowedDomain accepts it.
 */
package com.vivo.webviewsdk.ui.activity;

import app.log2.Logger;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.torviria.widget.toolbar.VToolbar;

import app.util3.CommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends BaseWebActivity {
    /**
     * Read from the hide_bar key of the page's config JSON; any non-zero value makes every toolbar
     * hook below do nothing.
     */
    public int mHideBar;
    /**
     * Starts at 1, but optInt overwrites it whenever the config JSON is present, so a config
     * without sys_bar_style yields 0 and the second status-bar branch.
     */
    public int mSysBarStyle = 1;

    /**
     * True only for text that parses to exactly 1, e.g. "1" or "01"; null, "", "true" and " 1" all
     * fail parsing and give false.
     */
    private static boolean isFlagOn(String value) {
        try {
            return Integer.parseInt(value) == 1;
        } catch (NumberFormatException e) {
            return false;
        }
    }


    @Override
    public final int getShareType() {
        return 1;
    }

    @Override
    public final void setupShareView() {
        // The right button and the share menu item added in updateRightButton both route to
        // navigationClickListener.
        if (mHideBar == 0 ) {
            if (toolbar != null) {
                toolbar.setRightButtonClickListener(navigationClickListener);
            }
        }
    }

    @Override
    public void initViews() {
        if (mHideBar == 0 ) {
            if (toolbar != null) {
                toolbar.setLeftButtonClickListener(backClickListener);
            }
        }
    }

    @Override
    public final void loadUrl() {
        String inputUrl = sourceUrl;
        Logger.log("BaseWebActivity", "inputUrl " + inputUrl);
        // Nothing loads when the check rejects the URL or when neither web view exists; v5WebView
        // takes precedence when both are set.
        if (CommonUtils2.isAllowedDomain(inputUrl)) {
            if (v5WebView != null) {
                v5WebView.loadUrl(sourceUrl);
            } else if (systemWebView != null) {
                systemWebView.loadUrl(sourceUrl);
            }
        }
    }

    /**
     * A click on the toolbar title scrolls the page back to its top.
     */
    public final void scrollTop(View view) {
        if (v5WebView != null) {
            v5WebView.scrollTo(0, 0);
        } else if (systemWebView != null) {
            systemWebView.scrollTo(0, 0);
        }
    }

    @Override
    public final void setTitle(String title) {
        if (mHideBar == 0) {
            if (toolbar != null) {
                toolbar.showInCenter(true);
                toolbar.setTitle(title);
                // Tapping the centred title calls scrollTop, which returns whichever web view is
                // in use to (0, 0).
                toolbar.setOnTitleClickListener(this::scrollTop);
            }
        }
    }

    @Override
    public final void updateRightButton() {
        if (mHideBar == 0) {
            if (toolbar != null) {
                // The share item is added only when onCreate resolved showShareButton to true.
                if (showShareButton) {
                    int menuId = 3860;
                    int position = toolbar.addMenuItem(menuId);
                    toolbar.getMenuItemView(position).setOnClickListener(navigationClickListener);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // sourceUrl comes from the first available of: the url query parameter of the
            // customAppUri extra, the url parameter of the Intent data URI, or the resUrl extra;
            // in the customAppUri case the three flags are not touched here.
            String customAppUri = intent.getStringExtra("customAppUri");
            if (!TextUtils.isEmpty(customAppUri)) {
                Uri uri = Uri.parse(customAppUri);
                sourceUrl = uri.getQueryParameter("url");
            } else if (intent.getData() != null) {
                sourceUrl = intent.getData().getQueryParameter("url");
                // Each flag is true only when the data URI parameter is present and isFlagOn
                // accepts it, e.g. is_share=1.
                showShareButton = !TextUtils.isEmpty(intent.getData().getQueryParameter("is_share"))
                        && isFlagOn(intent.getData().getQueryParameter("is_share"));
                isImmersive = !TextUtils.isEmpty(intent.getData().getQueryParameter("enable_swipe_refresh"))
                        && isFlagOn(intent.getData().getQueryParameter("enable_swipe_refresh"));
                isNavBarEnabled = !TextUtils.isEmpty(intent.getData().getQueryParameter("enable_adjust_nav_bar"))
                        && isFlagOn(intent.getData().getQueryParameter("enable_adjust_nav_bar"));
            } else {
                sourceUrl = intent.getStringExtra("resUrl");
                // Extras use -1 as the absent default, so only an explicit int 1 turns a flag on.
                showShareButton = intent.getIntExtra("is_share", -1) == 1;
                isImmersive = intent.getIntExtra("enable_swipe_refresh", -1) == 1;
                isNavBarEnabled = intent.getIntExtra("enable_adjust_nav_bar", -1) == 1;
            }
            if (!TextUtils.isEmpty(sourceUrl)) {
                Uri uri = Uri.parse(sourceUrl);
                // The config is JSON carried in a query parameter of the resolved page URL itself;
                // a malformed value throws in the JSONObject constructor and leaves every field as
                // resolved above.
                String vivoAppConf = uri.getQueryParameter("vivo_app_conf");
                try {
                    if (!TextUtils.isEmpty(vivoAppConf)) {
                        JSONObject confJson = new JSONObject(vivoAppConf);
                        mHideBar = confJson.optInt("hide_bar");
                        mSysBarStyle = confJson.optInt("sys_bar_style");
                        // Priority per flag: an int extra other than -1 wins, then a non-empty
                        // data URI parameter, then the config key. Example: no is_share extra,
                        // data URI is_share=1 and config is_share 0 give showShareButton true.
                        int showRefreshExtra = intent.getIntExtra("enable_swipe_refresh", -1);
                        isImmersive = showRefreshExtra != -1 ? showRefreshExtra == 1
                                : (intent.getData() != null
                                && !TextUtils.isEmpty(intent.getData().getQueryParameter("enable_swipe_refresh"))
                                ? isFlagOn(intent.getData().getQueryParameter("enable_swipe_refresh"))
                                : confJson.optInt("enable_swipe_refresh") == 1);
                        int showShareExtra = intent.getIntExtra("is_share", -1);
                        showShareButton = showShareExtra != -1 ? showShareExtra == 1
                                : (intent.getData() != null
                                && !TextUtils.isEmpty(intent.getData().getQueryParameter("is_share"))
                                ? isFlagOn(intent.getData().getQueryParameter("is_share"))
                                : confJson.optInt("is_share") == 1);
                        int motionBarExtra = intent.getIntExtra("enable_adjust_nav_bar", -1);
                        isNavBarEnabled = motionBarExtra != -1 ? motionBarExtra == 1
                                : (intent.getData() != null
                                && !TextUtils.isEmpty(intent.getData().getQueryParameter("enable_adjust_nav_bar"))
                                ? isFlagOn(intent.getData().getQueryParameter("enable_adjust_nav_bar"))
                                : confJson.optInt("enable_adjust_nav_bar") == 1);
                        // Only hide_bar exactly 1 sets noTitlebar, while other non-zero values
                        // still suppress the toolbar hooks through mHideBar.
                        noTitlebar = mHideBar == 1;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Parsing runs first so every field already holds its resolved value while the base
        // creation runs.
        super.onCreate(savedInstanceState);
        // Both branches set the same window flags and differ only in the status bar colour value
        // passed.
        if (mSysBarStyle == 1) {
            final Window window = getWindow();
            window.setStatusBarColor(16777215);
            window.addFlags(Integer.MIN_VALUE);
            window.clearFlags(67108864);
        } else {
            final Window window = getWindow();
            window.setStatusBarColor(0);
            window.addFlags(Integer.MIN_VALUE);
            window.clearFlags(67108864);
        }
    }

}
