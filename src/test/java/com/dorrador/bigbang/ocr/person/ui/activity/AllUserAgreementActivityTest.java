package com.dorrador.bigbang.ocr.person.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.common.webview.H5Activity;
import com.dorrador.bigbang.ocr.person.R;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterCenter;

import api.ScannerUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AllUserAgreementActivityTest {

    @Test
    public void thePrivacyPolicyItemOpensTheAgreementPageWithItsUrl() {
        Application app = BehindStartCheck.startModules("app", "login", "person", "base");
        RouterCenter.getInstance().register("app");
        // As the person centre's agreement item opens it.
        Router.with(app).host("person_host").path("all_agreement_activity").forward();
        AllUserAgreementActivity activity = Robolectric.buildActivity(AllUserAgreementActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.pil_private).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(ScannerUrls.scannerPageUrlAlt, next.getStringExtra("url"));
        assertEquals(app.getString(com.dorrador.bigbang.ocr.resource.R.string.person_policy_agreement),
                next.getStringExtra("title"));
    }
}
