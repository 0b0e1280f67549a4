package com.dorrador.bigbang.ocr.file.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFolderFileAdapter;
import com.dorrador.bigbang.ocr.fragment.MainFragment;

import app.settings.MultiTargetHandler;

import io.reactivex.plugins.RxJavaPlugins;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** The documents tab (named so once tapped), its strip's icons each with its word under it, a folder's More sheet with its
 * Close, and its sort control:
 * picking "Name, A to Z" in the sort dialog reorders the documents. */
public class FolderClassifyFragmentSortTest {

    /** The documents' names in list order (the list also starts with the office-results folder). */
    private static String names(ScanFolderFileAdapter adapter) {
        StringBuilder names = new StringBuilder();
        for (ScanFolderFile row : adapter.getItems()) {
            if ("doc_scan".equals(row.getType())) {
                names.append(row.getName()).append(' ');
            }
        }
        return names.toString().trim();
    }

    @Test
    public void sortingByNameReordersTheDocuments() throws Exception {
        ReflectionHelpers.setStaticField(RxJavaPlugins.class, "lockdown", false); // as in a new process
        Application app = BehindStartCheck.startModules("app", "login", "scan", "vcode", "file", "share", "person",
                "main", "base", "scanapi", "cloud", "cynodex", "pay");
        ModuleConfig.BASE_URL = "http://127.0.0.1:9/server"; // the app's server: this machine, where nothing answers
        MultiTargetHandler.sInstance.putBoolean("is_first_entry_app", false);
        MultiTargetHandler.sInstance.putBoolean("new_user_guide_completed", true);
        String[] names = {"Beta", "Alpha", "Gamma"}; // created in this order
        for (int i = 0; i < names.length; i++) {
            Folder doc = new Folder();
            doc.setId("f" + i);
            doc.setName(names[i]);
            doc.setType("doc_scan");
            doc.setCreateTime(1000L * (i + 1));
            doc.setUpdateTime(1000L * (i + 1));
            BusinessFileManager.folderManager().insertFolder(doc);
            ScanFile page = new ScanFile(); // a document is listed once it holds a page
            page.setFileId("p" + i);
            page.setFileName("page.jpg");
            page.setType("doc_scan");
            page.setParentFileId("f" + i);
            BusinessFileManager.pictureManager().insertPicture(page);
        }
        Folder drawer = new Folder(); // an empty folder beside them
        drawer.setId("d0");
        drawer.setName("Drawer");
        drawer.setType("normal");
        BusinessFileManager.folderManager().insertFolder(drawer);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainFragment main = (MainFragment) activity.getSupportFragmentManager()
                .findFragmentById(activity.getNavDestinationId()).getChildFragmentManager().getPrimaryNavigationFragment();
        main.mineTab.performClick(); // the documents tab
        assertEquals(activity.getString(com.dorrador.bigbang.ocr.resource.R.string.start_scan_tab_documents),
                main.mineTab.getText().toString()); // still named as the tab it is
        FolderClassifyFragment documents = main.fileMainFragment.folderFragment;
        ScanFolderFileAdapter adapter = (ScanFolderFileAdapter) ((RecyclerView) documents.getView()
                .findViewById(R.id.file_list_recycler)).getAdapter();
        BehindStartCheck.waitFor(() -> names(adapter).split(" ").length == 3);
        assertEquals("Gamma Alpha Beta", names(adapter)); // newest first
        RecyclerView list = documents.getView().findViewById(R.id.file_list_recycler);
        int folders = 0;
        View drawerRow = null;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if ("normal".equals(adapter.getItems().get(i).getType())) { // the folder's count reads as words
                folders++;
                drawerRow = list.findViewHolderForAdapterPosition(i).itemView;
                assertEquals("0 items", ((TextView) list.findViewHolderForAdapterPosition(i).itemView
                        .findViewById(R.id.folder_count)).getText().toString());
            }
        }
        assertEquals(1, folders);
        View tab = documents.getView();
        assertEquals("Add folder", BehindStartCheck.wordUnder(tab.findViewById(R.id.add_folder_iv)));
        assertEquals("Sort", BehindStartCheck.wordUnder(tab.findViewById(R.id.sort_iv)));
        assertEquals("Change style", BehindStartCheck.wordUnder(tab.findViewById(R.id.change_style_iv)));
        assertEquals("Choose files", BehindStartCheck.wordUnder(tab.findViewById(R.id.choose_file_iv)));
        Drawable addCloud = ((ImageView) tab.findViewById(R.id.add_cloud_iv)).getDrawable(); // its words in its picture
        assertTrue(addCloud.getIntrinsicWidth() >= 2 * addCloud.getIntrinsicHeight());

        // The folder's More sheet: its close reads Close, and closes the sheet.
        drawerRow.findViewById(R.id.folder_menu).performClick();
        BehindStartCheck.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.folder_name) instanceof TextView
                && "Drawer".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.folder_name)).getText().toString()));
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView close = sheet.findViewById(R.id.close);
        assertTrue(close.isShown());
        assertEquals("Close", close.getText().toString());
        close.performClick();
        assertFalse(sheet.isShowing());

        documents.getView().findViewById(R.id.sort_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One circle a row: the column beside the names; a name's row draws none of its own.
        assertNull(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.radio_5)).getButtonDrawable());
        ShadowDialog.getLatestDialog().findViewById(R.id.radio_5).performClick(); // "Name, A to Z"
        BehindStartCheck.waitFor(() -> "Alpha Beta Gamma".equals(names(adapter)));
        assertEquals("Alpha Beta Gamma", names(adapter));
    }
}
