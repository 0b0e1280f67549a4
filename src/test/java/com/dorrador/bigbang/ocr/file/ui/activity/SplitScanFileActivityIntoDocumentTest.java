package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.holder.DocListHolder;

import app.common2.AppUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** Two of a document's three pages, moved from its page list into another document of one page: that document counts three. */
public class SplitScanFileActivityIntoDocumentTest {

    @Test
    public void pagesMovedIntoADocumentAreCountedThere() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main", "cloud");
        ArrayList<ScanFile> pages = new ArrayList<>();
        Folder folder = BehindStartCheck.insertDocument(pages, 3);
        Folder invoice = new Folder();
        invoice.setId("f2");
        invoice.setName("Invoice");
        invoice.setType("doc_scan");
        invoice.setCount(1);
        BusinessFileManager.folderManager().insertFolder(invoice);
        ScanFile page = new ScanFile();
        page.setFileId("q1");
        page.setFileName("q1.jpg");
        page.setType("doc_scan");
        page.setParentFileId("f2");
        page.setSeq(1);
        BusinessFileManager.pictureManager().insertPicture(page);
        pages.add(page);
        // Each page has its picture as shot and as processed.
        for (ScanFile each : pages) {
            writeJpeg(AppUtils2.getPhotoPath(each));
            writeJpeg(AppUtils2.getTempPhotoPath(each));
        }

        // On the document's page list, select mode: pages 2 and 3 ticked, then more > move > split.
        Intent list = new Intent(app, ScanFileListActivity.class).putExtra("from_activity", 1).putExtra("folder", folder);
        ScanFileListActivity pageList = Robolectric.buildActivity(ScanFileListActivity.class, list).setup().get();
        BehindStartCheck.waitFor(() -> pageList.adapter.getItemCount() == 4); // the three pages and the add tile
        pageList.findViewById(R.id.select_ib).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // past the bottom bar's fast-click guard
        for (int i = 1; i <= 2; i++) {
            ((DocListHolder) pageList.mRecyclerView.findViewHolderForAdapterPosition(i)).detailItem.performClick();
        }
        pageList.findViewById(R.id.more_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView more = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_2);
        RecyclerView.ViewHolder move = more.getAdapter().createViewHolder(more, 0);
        more.getAdapter().bindViewHolder(move, 1);
        move.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_btn).performClick();
        SplitScanFileActivity activity = Robolectric.buildActivity(SplitScanFileActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        // The list offers the other document: tap it, then Move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the fast-click guard
        BehindStartCheck.waitFor(() -> activity.splitAdapter.getItemCount() == 1);
        RecyclerView.ViewHolder row = activity.splitAdapter.createViewHolder(activity.recyclerView, 0);
        activity.splitAdapter.bindViewHolder(row, 0);
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("f2", activity.splitAdapter.selectedFolder.getId());
        activity.findViewById(R.id.confirm_tv).performClick();
        BehindStartCheck.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertEquals(3, BusinessFileManager.pictureManager().queryScanFileByParentId("f2").size());
        assertEquals(3, BusinessFileManager.folderManager().queryFoldersById("f2").getCount());
        assertEquals(1, BusinessFileManager.folderManager().queryFoldersById("f1").getCount());
    }

    private static void writeJpeg(String path) throws Exception {
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
