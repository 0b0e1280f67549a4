package com.dorrador.bigbang.ocr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.R;
import com.tencent.mmkv.MMKV;

import app.settings.MultiTargetHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudSettingActivityTest {

    @Test
    public void theChosenSyncTypeIsShownAndFinishingOpensHome() {
        Application app = BehindStartCheck.startModules("app", "login", "vcode", "file", "main", "base", "cloud");
        CloudSettingActivity activity = Robolectric.buildActivity(CloudSettingActivity.class,
                new Intent(app, CloudSettingActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView syncType = activity.findViewById(R.id.cloudSyncType);
        // The guide starts from type 0 (not signed in, nothing is saved with the account).
        assertEquals(activity.getString(com.dorrador.bigbang.ocr.resource.R.string.cloud_type_0), syncType.getText().toString());

        // The sync type row opens the choice sheet; its second row is type 1.
        activity.findViewById(R.id.switchCloudType).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.type1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(activity.getString(com.dorrador.bigbang.ocr.resource.R.string.cloud_type_1), syncType.getText().toString());

        activity.findViewById(R.id.settingFinish).performClick();
        assertTrue(((MMKV) MultiTargetHandler.sInstance.target).decodeBool("key_guide_config_cloud", false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_guide", false));
        assertTrue(activity.isFinishing());
    }
}
