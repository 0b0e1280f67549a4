package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.ShadowPdfRenderer;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;
import com.dorrador.bigbang.ocr.fragment.MainFragment;

import app.file.api.FilePaths;
import app.settings.MultiTargetHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/** The documents tab's "+", "import PDF": a 2-page PDF on the device is picked, imported and stored as a document of 2 pages, each
 * with its own picture. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class ImportPdfActivityTest {

    @Test
    public void aPdfPickedFromTheDocumentsTabIsStoredAsADocument() throws Exception {
        Application app = BehindStartCheck.startModules("app", "login", "scan", "vcode", "file", "share", "person",
                "main", "base", "scanapi", "cloud", "cynodex", "pay");
        MultiTargetHandler.sInstance.putBoolean("is_first_entry_app", false);
        MultiTargetHandler.sInstance.putBoolean("new_user_guide_completed", true);
        File pdf = pdfOnTheDevice(app);

        // The documents tab's "+", then "import PDF".
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Fragment host = main.getSupportFragmentManager().findFragmentById(main.getNavDestinationId());
        MainFragment tabs = (MainFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        tabs.mineTab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FolderClassifyFragment documents = tabs.fileMainFragment.folderFragment;
        documents.getView().findViewById(R.id.add_folder_iv).performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.import_pdf).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ImportPdfActivity.class.getName(), asked.intent.getComponent().getClassName());

        // The picker lists the PDF; tapping its row selects it, and import hands it back.
        ImportPdfActivity picker = Robolectric.buildActivity(ImportPdfActivity.class, asked.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImportPdfViewHolder row = (ImportPdfViewHolder) picker.mRecyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(pdf.getName(), row.nameView.getText().toString());
        row.itemView.performClick();
        assertTrue(row.checkBox.isChecked());
        picker.findViewById(R.id.tv_import).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // The PDF becomes a stored document named after it, of 2 pages.
        BehindStartCheck.waitFor(() -> !BusinessFileManager.folderManager().queryFolders().isEmpty()
                && !BusinessFileManager.pictureManager().queryScanFileByParentId(BusinessFileManager.folderManager().queryFolders().get(0).getId()).isEmpty());
        List<Folder> folders = BusinessFileManager.folderManager().queryFolders();
        assertEquals(1, folders.size());
        assertTrue(folders.get(0).getName(), folders.get(0).getName().startsWith("Contract_2p"));
        assertEquals(2, folders.get(0).getCount());
        List<ScanFile> pages = BusinessFileManager.pictureManager().queryScanFileByParentId(folders.get(0).getId());
        assertEquals(2, pages.size());
        // Each page has a picture of its own.
        assertNotEquals(pages.get(0).getFileName(), pages.get(1).getFileName());
        assertTrue(new File(FilePaths.photoPath(pages.get(0))).exists() && new File(FilePaths.photoPath(pages.get(1))).exists());
    }

    /** All-files access and room on the device; its downloads hold a 2-page PDF, which the media store lists. */
    public static File pdfOnTheDevice(Application app) throws Exception {
        ShadowEnvironment.addExternalDir("/sdcard");
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1 << 20, 1 << 18, 1 << 18);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "Contract_2p.pdf");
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
            out.write(twoPagePdf());
        }
        return pdf;
    }

    /** A PDF of two empty pages. */
    private static byte[] twoPagePdf() {
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 300] >>", "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 300] >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 5\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 5 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
