package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.holder.DocListHolder;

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
import java.util.List;

import app.common2.AppUtils2;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** A certificate page among the pages split off into a new document is left out of it, and stays in its document. */
public class SplitScanFileActivityLeftOutTest {

    @Test
    public void aPageLeftOutOfTheSplitStaysInItsDocument() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main", "cloud");
        ArrayList<ScanFile> pages = new ArrayList<>();
        Folder folder = BehindStartCheck.insertDocument(pages, 3);
        pages.get(2).setType("certificate"); // an ID card page, kept with the document's pages
        BusinessFileManager.pictureManager().updateFile(pages.get(2));
        for (ScanFile page : pages) {
            writeJpeg(AppUtils2.getPhotoPath(page), 60, 80);
            writeJpeg(AppUtils2.getTempPhotoPath(page), 30, 40);
        }
        Intent list = new Intent(app, ScanFileListActivity.class).putExtra("from_activity", 1).putExtra("folder", folder);
        ScanFileListActivity pageList = Robolectric.buildActivity(ScanFileListActivity.class, list).setup().get();
        BehindStartCheck.waitFor(() -> pageList.adapter.getItemCount() == 4); // the three pages and the add tile
        pageList.findViewById(R.id.select_ib).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.new_folder_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_rename)).setText("Annex");
        dialog.findViewById(R.id.edit_dialog_conform).performClick();
        BehindStartCheck.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        List<ScanFile> left = BusinessFileManager.pictureManager().queryScanFileByParentId("f1");
        assertEquals(2, left.size());
        assertTrue(left.stream().anyMatch(page -> page.getFileId().equals("p3")));
    }

    private static void writeJpeg(String path, int width, int height) throws Exception {
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
