package com.dorrador.bigbang.ocr.file.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.common.logic.filecontents.manager.FileContentsManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ShareBean;
import com.dorrador.bigbang.ocr.file.bean.ShareType;

import app.scan.file.business.ScanFileUtils;
import app.util2.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** The share dialog's long-image choice stitches the chosen pages into one picture, one below the other. */
public class ShareHandlerLongImageTest {

    @Test
    public void sharingPagesAsALongImageStacksThemInOnePicture() throws Exception {
        BehindStartCheck.startModules("base", "file");
        List<ScanFile> pages = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            ScanFile page = new ScanFile();
            page.setFileId("p" + i);
            page.setFileName("page" + i + ".jpg");
            page.setType("doc_scan");
            File photo = new File(ScanFileUtils.getImagePath(page)); // the page's picture on disk
            photo.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            pages.add(page);
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // As FolderClassifyFragment.showShareDialog sets up sharing one folder's pages, then the dialog's long-image choice.
        ShareHandler handler = new ShareHandler(activity);
        handler.setImageShare(pages);
        handler.setFileName2("Contract");
        handler.onShareItemCLick(ShareType.IMG_L, new ShareBean(activity.getString(R.string.share_more), null, true), Arrays.asList(0, 1), false);
        File dir = new File(FileContentsManager.getInstance().getExternalImageDir());
        for (int i = 0; i < 500 && (handler.getCustomShareDialog() == null || !handler.getCustomShareDialog().isShowing()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        assertTrue(handler.getCustomShareDialog().isShowing());
        File[] images = dir.listFiles((d, name) -> name.endsWith(".jpg"));
        assertEquals(1, images.length);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(images[0].getPath(), bounds);
        int width = AppUtils.getScreenRealWidth();
        assertEquals(width, bounds.outWidth);
        assertEquals(2 * (80 * width / 60), bounds.outHeight);
    }
}
