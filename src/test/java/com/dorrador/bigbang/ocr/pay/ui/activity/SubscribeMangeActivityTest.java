package com.dorrador.bigbang.ocr.pay.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.pay.R;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The subscription page lists the member privileges and leads to the storage details from the cloud plan's More. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubscribeMangeActivityTest {

    @Test
    public void privilegesAreListedAndStorageDetailsOpen() throws Exception {
        Application app = BehindStartCheck.startModules("app", "base", "file", "login", "person", "pay");
        // As the account page's "usage details" opens it.
        Router.with(app).host("Router").path("subscribe_manage_activity").forward();
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<SubscribeMangeActivity> controller = Robolectric.buildActivity(SubscribeMangeActivity.class, intent).setup();
        SubscribeMangeActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView privileges = activity.findViewById(R.id.privilege_recyclerview);
        assertTrue(privileges.getAdapter().getItemCount() > 0);

        // The cloud plan's more shows its word (More) in its box, and opens the storage details.
        BehindStartCheck.waitFor(() -> "More".equals(BehindStartCheck.wordOn(activity.findViewById(R.id.cloud_more_iv))));
        assertEquals("More", BehindStartCheck.wordOn(activity.findViewById(R.id.cloud_more_iv)));
        activity.findViewById(R.id.cloud_more_iv).performClick();
        assertEquals(StorageDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }
}
