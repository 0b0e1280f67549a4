package com.dorrador.bigbang.ocr.common.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.vivo.webviewsdk.R;
import com.vivo.webviewsdk.ui.webview.SystemWebView;

import app.cynodex.impl.PaintServiceImpl;
import app.web.JsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BBKWebActivityTest {

    @Test
    public void aPushedPageLoadsItsUrlInTheSystemWebViewWithTheBridges() {
        Application app = BehindStartCheck.startModules("base");
        String url = "https://www.scanapp.example/activity/summer.html";
        // As a pushed page or banner is opened.
        new PaintServiceImpl().openUrl(app, url);
        Intent intent = shadowOf(app).getNextStartedActivity();
        BBKWebActivity activity = Robolectric.buildActivity(BBKWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SystemWebView webView = activity.systemWebView;
        assertSame(webView, ((ViewGroup) activity.findViewById(R.id.layout_webview)).getChildAt(0));
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // The page's own bridge and the web base's hybrid bridges (the url is on the allowed domains).
        assertTrue(shadowOf(webView).getJavascriptInterface("SMGJSSDK") instanceof JsBridge);
        assertNotNull(shadowOf(webView).getJavascriptInterface("vivoHybird"));
        assertNotNull(shadowOf(webView).getJavascriptInterface("vivoAccountHybrid"));
    }

    @Test
    public void aLinkWithAWordForAFlagOpensThePageWithTheFlagOff() {
        Application app = BehindStartCheck.startModules("base");
        String url = "https://www.scanapp.example/activity/summer.html";
        Intent intent = new Intent(app, BBKWebActivity.class)
                .setData(Uri.parse("docscan://web?url=" + Uri.encode(url) + "&is_share=yes"));
        BBKWebActivity activity = Robolectric.buildActivity(BBKWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(url, shadowOf(activity.systemWebView).getLastLoadedUrl());
        assertFalse(activity.showShareButton);
    }
}
