package com.dorrador.bigbang.ocr.file.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.common.logic.filecontents.manager.FileContentsManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.FolderClassifyFragmentActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.SharePhotoHolder;
import com.dorrador.bigbang.ocr.file.ui.adapter.ShareToAdapter;
import com.lowagie.text.pdf.PdfReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** One document shared from its folder opens the share dialog on its pages; the PDF row hands the app a PDF of the ticked ones. */
public class CommonShareDialogPdfTest {

    @Test
    public void sharingADocumentAsPdfHoldsTheTickedPages() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main", "cloud", "login");
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter takesFiles = new IntentFilter(Intent.ACTION_SEND);
        takesFiles.addCategory(Intent.CATEGORY_DEFAULT);
        takesFiles.addDataType("*/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, takesFiles);
        FolderClassifyFragmentActivity activity = CommonShareFolderDialogTest.openShareDialog(app, "Contract");
        CommonShareDialog dialog = (CommonShareDialog) ShadowDialog.getLatestDialog();
        RecyclerView preview = dialog.findViewById(R.id.preview_recycler);
        assertEquals(2, preview.getAdapter().getItemCount());
        ((SharePhotoHolder) preview.findViewHolderForAdapterPosition(0)).checkbox.performClick(); // untick page 1

        CommonShareDialogTest.tapExportRow(dialog, activity.getString(com.dorrador.bigbang.ocr.resource.R.string.pdf_export));
        Intent send = CommonShareDialogTest.sendToApp(app, mail);

        assertEquals(mail, send.getComponent());
        Uri pdf = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("Contract.pdf", pdf.getLastPathSegment());
        assertEquals(1, new PdfReader(FileContentsManager.getInstance().getExternalPdfDir() + pdf.getLastPathSegment()).getNumberOfPages());
    }
}
