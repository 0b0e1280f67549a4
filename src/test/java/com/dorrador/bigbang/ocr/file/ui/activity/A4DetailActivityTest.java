package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.resource.ThemeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measures: Finish's word is laid out as drawn
public class A4DetailActivityTest {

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
}
