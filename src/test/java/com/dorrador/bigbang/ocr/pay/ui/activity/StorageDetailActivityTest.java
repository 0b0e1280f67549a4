package com.dorrador.bigbang.ocr.pay.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The storage details are fetched behind a loading dialog, which closes when the fetch ends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageDetailActivityTest {

    @Test
    public void theLoadingEndsWhenTheFetchEnds() throws Exception {
        Application app = BehindStartCheck.startModules("app", "base", "file", "login", "person", "pay");
        // As the subscription page's cloud-space arrow opens it.
        Router.with(app).host("Router").path("storage_detail_activity").forward();
        Intent intent = shadowOf(app).getNextStartedActivity();
        StorageDetailActivity activity = Robolectric.buildActivity(StorageDetailActivity.class, intent).setup().get();
        assertTrue(activity.getLoadingDialog().isShowing());

        for (int i = 0; i < 150 && activity.getLoadingDialog().isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // No server answers here: the page stays, with nothing to show.
        assertFalse(activity.getLoadingDialog().isShowing());
        assertEquals(null, activity.getDetailBean());
        assertFalse(activity.isFinishing());
    }
}
