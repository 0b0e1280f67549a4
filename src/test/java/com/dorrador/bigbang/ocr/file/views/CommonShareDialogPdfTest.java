package com.dorrador.bigbang.ocr.file.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.common.logic.filecontents.manager.FileContentsManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.FolderClassifyFragmentActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.SharePhotoHolder;
import com.dorrador.bigbang.ocr.file.ui.adapter.ShareToAdapter;
import com.lowagie.text.pdf.PRStream;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfObject;
import com.lowagie.text.pdf.PdfReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real JPEG coding: the compressed pictures weigh less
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
        SwitchCompat compress = dialog.findViewById(R.id.switch_compress);
        assertTrue(compress.isChecked()); // "Compress pictures" reads on
        String twoPages = CommonShareFolderDialogTest.pdfSize(dialog, "");
        RecyclerView preview = dialog.findViewById(R.id.preview_recycler);
        assertEquals(2, preview.getAdapter().getItemCount());
        ((SharePhotoHolder) preview.findViewHolderForAdapterPosition(0)).checkbox.performClick(); // untick page 1
        String compressed = CommonShareFolderDialogTest.pdfSize(dialog, twoPages);
        compress.performClick(); // turned off: the larger size shows
        String full = CommonShareFolderDialogTest.pdfSize(dialog, compressed);
        assertTrue(compressed + " < " + full, CommonShareFolderDialogTest.kb(compressed) < CommonShareFolderDialogTest.kb(full));

        CommonShareDialogTest.tapExportRow(dialog, activity.getString(com.dorrador.bigbang.ocr.resource.R.string.pdf_export));
        Intent send = CommonShareDialogTest.sendToApp(app, mail);

        assertEquals(mail, send.getComponent());
        Uri pdf = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("Contract.pdf", pdf.getLastPathSegment());
        PdfReader reader = new PdfReader(FileContentsManager.getInstance().getExternalPdfDir() + pdf.getLastPathSegment());
        assertEquals(1, reader.getNumberOfPages());
        // Its picture is the uncompressed one: it weighs what the row showed with the switch off.
        long pictures = 0;
        for (int i = 1; i < reader.getXrefSize(); i++) {
            PdfObject object = reader.getPdfObject(i);
            if (object instanceof PRStream && PdfName.IMAGE.equals(((PRStream) object).get(PdfName.SUBTYPE))) {
                pictures += PdfReader.getStreamBytesRaw((PRStream) object).length;
            }
        }
        assertEquals(full, String.format(" (%.1fKB)", pictures / 1000f));
    }
}
