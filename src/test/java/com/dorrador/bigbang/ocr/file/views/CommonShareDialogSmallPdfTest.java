package com.dorrador.bigbang.ocr.file.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.common.logic.filecontents.manager.FileContentsManager;
import com.dorrador.bigbang.ocr.file.ui.activity.FolderClassifyFragmentActivity;
import com.lowagie.text.pdf.PdfReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** The share dialog's small-PDF row hands the app a zip of one PDF a page, named after the document. */
public class CommonShareDialogSmallPdfTest {

    @Test
    public void sharingADocumentAsSmallPdfsHandsAZipOfOnePdfAPage() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main", "cloud", "login");
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter takesFiles = new IntentFilter(Intent.ACTION_SEND);
        takesFiles.addCategory(Intent.CATEGORY_DEFAULT);
        takesFiles.addDataType("*/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, takesFiles);
        FolderClassifyFragmentActivity activity = CommonShareFolderDialogTest.openShareDialog(app, "Contract");
        CommonShareDialog dialog = (CommonShareDialog) ShadowDialog.getLatestDialog();

        CommonShareDialogTest.tapExportRow(dialog, activity.getString(com.dorrador.bigbang.ocr.resource.R.string.small_pdf_export));
        Intent send = CommonShareDialogTest.sendToApp(app, mail);

        Uri zip = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("Contract.zip", zip.getLastPathSegment());
        List<String> pdfs = new ArrayList<>();
        try (ZipFile file = new ZipFile(new File(FileContentsManager.getInstance().getExternalZipDir(), zip.getLastPathSegment()))) {
            for (Enumeration<? extends ZipEntry> entries = file.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                pdfs.add(entry.getName() + ":" + new PdfReader(file.getInputStream(entry)).getNumberOfPages());
            }
        }
        Collections.sort(pdfs);
        assertEquals("[Contract_1.pdf:1, Contract_2.pdf:1]", pdfs.toString());
    }
}
