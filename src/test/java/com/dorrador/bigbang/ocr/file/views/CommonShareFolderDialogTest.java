package com.dorrador.bigbang.ocr.file.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.common.logic.filecontents.manager.FileContentsManager;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.activity.FolderClassifyFragmentActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanItemViewHolder;
import com.dorrador.bigbang.ocr.file.ui.adapter.ShareFolderPreviewAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.ShareToAdapter;

import app.common2.AppUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real JPEG coding: the compressed pictures weigh less
/** Sharing several documents of a folder previews each one, with Close and Rename; the ticked ones go to the chosen app in one zip. */
public class CommonShareFolderDialogTest {

    @Test
    public void sharingSelectedDocumentsZipsTheTickedOnes() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main", "cloud", "login");
        // An app on the device that takes shared files.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter takesFiles = new IntentFilter(Intent.ACTION_SEND);
        takesFiles.addCategory(Intent.CATEGORY_DEFAULT);
        takesFiles.addDataType("*/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, takesFiles);

        FolderClassifyFragmentActivity activity = openShareDialog(app, "Contract", "Invoice", "Receipt");
        CommonShareFolderDialog dialog = (CommonShareFolderDialog) ShadowDialog.getLatestDialog();
        // "Compress pictures" reads on, as the export will be, and the PDF row shows the compressed size: off shows a larger one.
        SwitchCompat compress = dialog.findViewById(R.id.switch_compress);
        assertTrue(compress.isShown());
        assertTrue(compress.isChecked());
        String compressed = pdfSize(dialog, "");
        compress.performClick();
        assertTrue(compressed + " < off", kb(compressed) < kb(pdfSize(dialog, compressed)));
        // Its close and rename read their words.
        TextView close = dialog.findViewById(R.id.close);
        assertTrue(close.isShown());
        assertEquals("Close", close.getText().toString());
        TextView rename = dialog.findViewById(R.id.tv_file_edit);
        assertTrue(rename.isShown());
        assertEquals("Rename", rename.getText().toString());
        RecyclerView preview = dialog.findViewById(R.id.preview_recycler);
        ShareFolderPreviewAdapter adapter = (ShareFolderPreviewAdapter) preview.getAdapter();
        assertEquals(3, adapter.getItemCount());
        int invoice = -1;
        for (int i = 0; i < 3; i++) {
            if ("Invoice".equals(adapter.folders.get(i).getName())) {
                invoice = i;
            }
        }
        ScanItemViewHolder row = (ScanItemViewHolder) preview.findViewHolderForAdapterPosition(invoice);
        BehindStartCheck.waitFor(() -> row.coverImage.getDrawable() != null);
        assertTrue(row.coverImage.getDrawable() != null); // the document's first page
        row.selectCheckBox.performClick(); // leave the invoice out
        assertEquals(activity.getResources().getQuantityString(com.dorrador.bigbang.ocr.resource.R.plurals.folder_title_select, 2, 2),
                ((TextView) dialog.findViewById(R.id.select_folder)).getText().toString());

        // The "image" export row, then the app in the list of apps.
        CommonShareDialogTest.tapExportRow(dialog, activity.getString(com.dorrador.bigbang.ocr.resource.R.string.image_export));
        Intent send = CommonShareDialogTest.sendToApp(app, mail);

        assertEquals(mail, send.getComponent());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri zipUri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        File zip = new File(FileContentsManager.getInstance().getExternalZipDir(), zipUri.getLastPathSegment());
        List<String> entries = new ArrayList<>();
        try (ZipFile zipFile = new ZipFile(zip)) {
            for (ZipEntry entry : Collections.list(zipFile.entries())) {
                entries.add(entry.getName());
            }
        }
        Collections.sort(entries);
        assertEquals("[Contract/Contract1.jpg, Contract/Contract2.jpg, Receipt/Receipt1.jpg, Receipt/Receipt2.jpg]", entries.toString());
    }

