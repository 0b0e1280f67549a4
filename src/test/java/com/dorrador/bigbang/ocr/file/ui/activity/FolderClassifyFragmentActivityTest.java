package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFolderFileAdapter;
import com.dorrador.bigbang.ocr.file.ui.holder.FolderHolder;

import app.common2.AppUtils2;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** A sub-folder's document list shows the documents it holds, each once, and tapping one opens its pages; its bar's
 * icons have their words under them. */
public class FolderClassifyFragmentActivityTest {

    @Test
    public void aSubFolderListsItsDocumentsAndOpensOne() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline()); // the screen's scan of stored pictures runs as it starts
        Application app = BehindStartCheck.startModules("base", "file", "main", "cloud", "login");
        Folder work = new Folder();
        work.setId("w1");
        work.setName("Work");
        work.setType("normal");
        BusinessFileManager.folderManager().insertFolder(work);
        Folder doc = new Folder();
        doc.setId("f1");
        doc.setName("Contract");
        doc.setType("doc_scan");
        doc.setParentFileId("w1");
        doc.setCreateTime(1700000001000L);
        BusinessFileManager.folderManager().insertFolder(doc);
        for (int i = 1; i <= 2; i++) { // two pages, each with its picture under its own create time
            ScanFile page = new ScanFile();
            page.setFileId("p" + i);
            page.setFileName("page" + i + ".jpg");
            page.setType("doc_scan");
            page.setParentFileId("f1");
            page.setCreateTime(1700000000000L + i * 1000);
            BusinessFileManager.pictureManager().insertPicture(page);
            File photo = new File(AppUtils2.getPhotoPath(page));
            photo.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }

        // As a "normal" folder's row opens it (FolderOpenClickListener).
        Intent intent = new Intent(app, FolderClassifyFragmentActivity.class)
                .putExtra("folder", new ScanFolderFile(work)).putExtra("parent_folder_id", "w1");
        FolderClassifyFragmentActivity activity = Robolectric.buildActivity(FolderClassifyFragmentActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.file_list_recycler);
        ScanFolderFileAdapter adapter = (ScanFolderFileAdapter) list.getAdapter();
        BehindStartCheck.waitFor(() -> adapter.getItemCount() != 0);
        assertEquals("Contract", adapter.getItems().get(0).getName());
        assertEquals(2, BusinessFileManager.folderManager().queryFolders().size()); // no page is brought in as a document
        assertEquals("Search", BehindStartCheck.wordUnder(activity.findViewById(R.id.search_iv_1)));
        assertEquals("Sort", BehindStartCheck.wordUnder(activity.findViewById(R.id.sort_iv_1)));
        assertEquals("Change style", BehindStartCheck.wordUnder(activity.findViewById(R.id.change_style_iv_1)));

        FolderHolder row = (FolderHolder) adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertEquals("Contract", row.folderName.getText().toString());
        row.folderItem.performClick();
        Intent opened = null;
        for (int i = 0; i < 500 && opened == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(ScanFileListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("f1", ((Folder) opened.getSerializableExtra("folder")).getId());
    }
}
