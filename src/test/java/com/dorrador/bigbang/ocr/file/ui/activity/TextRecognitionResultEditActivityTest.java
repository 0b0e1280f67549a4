package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.ui.fragment.SlideTextResultItem;
import com.xiaojinzi.component.impl.Router;

import app.file.api.FilePaths;
import app.thread.HeavyworkThreadHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** Recognized text opened from a document's page list shows its page and can be corrected, and finishing hands the
 * corrected pages back. */
public class TextRecognitionResultEditActivityTest {

    @Test
    public void correctedTextIsHandedBackOnFinish() throws Exception {
        Application app = BehindStartCheck.startModules("base", "login", "file", "main", "cloud");
        Folder folder = new Folder();
        folder.setId("f1");
        folder.setName("Notes");
        folder.setType("recognize");
        BusinessFileManager.folderManager().insertFolder(folder);
        ArrayList<ScanFile> pages = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            ScanFile page = new ScanFile();
            page.setFileId("p" + i);
            page.setFileName("page" + i + ".jpg");
            page.setType("recognize");
            page.setParentFileId("f1");
            page.setRecognize("Helo page " + i);
            page.setCreateTime(1700000000000L);
            BusinessFileManager.pictureManager().insertPicture(page);
            pages.add(page);
        }

        // The first page's picture, 200 x 300.
        Bitmap picture = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        new File(FilePaths.tempPhotoPath(pages.get(0))).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(FilePaths.tempPhotoPath(pages.get(0)))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // As the document's page list opens its recognized pages.
        ScanFileListTransManager.INSTANCE.putDataList("text_recognition_result_edit_activity", pages);
        Router.with(app).host("file").path("text_recognition_result_edit_activity")
                .putInt("retake_pos", 0).putString("type", "recognize")
                .putString("document_type", "recognize").putBoolean("is_single_photo_from_scan", false)
                .putBoolean("is_normal_rec", true).putString("from_activity_path", "scan_file_list_activity")
                .putSerializable("folder", folder).forward();
        Intent intent = shadowOf(app).getNextStartedActivity();
        TextRecognitionResultEditActivity activity = Robolectric.buildActivity(TextRecognitionResultEditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first page's picture shows, as wide as the list, at the picture's proportions.
        ImageView image = activity.recyclerView.getChildAt(0).findViewById(R.id.iv_content);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(300, shown.getHeight());
        assertEquals(activity.recyclerView.getWidth() * 3 / 2, image.getLayoutParams().height);

        SlideTextResultItem page = activity.slideFragment.getTextItem(0);
        assertEquals("Helo page 1", page.textEditView.getText().toString());
        page.textEditView.setText("Hello page 1");
        activity.findViewById(R.id.tv_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pages are handed over on the heavy-work thread, then the screen returns to the list.
        shadowOf(HeavyworkThreadHolder.getHandler().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals("Hello page 1", activity.scanFiles.get(0).getRecognize());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("image_has_modify", false));
    }
}
