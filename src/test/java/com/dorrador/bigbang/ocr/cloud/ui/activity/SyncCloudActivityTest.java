package com.dorrador.bigbang.ocr.cloud.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.core.graphics.ColorUtils;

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
/** The sync settings page, for a user not signed in, shows sync ready to start on a button that reads, and its storage
 * row leads to the storage details. */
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
        // Its word on the dark raised colour, clear of the button's edges.
        int background = ((ColorDrawable) activity.syncButton.getBackground()).getColor();
        assertEquals(activity.getColor(R.color.Secondary_raised_background), background);
        assertTrue(ColorUtils.calculateContrast(activity.syncButton.titleView.getCurrentTextColor(), background) >= 3);
        assertTrue(((View) activity.syncButton.titleView.getParent()).getLeft() > 0);

        activity.findViewById(R.id.cloud_detail_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StorageDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
