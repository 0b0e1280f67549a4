package com.vivo.webviewsdk.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.common.webview.BBKWebActivity;

import app.cynodex.impl.PaintServiceImpl;
import jsbridge.CommonJsInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/** A web page told the app (vivoHybird.invokeLocal) to report network changes and its hiding: both reach its callbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LifeCycleActivityTest {

    @Test
    public void thePageHearsOfNetworkChangesAndOfBeingHidden() {
        Application app = BehindStartCheck.startModules("base");
        // As a pushed page is opened (BBKWebActivity is a LifeCycleActivity).
        new PaintServiceImpl().openUrl(app, "https://www.scanapp.example/activity/summer.html");
        ActivityController<BBKWebActivity> controller = Robolectric.buildActivity(BBKWebActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWebView web = shadowOf(controller.get().systemWebView);
        CommonJsInterface bridge = (CommonJsInterface) web.getJavascriptInterface("vivoHybird");
        bridge.invokeLocal("onNetChange", "{}", "onNet");
        bridge.invokeLocal("onPageHide", "{}", "onHide");

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        String net = web.getLastLoadedUrl();
        assertTrue(net, net.startsWith("javascript:onNet('{\"status\":1") && net.contains("\"data\":{\"type\":"));

        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        String hide = web.getLastLoadedUrl();
        assertTrue(hide, hide.startsWith("javascript:onHide('{\"status\":1"));
    }
}
