package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFolderFileAdapter;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;
import com.dorrador.bigbang.ocr.file.ui.holder.FolderHolder;
import com.dorrador.bigbang.ocr.fragment.MainFragment;
import com.dorrador.bigbang.ocr.scan.ui.HomeScan;

import app.common2.AppUtils2;
import app.file.api.FilePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
// Real decoding: the pages have no image files here, so no cover is written (legacy graphics decodes a missing
// file as a blank picture).
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MergeScanFilesActivityFromTabTest {

    /** From the documents tab: select, the two documents, Merge, then Merge on the merge screen. Back on the tab, select mode
     * is left and the new document is listed, its 3 pages each with the picture of the page it copies. No loading dialog is
 * left over the tab once its list is in. */
    @Test
    public void mergingFromTheDocumentsTabListsTheNewDocument() throws Exception {
        Application app = HomeScan.startApp();
        HomeScan.signIn();
        String[][] docs = {{"a", "Contract", "2"}, {"b", "Invoice", "1"}};
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        int n = 0;
        for (String[] doc : docs) {
            Folder folder = new Folder();
            folder.setId(doc[0]);
            folder.setName(doc[1]);
            folder.setType("doc_scan");
            folder.setCreateTime(1000);
            BusinessFileManager.folderManager().insertFolder(folder);
            for (int i = 1; i <= Integer.parseInt(doc[2]); i++) {
                ScanFile page = new ScanFile();
                page.setFileId(doc[0] + i);
                page.setFileName(doc[0] + i + ".jpg");
                page.setType("doc_scan");
                page.setParentFileId(doc[0]);
                page.setSeq(i);
                page.setCreateTime(1000);
                BusinessFileManager.pictureManager().insertPicture(page);
                // Its picture and the copy the app keeps for recognition, as a scan leaves them.
                Bitmap picture = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
                picture.eraseColor(colors[n++]);
                for (String path : new String[]{FilePaths.photoPath(page), AppUtils2.getTempPhotoPath(page)}) {
                    new File(path).getParentFile().mkdirs();
                    try (FileOutputStream out = new FileOutputStream(path)) {
                        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                }
            }
        }
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        MainActivity main = home.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        BehindStartCheck.waitFor(() -> main.viewModel.storageLiveData.getValue() != null); // the guide's screen opens first
        shadowOf(app).clearNextStartedActivities();
        MainFragment tabs = (MainFragment) main.getSupportFragmentManager().findFragmentById(main.getNavDestinationId())
                .getChildFragmentManager().getPrimaryNavigationFragment();
        tabs.mineTab.performClick();
        FolderClassifyFragment documents = tabs.fileMainFragment.folderFragment;
        RecyclerView list = documents.getView().findViewById(R.id.file_list_recycler);
        ScanFolderFileAdapter adapter = (ScanFolderFileAdapter) list.getAdapter();
        BehindStartCheck.waitFor(() -> adapter.getItems().size() >= 2);
        assertFalse(documents.loadingDialog.isShowing()); // the list is in: its loading is closed
        documents.getView().findViewById(R.id.choose_file_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int at = 0; at < adapter.getItems().size(); at++) {
            if (Arrays.asList("a", "b").contains(adapter.getItems().get(at).getId())) {
                ((FolderHolder) list.findViewHolderForAdapterPosition(at)).folderItem.performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the bar's double-tap guard
        documents.getView().findViewById(R.id.merge_tv).performClick();
        BehindStartCheck.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MergeScanFilesActivity.class.getName(), next.getComponent().getClassName());
        home.pause().stop();
        ActivityController<MergeScanFilesActivity> mergeScreen = Robolectric.buildActivity(MergeScanFilesActivity.class, next).setup();
        mergeScreen.get().findViewById(R.id.merge_tv).performClick();
        BehindStartCheck.waitFor(mergeScreen.get()::isFinishing);
        assertTrue(mergeScreen.get().isFinishing());
        mergeScreen.pause().stop().destroy();
        home.restart().resume();

        BehindStartCheck.waitFor(() -> adapter.getItems().size() >= 4); // the all-office entry, the new one and the two merged
        assertFalse(documents.loadingDialog.isShowing());
        assertEquals("", adapter.getMode());
        assertTrue(adapter.getSelectedFiles().isEmpty());
        assertFalse(documents.getView().findViewById(R.id.merge_tv).isShown());
        assertTrue(documents.getView().findViewById(R.id.choose_file_iv).isShown());
        Folder merged = null;
        for (Folder f : BusinessFileManager.folderManager().queryFolders()) {
            if (!"a".equals(f.getId()) && !"b".equals(f.getId())) merged = f;
        }
        String mergedId = merged.getId();
        assertTrue(adapter.getItems().stream().anyMatch(row -> mergedId.equals(row.getId())));
        List<ScanFile> pages = BusinessFileManager.pictureManager().queryScanFileByParentId(mergedId);
        assertEquals(3, pages.size());
        for (int i = 0; i < 3; i++) {
            assertEquals("page " + i, colors[i], BitmapFactory.decodeFile(FilePaths.photoPath(pages.get(i))).getPixel(5, 5));
        }
    }
}
