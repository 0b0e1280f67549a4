package com.dorrador.bigbang.ocr.scan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Looper;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.common.logic.filecontents.manager.FileContentsManager;
import com.dorrador.bigbang.ocr.scan.R;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import events.SaveEvent;

import settings.SettingsStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** A picked picture is cropped: Next saves the chosen area as a JPEG, hands it on and closes the screen. */
public class EasyCropActivityTest {

    @Test
    public void nextSavesTheChosenAreaOfThePickedPicture() throws Exception {
        Application app = BehindStartCheck.startModules("base", "scan", "file", "main");
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The user already chose not to see the signing tip again.
        ((MMKV) SettingsStore.instance.mmkv).encode("show_signation_tips", false);
        // As the text screen hands on an album pick: the picture re-saved as temp_org.jpg, left half white, right half black.
        String dir = FileContentsManager.getInstance().getTempSimpleDir();
        new File(dir).mkdirs();
        File picked = new File(dir, "temp_org.jpg");
        int[] colors = new int[200 * 300];
        for (int i = 0; i < colors.length; i++) colors[i] = i % 200 < 100 ? Color.WHITE : Color.BLACK;
        Bitmap source = Bitmap.createBitmap(colors, 200, 300, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            source.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo("temp_org.jpg", null, picked.getPath(), 0L, 200, 300, picked.length(), "image/jpeg"));
        Intent intent = new Intent(app, EasyCropActivity.class).putExtra("from", "album_import")
                .putParcelableArrayListExtra("keyOfEasyPhotosResult", photos);
        EasyCropActivity activity = Robolectric.buildActivity(EasyCropActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        // The frame is moved onto the right half's top half.
        activity.getCropImageView().setCropPoints(new Point[]{new Point(100, 0), new Point(200, 0), new Point(200, 150), new Point(100, 150)});
        activity.findViewById(R.id.iv_next_page).performClick();
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        // The crop is handed on (SaveEvent) as the album import's.
        assertEquals("album_import", receiver.event.fromSource);
        Bitmap saved = BitmapFactory.decodeFile(receiver.event.path);
        assertEquals(100, saved.getWidth());
        assertEquals(150, saved.getHeight());
        assertTrue(Color.red(saved.getPixel(50, 75)) < 40);
    }

    public static class Receiver {
        SaveEvent event;

        @Subscribe
        public void onSaved(SaveEvent saved) {
            event = saved;
        }
    }
}
