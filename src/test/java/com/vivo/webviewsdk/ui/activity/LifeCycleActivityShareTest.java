package com.vivo.webviewsdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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

/** A web page set up its sharing (vivoHybird.invokeLocal shareInit): the page's link is shared as the link, its picture as the picture. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LifeCycleActivityShareTest {

    @Test
    public void theSharedLinkIsThePagesLinkAndTheImageItsPicture() {
        Application app = BehindStartCheck.startModules("base");
        // As a pushed page is opened (BBKWebActivity is a LifeCycleActivity).
        new PaintServiceImpl().openUrl(app, "https://www.scanapp.example/activity/summer.html");
        ActivityController<BBKWebActivity> controller = Robolectric.buildActivity(BBKWebActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        CommonJsInterface bridge = (CommonJsInterface) shadowOf(controller.get().systemWebView).getJavascriptInterface("vivoHybird");
        bridge.invokeLocal("shareInit", "{\"url\":\"https://www.scanapp.example/activity/summer.html?from=share\","
                + "\"image\":\"https://img.scanapp.example/summer.png\",\"title\":\"Summer\",\"msg\":\"Come along\"}", "onInit");

        assertEquals("https://www.scanapp.example/activity/summer.html?from=share", controller.get().getShareUrl());
        assertEquals("https://img.scanapp.example/summer.png", controller.get().getShareImageUrl());
        controller.destroy();
    }
}
