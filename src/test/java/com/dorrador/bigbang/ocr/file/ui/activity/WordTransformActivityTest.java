package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.tencent.mmkv.MMKV;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

import settings.SettingsStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** The Word conversion of scanned pages is a paid module: not signed in, converting leads to sign-in first. */
public class WordTransformActivityTest {

    @Test
    public void convertingWhenNotSignedInAsksToSignIn() {
        Application app = BehindStartCheck.startModules("base", "login", "file", "main", "pay", "cloud");
        ArrayList<ScanFile> pages = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            ScanFile page = new ScanFile();
            page.setFileId("p" + i);
            page.setFileName("page" + i + ".jpg");
            page.setType("doc_scan");
            pages.add(page);
        }
        // As the scanner hands over pages taken for Word.
        ScanFileListTransManager.INSTANCE.putDataList("word_transfrom_activity", pages);
        Router.with(app).host("file").path("word_transfrom_activity").putInt("retake_pos", 0)
                .putParcelable("retake", new ScanFile()).putString("type", "scan").putString("document_type", "transform_word")
                .putInt("append_index", -1).putBoolean("is_single_photo_from_scan", false).forward();
        Intent intent = shadowOf(app).getNextStartedActivity();
        WordTransformActivity activity = Robolectric.buildActivity(WordTransformActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, activity.scanFiles.size());
        // The pages end with the tile that adds more; it binds when scrolled to.
        activity.recyclerView.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.adapter.hasAddButton());

        activity.findViewById(R.id.tv_bottom_bar_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(String.valueOf(next), next.getComponent().getClassName().endsWith("LoginModuleMainDialogActivity"));
        assertTrue(((MMKV) SettingsStore.instance.mmkv).decodeBool("Pay_join_login_page", false));
    }
}