    /** Work holds the named documents of two pages each; the user selects them all and shares. */
    static FolderClassifyFragmentActivity openShareDialog(Application app, String... names) throws Exception {
        // Native graphics loads its buffer classes on first use; a first use off the main thread aborts the run.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        // The user has allowed the app all-files access (to the device's shared storage).
        ShadowEnvironment.addExternalDir("storage");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1 << 20, 1 << 18, 1 << 18); // 1 GiB free
        Folder work = new Folder();
        work.setId("w1");
        work.setName("Work");
        work.setType("normal");
        BusinessFileManager.folderManager().insertFolder(work);
        for (int d = 0; d < names.length; d++) {
            Folder doc = new Folder();
            doc.setId("f" + d);
            doc.setName(names[d]);
            doc.setType("doc_scan");
            doc.setParentFileId("w1");
            BusinessFileManager.folderManager().insertFolder(doc);
            for (int p = 1; p <= 2; p++) {
                ScanFile page = new ScanFile();
                page.setFileId("f" + d + "p" + p);
                page.setFileName(names[d] + p + ".jpg");
                page.setType("doc_scan");
                page.setParentFileId("f" + d);
                BusinessFileManager.pictureManager().insertPicture(page);
                // A scanned page keeps its photo and its processed copy on the device; the photo has detail to compress.
                int[] pixels = new int[60 * 80];
                for (int i = 0; i < pixels.length; i++) {
                    pixels[i] = 0xFF000000 | ((int) (i * 2654435761L) & 0xFFFFFF);
                }
                for (String path : new String[]{AppUtils2.getPhotoPath(page), AppUtils2.getTempPhotoPath(page)}) {
                    new File(path).getParentFile().mkdirs();
                    try (FileOutputStream out = new FileOutputStream(path)) {
                        Bitmap.createBitmap(pixels, 60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                }
            }
        }
        Intent intent = new Intent(app, FolderClassifyFragmentActivity.class)
                .putExtra("folder", new ScanFolderFile(work)).putExtra("parent_folder_id", "w1");
        FolderClassifyFragmentActivity activity = Robolectric.buildActivity(FolderClassifyFragmentActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.file_list_recycler);
        BehindStartCheck.waitFor(() -> list.getAdapter().getItemCount() >= names.length);
        // Choose, select all, share.
        for (int id : new int[]{R.id.choose_file_iv, R.id.all_select_tv, R.id.share_tv}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the screen drops taps 500 ms apart
            activity.findViewById(id).performClick();
        }
        // Signed out, sync is off: the app first asks to start syncing the documents; the user agrees.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(com.dorrador.bigbang.ocr.resource.R.string.start_syncs)));
        for (int i = 0; i < 500 && !(ShadowDialog.getLatestDialog() instanceof CommonShareFolderDialog
                || ShadowDialog.getLatestDialog() instanceof CommonShareDialog); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /** The size the dialog's PDF row shows beside its word, e.g. " (1.9KB)", once it is known and is not shown. */
    static String pdfSize(android.app.Dialog dialog, String shown) throws InterruptedException {
        String pdf = dialog.getContext().getString(com.dorrador.bigbang.ocr.resource.R.string.pdf_export);
        RecyclerView targets = dialog.findViewById(R.id.rv_share_target);
        String[] size = {shown};
        BehindStartCheck.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < targets.getChildCount(); i++) {
                View row = targets.getChildAt(i);
                if (pdf.equals(((TextView) row.findViewById(R.id.export_tv)).getText().toString())) {
                    size[0] = ((TextView) row.findViewById(R.id.export_extr_tv)).getText().toString();
                }
            }
            return !size[0].isEmpty() && !size[0].equals(shown);
        });
        return size[0];
    }

    /** The kilobytes in a shown size such as " (1.9KB)". */
    static float kb(String size) {
        assertTrue(size, size.endsWith("KB)"));
        return Float.parseFloat(size.replaceAll("[^0-9.]", ""));
    }

    /** Taps the view in the tree that shows the given text. */
    static boolean tapText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (tapText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
