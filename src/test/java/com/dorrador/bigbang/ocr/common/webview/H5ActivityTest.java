package com.dorrador.bigbang.ocr.common.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.common.ui.views.TitleView;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class H5ActivityTest {

    @Test
    public void theAgreementPageShowsItsTitleAndLoadsItsUrlAndItsScanCallOpensTheScanner() {
        Application app = BehindStartCheck.startModules("base", "app", "scan");
        // As App takes in its own module's routes.
        RouterCenter.getInstance().register("app");
        String url = "https://agreement.example/scanner/wk22041173103568";
        // As the sign-in screen opens the privacy policy.
        Router.with(app).host("Router").path("h5_path").putString("title", "Privacy").putString("url", url).navigate();
        Intent intent = shadowOf(app).getNextStartedActivity();
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TitleView title = activity.findViewById(com.dorrador.bigbang.ocr.common.R.id.tv_user_agreement_title);
        assertEquals("Privacy", title.getTitleTextView().getText().toString());
        WebView webView = (WebView) activity.getWebView().getView();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertSame(activity, shadowOf(webView).getJavascriptInterface("SMGJSSDK"));

        // The page's script asks for a document scan; with the camera and storage allowed the scanner opens.
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        ((H5Activity) shadowOf(webView).getJavascriptInterface("SMGJSSDK")).jumpToScan(1);
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals(ScannerActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("doc_scan", scan.getStringExtra("document_type"));
    }
}
