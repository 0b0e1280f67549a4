package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.lowagie.text.pdf.PdfReader;
import app.scan.file.business.ScanFileUtils;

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
/** The share screen's PDF tab saves the document as a PDF with one page per document page. */
public class ShareFilePdfTest {

    @Test
    public void savingAsPdfWritesOnePagePerDocumentPage() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file");
        Folder folder = new Folder();
        folder.setId("f1");
        folder.setName("Contract");
        folder.setType("doc_scan");
        BusinessFileManager.folderManager().insertFolder(folder);
        ArrayList<ScanFile> pages = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            ScanFile page = new ScanFile();
            page.setFileId("p" + i);
            page.setFileName("page" + i + ".jpg");
            page.setType("doc_scan");
            page.setParentFileId("f1");
            BusinessFileManager.pictureManager().insertPicture(page);
            File photo = new File(ScanFileUtils.getImagePath(page)); // the page's picture on disk
            photo.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            pages.add(page);
        }

        // The extras DocPictureListActivity's export action passes.
        Intent intent = new Intent(app, ShareFileActivity.class).putExtra("is_single_shoot", false)
                .putExtra("folder", folder).putParcelableArrayListExtra("path_data_list", pages);
        ShareFileActivity activity = Robolectric.buildActivity(ShareFileActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.rgFileType.check(R.id.rb_pdf);
        shadowOf(Looper.getMainLooper()).idle();
        // The PDF tab's first target is "save to file".
        android.view.View save = activity.rvShareTarget.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(activity.getString(R.string.save_to_file), ((TextView) save.findViewById(R.id.tv_app_name)).getText().toString());
        save.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        File pdf = new File(activity.filePath);
        assertTrue(pdf.getName().endsWith(".pdf"));
        assertEquals(3, new PdfReader(pdf.getAbsolutePath()).getNumberOfPages());
    }
}
