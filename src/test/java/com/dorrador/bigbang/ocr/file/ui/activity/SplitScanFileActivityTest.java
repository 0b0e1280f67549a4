package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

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
/** Two of a document's three pages, ticked on its page list, are split off into a new document, which opens on the page list. */
public class SplitScanFileActivityTest {

    @Test
    public void chosenPagesMoveIntoANewNamedDocument() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main", "cloud");
        ArrayList<ScanFile> pages = new ArrayList<>();
        Folder folder = BehindStartCheck.insertDocument(pages, 3);
        // Each page has its picture as shot (60x80) and as processed (30x40), which the cover shows.
        for (ScanFile page : pages) {
            writeJpeg(AppUtils2.getPhotoPath(page), 60, 80);
            writeJpeg(AppUtils2.getTempPhotoPath(page), 30, 40);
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
        assertEquals(2, pageList.adapter.selection.type);
        pageList.findViewById(R.id.more_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView more = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_2);
        RecyclerView.ViewHolder move = more.getAdapter().createViewHolder(more, 0);
        more.getAdapter().bindViewHolder(move, 1); // in select mode: save to album, move, delete
        move.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_btn).performClick(); // split off (not copy)
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SplitScanFileActivity.class.getName(), intent.getComponent().getClassName());
        SplitScanFileActivity activity = Robolectric.buildActivity(SplitScanFileActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the fast-click guard
        activity.findViewById(R.id.new_folder_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_rename)).setText("Annex");
        Drawable clear = ((ImageView) dialog.findViewById(R.id.clear)).getDrawable(); // Clear's word is in its picture
        assertTrue(clear.getIntrinsicWidth() >= 2 * clear.getIntrinsicHeight());
        dialog.findViewById(R.id.edit_dialog_conform).performClick();
        for (int i = 0; i < 50 && BusinessFileManager.folderManager().queryFolders().size() < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<Folder> folders = BusinessFileManager.folderManager().queryFolders();
        assertEquals(2, folders.size());
        Folder split = folders.get(0).getId().equals("f1") ? folders.get(1) : folders.get(0);
        assertEquals("Annex", split.getName());
        List<ScanFile> moved = BusinessFileManager.pictureManager().queryScanFileByParentId(split.getId());
        assertEquals(2, moved.size());
        for (ScanFile page : moved) {
            assertEquals(60, BitmapFactory.decodeFile(AppUtils2.getPhotoPath(page)).getWidth());
            assertEquals(30, BitmapFactory.decodeFile(AppUtils2.getTempPhotoPath(page)).getWidth());
        }
        // The pages left the document they came from, whose cover is its remaining page.
        assertEquals(1, BusinessFileManager.pictureManager().queryScanFileByParentId("f1").size());
        assertEquals(30, BitmapFactory.decodeFile(AppUtils2.getFolderThumbPath(folder)).getWidth());
        assertEquals(30, BitmapFactory.decodeFile(AppUtils2.getFolderThumbPath(split)).getWidth());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanFileListActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void writeJpeg(String path, int width, int height) throws Exception {
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
