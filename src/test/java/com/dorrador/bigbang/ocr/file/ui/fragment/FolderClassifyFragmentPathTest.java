package com.dorrador.bigbang.ocr.file.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.activity.FolderClassifyFragmentActivity;
import com.dorrador.bigbang.ocr.file.ui.holder.FolderHolder;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** The folder screen's path: entering a sub-folder shows "Work > Plans"; tapping "Work" in it goes back there. */
public class FolderClassifyFragmentPathTest {

    private static String nameAt(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(new FrameLayout(list.getContext()), 0);
        list.getAdapter().bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(R.id.folder_name_tv)).getText().toString();
    }

    @Test
    public void thePathShowsTheSubFolderAndGoesBackToALevel() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main", "cloud", "login");
        Folder work = new Folder();
        work.setId("w1");
        work.setName("Work");
        work.setType("normal");
        BusinessFileManager.folderManager().insertFolder(work);
        Folder plans = new Folder();
        plans.setId("s1");
        plans.setName("Plans");
        plans.setType("normal");
        plans.setParentFileId("w1");
        BusinessFileManager.folderManager().insertFolder(plans);

        Intent intent = new Intent(app, FolderClassifyFragmentActivity.class)
                .putExtra("folder", new ScanFolderFile(work)).putExtra("parent_folder_id", "w1");
        FolderClassifyFragmentActivity activity = Robolectric.buildActivity(FolderClassifyFragmentActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.file_list_recycler);
        RecyclerView path = activity.findViewById(R.id.file_name_recyclerView);
        BehindStartCheck.waitFor(() -> list.getAdapter().getItemCount() > 0);
        FolderHolder row = (FolderHolder) list.getAdapter().createViewHolder(new FrameLayout(activity), list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        row.folderItem.performClick(); // opens Plans
        BehindStartCheck.waitFor(() -> path.getAdapter().getItemCount() == 2 && path.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, path.getVisibility());
        assertEquals("Work", nameAt(path, 0));
        assertEquals("Plans", nameAt(path, 1));

        Thread.sleep(250); // a later tap, past the folder list's double-tap guard
        RecyclerView.ViewHolder level = path.getAdapter().createViewHolder(new FrameLayout(activity), 0);
        path.getAdapter().bindViewHolder(level, 0);
        level.itemView.findViewById(R.id.folder_name_tv).performClick(); // "Work" in the path
        BehindStartCheck.waitFor(() -> path.getVisibility() == View.GONE && list.getAdapter().getItemCount() == 1);

        assertEquals(1, path.getAdapter().getItemCount());
        assertEquals(View.GONE, path.getVisibility()); // one level: no path shown
        FolderHolder back = (FolderHolder) list.getAdapter().createViewHolder(new FrameLayout(activity), list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(back, 0);
        assertEquals("Plans", back.folderName.getText().toString()); // Work's contents again
    }
}
