package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.common2.AppUtils2;
import app.resource.ThemeManager;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measures: Finish's word is laid out as drawn
public class A4DetailActivityTest {

    @Before
    public void newProcess() {
        ReflectionHelpers.setStaticField(RxJavaPlugins.class, "lockdown", false); // the start sets and locks them
        // ButterKnife's taps on: an earlier test's tap posted their re-enabling to the main looper, which its end cleared.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @Test
    public void showsTheDocumentsPagesAndMovesToTheNextPage() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main");
        // As App sets it at start, behind the check.
        ThemeManager.getInstance().context = app;
        ArrayList<ScanFile> pages = new ArrayList<>();
        Folder folder = BehindStartCheck.insertDocument(pages, 2);

        // The extras a document's page list passes when a page is opened.
        Intent intent = new Intent(app, A4DetailActivity.class).putExtra("folder", folder)
                .putParcelableArrayListExtra("path_data_list", pages).putExtra("current_position", 0);
        A4DetailActivity activity = Robolectric.buildActivity(A4DetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Contract", activity.mTvDocName.getText().toString());
        assertEquals("1/2", activity.mTvIndex.getText().toString());
        assertEquals(2, activity.pagerAdapter.getItemCount());
        // The top bar is as tall as the Finish pill needs: its word has the height of its text.
        TextView finish = (TextView) ((ViewGroup) activity.findViewById(R.id.btn_finish)).getChildAt(0);
        assertEquals("Finish", finish.getText().toString());
        assertTrue(finish.getHeight() >= finish.getLayout().getHeight() + finish.getPaddingTop() + finish.getPaddingBottom());

        activity.findViewById(R.id.iv_right_arrow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.currentIndex);
        assertEquals("2/2", activity.mTvIndex.getText().toString());
        assertTrue(activity.status == A4DetailActivity.Status.NORMAL);
    }

    @Test
    public void deletingTheShownPageTakesItsPicturesAndTheDocumentCountsTheRest() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main");
        ThemeManager.getInstance().context = app;
        ArrayList<ScanFile> pages = new ArrayList<>();
        Folder folder = BehindStartCheck.insertDocument(pages, 2);
        File[] pictures = new File[4];
        for (int i = 0; i < 2; i++) { // each page's photo and picture on the device
            pictures[2 * i] = new File(AppUtils2.getPhotoPath(pages.get(i)));
            pictures[2 * i + 1] = new File(AppUtils2.getTempPhotoPath(pages.get(i)));
        }
        for (File picture : pictures) {
            picture.getParentFile().mkdirs();
            picture.createNewFile();
        }
        Intent intent = new Intent(app, A4DetailActivity.class).putExtra("folder", folder)
                .putParcelableArrayListExtra("path_data_list", pages).putExtra("current_position", 0);
        A4DetailActivity activity = Robolectric.buildActivity(A4DetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Delete, Sure: page 1 goes from the document, its pictures from the device; page 2 stays.
        activity.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.dorrador.bigbang.ocr.common.ui.R.id.positive).performClick();
        BehindStartCheck.waitFor(() -> BusinessFileManager.folderManager().queryFoldersById("f1").getCount() == 1);
        assertNull(BusinessFileManager.pictureManager().queryScanFileByFileId("p1"));
        assertFalse(pictures[0].exists());
        assertFalse(pictures[1].exists());
        assertTrue(pictures[2].exists() && pictures[3].exists());
        assertEquals(1, BusinessFileManager.folderManager().queryFoldersById("f1").getCount());
        assertEquals(1, activity.pagerAdapter.getItemCount());
    }
}
