package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.ShadowPdfRenderer;
import com.dorrador.bigbang.ocr.file.ui.holder.ImportFileHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class OfficeTransformFolderActivityTest {

    @Test
    public void theOfficeDocumentsTheAppWroteAreListed() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main", "cloud");
        // One Word and one PDF document written by earlier conversions.
        String root = Environment.getExternalStorageDirectory() + "/ScanOfficer/";
        for (String path : new String[]{"word/Report.docx", "pdf/Invoice.pdf"}) {
            File file = new File(root + path);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(1);
            }
        }

        // The folder list's office-documents entry routes here with no extras.
        OfficeTransformFolderActivity activity = Robolectric.buildActivity(OfficeTransformFolderActivity.class,
                new Intent(app, OfficeTransformFolderActivity.class)).setup().get();
        for (int i = 0; i < 100 && activity.fileList.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, activity.fileList.size());
        assertEquals(View.VISIBLE, activity.fileListRecycler.getVisibility());
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals(View.GONE, activity.noFile.getVisibility());
        java.util.Set<String> names = new java.util.HashSet<>();
        for (int i = 0; i < 2; i++) {
            names.add(((ImportFileHolder) activity.fileListRecycler.findViewHolderForAdapterPosition(i)).folderName.getText().toString());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Report.docx", "Invoice.pdf")), names);
    }
}
