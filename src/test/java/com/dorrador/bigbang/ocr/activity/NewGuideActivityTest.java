package com.dorrador.bigbang.ocr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.R;
import com.dorrador.bigbang.ocr.scan.ai.AIManager;
import com.tencent.mmkv.MMKV;

import app.settings.MultiTargetHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewGuideActivityTest {

    @Test
    public void choosingTheSampleShowsTheSampleAndScanningItReachesTheCropStep() throws Exception {
        Application app = BehindStartCheck.startModules("app", "base", "scan", "vcode", "main", "cynodex");
        AIManager.init(0); // as App.onCreate starts it on a first run
        // The device's rear camera, which the guide previews.
        CameraCharacteristics rear = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) Shadow.extract(rear)).set(CameraCharacteristics.LENS_FACING,
                CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", rear);

        NewGuideActivity activity = Robolectric.buildActivity(NewGuideActivity.class,
                new Intent(app, NewGuideActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(((MMKV) MultiTargetHandler.sInstance.target).decodeBool("first_enter_scanner", true));
        assertEquals("Back", BehindStartCheck.wordOn(activity.findViewById(R.id.iv_back)));
        assertEquals("Shoot", BehindStartCheck.wordOn(activity.findViewById(R.id.iv_shoot)));

        activity.guideDialog.findViewById(R.id.scan_sample).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(activity.guideDialog);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shoot_notice).getVisibility());
        assertEquals(View.GONE, activity.previewView.getVisibility());
        assertEquals(View.VISIBLE, activity.sampleImage.getVisibility());
        BehindStartCheck.waitFor(() -> activity.sampleImage.getDrawable() != null);
        assertNotNull(activity.sampleImage.getDrawable()); // the sample page is shown

        activity.findViewById(R.id.iv_shoot).performClick(); // "scan" the sample
        BehindStartCheck.waitFor(() -> activity.cropView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.cropView.getVisibility());
        assertEquals(View.GONE, activity.guideStepRoot1.getVisibility());
        assertEquals(300, BitmapFactory.decodeFile(activity.scanFile.getPath()).getWidth()); // the sample, upright
    }
}
