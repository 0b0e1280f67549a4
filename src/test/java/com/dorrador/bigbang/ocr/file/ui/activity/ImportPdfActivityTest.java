package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImportPdfActivityTest {

    @Test
    public void aPdfFoundOnTheDeviceIsSelectedAndHandedBackForImport() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main");
        // The device holds one PDF in its downloads, which the media store lists.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "Invoice.pdf");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Download/");
        Uri uri = app.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
        File pdf;
        try (Cursor row = app.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            row.moveToFirst();
            pdf = new File(row.getString(0));
        }
        pdf.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4\n%%EOF\n".getBytes());
        }

        // The extras the folder list's import action routes with.
        Intent intent = new Intent(app, ImportPdfActivity.class).putExtra("document_type", "doc_scan")
                .putExtra("pdf_import_limit_key", false).putExtra("pdf_import_allow_over_limit_key", true)
                .putExtra("pdf_import_INPUT_limit_key", 50);
        ImportPdfActivity activity = Robolectric.buildActivity(ImportPdfActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.fileList.size());
        assertEquals(1, activity.adapter.getItemCount());

        // Tapping the file's row selects it; import hands it back.
        ImportPdfViewHolder row = (ImportPdfViewHolder) activity.mRecyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(pdf.getName(), row.nameView.getText().toString());
        row.itemView.performClick();
        assertTrue(row.checkBox.isChecked());
        assertEquals(1, activity.selectedFiles.size());
        activity.findViewById(R.id.tv_import).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getStringExtra("pdfs").contains(pdf.getPath()));
        assertEquals("local", result.getStringExtra("src_dir"));
    }
}
