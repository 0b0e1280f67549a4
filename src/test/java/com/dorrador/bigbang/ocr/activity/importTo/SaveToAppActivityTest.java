package com.dorrador.bigbang.ocr.activity.importTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.dorrador.bigbang.ocr.BehindStartCheck;

import app.settings.MultiTargetHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SaveToAppActivityTest {

    @Test
    public void anImageSharedToTheAppOpensTheDocumentScanWithIt() throws InterruptedException {
        Application app = BehindStartCheck.startModules("app", "login", "scan", "vcode", "file", "share", "person",
                "main", "base", "scanapi", "cloud", "cynodex", "pay");
        // A device's shared storage, an app already set up, and the image permissions granted.
        ShadowEnvironment.addExternalDir("/sdcard");
        MultiTargetHandler.sInstance.putBoolean("is_first_entry_app", false);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // As the system share sheet opens it.
        Intent share = new Intent(Intent.ACTION_SEND).setClass(app, SaveToAppActivity.class).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/DCIM/receipt.jpg"));
        SaveToAppActivity activity = Robolectric.buildActivity(SaveToAppActivity.class, share).setup().get();
        Intent scan = null;
        // The detection model loads and the hand-over runs on worker threads.
        for (int i = 0; i < 50 && scan == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            scan = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("the shared image opened no scan", scan);
        assertEquals("doc_scan", scan.getStringExtra("document_type"));
        assertTrue(scan.getBooleanExtra("is_import_album_from_app", false));
        List<?> images = (List<?>) scan.getSerializableExtra("is_import_album_from_app_list");
        assertTrue(images.get(0).toString().endsWith("/sdcard/DCIM/receipt.jpg"));
    }
}
