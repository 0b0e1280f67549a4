package com.dorrador.bigbang.ocr.scan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.ShadowPdfRenderer;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ImportPdfActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.ImportPdfActivityTest;
import com.dorrador.bigbang.ocr.file.ui.activity.ImportPdfViewHolder;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

import app.file.api.FilePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class ScannerActivityImportPdfTest {

    /** The scanner's "PDF" button (document scan from the home page): the picked PDF becomes a stored document of 2 pages, the
     * scanner closes and the document's page list opens. */
    @Test
    public void aPdfImportedFromTheScannerIsStoredAndItsPagesOpen() throws Exception {
        Application app = HomeScan.startApp();
        File pdf = ImportPdfActivityTest.pdfOnTheDevice(app);
        ScannerActivity scanner = HomeScan.openFromHome(app, com.dorrador.bigbang.ocr.main.R.id.fragment_home_doc_scant_layout);
        scanner.findViewById(com.dorrador.bigbang.ocr.scan.R.id.tv_pdf).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult asked = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(ImportPdfActivity.class.getName(), asked.intent.getComponent().getClassName());
        shadowOf(app).clearNextStartedActivities();
        ImportPdfActivity picker = Robolectric.buildActivity(ImportPdfActivity.class, asked.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImportPdfViewHolder row = (ImportPdfViewHolder) ((RecyclerView) picker.findViewById(R.id.import_list)).findViewHolderForAdapterPosition(0);
        assertEquals(pdf.getName(), row.nameView.getText().toString());
        row.itemView.performClick();
        picker.findViewById(R.id.tv_import).performClick();
        shadowOf(scanner).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        Intent next = HomeScan.waitForNextScreen(app);
        assertEquals(ScanFileListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(scanner.isFinishing());
        List<Folder> folders = BusinessFileManager.folderManager().queryFolders();
        assertEquals(1, folders.size());
        assertEquals(folders.get(0).getId(), ((Folder) next.getSerializableExtra("folder")).getId());
        List<ScanFile> pages = BusinessFileManager.pictureManager().queryScanFileByParentId(folders.get(0).getId());
        assertEquals(2, pages.size());
        assertEquals(2, folders.get(0).getCount());
        assertNotEquals(pages.get(0).getFileName(), pages.get(1).getFileName());
        assertTrue(new File(FilePaths.photoPath(pages.get(0))).exists() && new File(FilePaths.photoPath(pages.get(1))).exists());
        // The page list shows the two pages.
        ScanFileListActivity list = Robolectric.buildActivity(ScanFileListActivity.class, next).setup().get();
        BehindStartCheck.waitFor(() -> list.adapter.getItemCount() == 3); // and the add tile
        assertEquals(3, list.adapter.getItemCount());
    }
}
