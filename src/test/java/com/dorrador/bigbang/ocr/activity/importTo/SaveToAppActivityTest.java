package com.dorrador.bigbang.ocr.activity.importTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.os.Looper;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

import app.settings.MultiTargetHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SaveToAppActivityTest {

    @Test
    public void anImageSharedToTheAppBecomesADocumentScan() throws Exception {
        Application app = BehindStartCheck.startModules("app", "login", "scan", "vcode", "file", "share", "person",
                "main", "base", "scanapi", "cloud", "cynodex", "pay");
        // A device's shared storage, an app already set up, and the image permissions granted.
        ShadowEnvironment.addExternalDir("/sdcard");
        MultiTargetHandler.sInstance.putBoolean("is_first_entry_app", false);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The gallery's photo, shared as its media store content address.
        BehindStartCheck.insertPhoto(app, "receipt.jpg");
        Uri photo;
        try (Cursor row = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID}, null, null, null)) {
            row.moveToFirst();
            photo = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getLong(0));
        }

        // As the system share sheet opens it.
        Intent share = new Intent(Intent.ACTION_SEND).setClass(app, SaveToAppActivity.class).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, photo);
        SaveToAppActivity activity = Robolectric.buildActivity(SaveToAppActivity.class, share).setup().get();
        Intent scan = null;
        // The detection model loads and the hand-over runs on worker threads.
        for (int i = 0; i < 100 && scan == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            scan = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("the shared image opened no scan", scan);
        assertEquals("doc_scan", scan.getStringExtra("document_type"));
        assertTrue(scan.getBooleanExtra("is_import_album_from_app", false));

        // The scanner imports the image as a page and shows it to crop; its next goes on to the colour screen.
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, scan).setup().get();
        BehindStartCheck.waitFor(() -> scanner.cropSingleView.getVisibility() == View.VISIBLE);
        scanner.cropSingleView.findViewById(R.id.iv_next_page).performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(ColorAdjustActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, ScanFileListTransManager.INSTANCE.getDataList("color_filter_activity").size());
    }
}
