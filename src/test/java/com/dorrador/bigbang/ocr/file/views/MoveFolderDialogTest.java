package com.dorrador.bigbang.ocr.file.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.activity.FolderClassifyFragmentActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.MoveFolderAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFolderFileAdapter;
import com.dorrador.bigbang.ocr.file.ui.holder.FolderHolder;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** A document selected in a folder is moved into another folder picked in the move dialog. */
public class MoveFolderDialogTest {

    private static Folder folder(String id, String name, String type, String parentId) {
        Folder folder = new Folder();
        folder.setId(id);
        folder.setName(name);
        folder.setType(type);
        folder.setParentFileId(parentId);
        BusinessFileManager.folderManager().insertFolder(folder);
        return folder;
    }

    @Test
    public void aSelectedDocumentMovesIntoThePickedFolder() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main", "cloud", "login");
        Folder work = folder("w1", "Work", "normal", "");
        folder("a1", "Archive", "normal", "");
        folder("f1", "Contract", "doc_scan", "w1");
        ScanFile page = new ScanFile();
        page.setFileId("p1");
        page.setFileName("page1.jpg");
        page.setType("doc_scan");
        page.setParentFileId("f1");
        BusinessFileManager.pictureManager().insertPicture(page);

        Intent intent = new Intent(app, FolderClassifyFragmentActivity.class)
                .putExtra("folder", new ScanFolderFile(work)).putExtra("parent_folder_id", "w1");
        FolderClassifyFragmentActivity activity = Robolectric.buildActivity(FolderClassifyFragmentActivity.class, intent).setup().get();
        ScanFolderFileAdapter docs = (ScanFolderFileAdapter) ((RecyclerView) activity.findViewById(R.id.file_list_recycler)).getAdapter();
        BehindStartCheck.waitFor(() -> docs.getItemCount() > 0);
        FolderHolder row = (FolderHolder) docs.createViewHolder(new FrameLayout(activity), docs.getItemViewType(0));
        docs.bindViewHolder(row, 0);
        row.selectLayout.performClick(); // the row's select circle: selection mode with Contract selected
        activity.findViewById(R.id.modify_tv).performClick(); // the bottom bar's move
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_btn).performClick(); // "move" of copy-or-move

        Dialog move = ShadowDialog.getLatestDialog();
        MoveFolderAdapter folders = (MoveFolderAdapter) ((RecyclerView) move.findViewById(R.id.folder_list_recycler)).getAdapter();
        BehindStartCheck.waitFor(() -> folders.getItemCount() == 2);
        int archive = "Archive".equals(((Folder) folders.folders.get(0)).getName()) ? 0 : 1;
        RecyclerView.ViewHolder item = folders.createViewHolder(new FrameLayout(activity), 0);
        folders.bindViewHolder(item, archive);
        item.itemView.performClick(); // opens Archive: the title and the path above the list show it
        TextView title = move.findViewById(R.id.folder_name_tv);
        BehindStartCheck.waitFor(() -> title.getText().toString().contains("Archive"));
        assertTrue(title.getText().toString().contains("Archive"));
        RecyclerView path = move.findViewById(R.id.file_name_recyclerView);
        RecyclerView.ViewHolder level = path.getAdapter().createViewHolder(new FrameLayout(activity), 0);
        path.getAdapter().bindViewHolder(level, 0);
        assertEquals("Archive", ((TextView) level.itemView.findViewById(R.id.folder_name_tv)).getText().toString());

        move.findViewById(R.id.confirm_tv).performClick();
        BehindStartCheck.waitFor(() -> ShadowDialog.getLatestDialog() != move
                && ShadowDialog.getLatestDialog().findViewById(R.id.positive) != null);
        // Sync is off for a user not signed in: the notice before the pages are fetched, and its "start sync".
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        BehindStartCheck.waitFor(() -> "a1".equals(BusinessFileManager.folderManager().queryFoldersById("f1").getParentFileId()));
        assertEquals("a1", BusinessFileManager.folderManager().queryFoldersById("f1").getParentFileId());
        BehindStartCheck.waitFor(() -> docs.getItemCount() == 0);
        assertEquals(0, docs.getItemCount()); // gone from Work's list
    }
}
