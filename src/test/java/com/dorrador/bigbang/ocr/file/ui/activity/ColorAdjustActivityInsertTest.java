package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.xiaojinzi.component.impl.Router;

import app.common2.AppUtils2;
import app.resource.ThemeManager;

import io.reactivex.plugins.RxJavaPlugins;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** A page shot to go after page 1 of a stored three-page document: Done stores it second, the later pages one place on. */
public class ColorAdjustActivityInsertTest {

    @Test
    public void aPageAddedAfterPageOneIsStoredSecondAndNoTwoPagesShareAPlace() throws Exception {
        ReflectionHelpers.setStaticField(RxJavaPlugins.class, "lockdown", false); // as in a new process
        Application app = BehindStartCheck.startModules("base", "file", "main", "scan");
        ThemeManager.getInstance().context = app; // as App.onCreate sets the skin's context
        ArrayList<ScanFile> pages = new ArrayList<>();
        Folder folder = BehindStartCheck.insertDocument(pages, 3);
        for (int i = 0; i < pages.size(); i++) { // stored in order: seq is the 1-based place
            pages.get(i).setSeq(i + 1);
            BusinessFileManager.pictureManager().updatePictures(pages.get(i));
        }
        // The page the scanner took for the document, its picture on disk.
        ScanFile shot = new ScanFile();
        shot.setFileId("n1");
        shot.setFileName("new.jpg");
        shot.setType("doc_scan");
        shot.setParentFileId(folder.getId());
        File photo = new File(AppUtils2.getPhotoPath(shot));
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap grey = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
            grey.eraseColor(Color.GRAY);
            grey.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<ScanFile> taken = new ArrayList<>();
        taken.add(shot);
        // As the scanner hands it to the colour screen (OpenEditTask), to go in after one page.
        ScanFileListTransManager.INSTANCE.putDataList("color_filter_activity", taken);
        Router.with(app).host("file").path("color_filter_activity").putInt("retake_pos", 0)
                .putParcelable("retake", new ScanFile()).putString("type", "type_add").putString("document_type", "doc_scan")
                .putInt("number_of_photos_allowed", 297).putInt("append_index", 1).putBoolean("is_single_photo_from_scan", false)
                .forward();
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<ColorAdjustActivity> controller = Robolectric.buildActivity(ColorAdjustActivity.class, intent).setup();
        ColorAdjustActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        activity.completeRoot.performClick(); // Done
        BehindStartCheck.waitFor(activity::isFinishing);
        List<ScanFile> stored = BusinessFileManager.pictureManager().queryScanFileByParentId(folder.getId());
        List<Integer> seqs = stored.stream().map(ScanFile::getSeq).collect(Collectors.toList());
        assertEquals(seqs.toString(), 4, seqs.stream().distinct().count());
        assertEquals(seqs.toString(), "n1", stored.get(1).getFileId());
        controller.destroy();
    }
}
