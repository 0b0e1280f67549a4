package com.dorrador.bigbang.ocr.file.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.MoveFolderAdapter;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** After a scan, "save to" on the complete screen opens the move dialog as a picker; the scan goes into the folder picked. */
public class MoveFolderDialogSaveToTest {

    @Test
    public void aScanIsSavedIntoTheFolderPickedOnTheCompleteScreen() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main", "cloud");
        Folder scan = BehindStartCheck.insertDocument(new ArrayList<>(), 1);
        Folder archive = new Folder();
        archive.setId("a1");
        archive.setName("Archive");
        archive.setType("normal");
        BusinessFileManager.folderManager().insertFolder(archive);

        // As ScanFileSaveAction opens it once the scan is saved.
        Intent intent = new Intent(app, ScanCompleteActivity.class).putExtra("folder", scan).putExtra("key_is_show_free_count", 18);
        ScanCompleteActivity activity = Robolectric.buildActivity(ScanCompleteActivity.class, intent).setup().get();
        activity.findViewById(R.id.save_to).performClick(); // "save to": the move dialog as a save-to picker

        Dialog saveTo = ShadowDialog.getLatestDialog();
        MoveFolderAdapter folders = (MoveFolderAdapter) ((RecyclerView) saveTo.findViewById(R.id.folder_list_recycler)).getAdapter();
        BehindStartCheck.waitFor(() -> folders.getItemCount() == 1); // the scan itself is not offered
        RecyclerView.ViewHolder item = folders.createViewHolder(new FrameLayout(activity), 0);
        folders.bindViewHolder(item, 0);
        item.itemView.performClick();
        saveTo.findViewById(R.id.confirm_tv).performClick();
        BehindStartCheck.waitFor(() -> activity.savePathView.getText().toString().contains("Archive"));

        assertEquals("a1", BusinessFileManager.folderManager().queryFoldersById("f1").getParentFileId());
        assertTrue(activity.savePathView.getText().toString().contains("Archive")); // the save path shown
    }
}
