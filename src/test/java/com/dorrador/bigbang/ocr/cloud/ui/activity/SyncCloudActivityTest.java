package com.dorrador.bigbang.ocr.cloud.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.cloud.R;
import com.dorrador.bigbang.ocr.common.ui.views.TitleView;
import com.dorrador.bigbang.ocr.pay.ui.activity.StorageDetailActivity;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** The sync settings page, for a user not signed in, shows sync ready to start, and its storage row leads to the storage details. */
public class SyncCloudActivityTest {

    @Test
    public void theSyncPageShowsSyncReadyAndOpensTheStorageDetails() {
        Application app = BehindStartCheck.startModules("app", "login", "vcode", "file", "person", "main", "base", "cloud", "pay");

        // As the Mine page opens it.
        Router.with(app).host("Router").path("sync_activity").forward();
        Intent intent = shadowOf(app).getNextStartedActivity();
        SyncCloudActivity activity = Robolectric.buildActivity(SyncCloudActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TitleView title = activity.findViewById(R.id.title_view);
        assertEquals(activity.getString(com.dorrador.bigbang.ocr.resource.R.string.sync), title.getTitleTextView().getText().toString());
        assertEquals(activity.getString(com.dorrador.bigbang.ocr.resource.R.string.start_sync), activity.syncButton.titleView.getText().toString());
        assertEquals(100, activity.syncButton.progressBar.getProgress());

        activity.findViewById(R.id.cloud_detail_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StorageDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
