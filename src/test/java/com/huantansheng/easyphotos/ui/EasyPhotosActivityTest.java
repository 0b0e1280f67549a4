package com.huantansheng.easyphotos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;

/** The scanner's album entry opens the album; the photo picked there comes back to the scanner as a scanned page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EasyPhotosActivityTest {

    @Test
    public void thePhotoPickedInTheAlbumIsImportedByTheScanner() throws Exception {
        Application app = BehindStartCheck.startModules("app", "login", "scan", "vcode", "file", "share", "person", "main", "base", "scanapi", "cloud", "cynodex", "pay");
        File photo = BehindStartCheck.insertPhoto(app, "receipt.jpg");

        // The device has room and the scanner's permissions; the user opens the scanner from the home page and taps its album entry.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1 << 20, 1 << 18, 1 << 18); // 1 GiB free
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES");
        Router.with(app).hostAndPath("scan/main").putString("document_type", "doc_scan").putInt("document_position", -1).forward();
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        scanner.findViewById(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(EasyPhotosActivity.class.getName(), asked.intent.getComponent().getClassName());

        // The album lists the photo; the user picks it and taps done.
        EasyPhotosActivity album = Robolectric.buildActivity(EasyPhotosActivity.class, asked.intent).setup().get();
        BehindStartCheck.waitFor(() -> !album.photos.isEmpty());
        ViewGroup root = (ViewGroup) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView grid = (RecyclerView) root.getChildAt(0);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1800);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        root.getChildAt(1).performClick(); // done
        assertTrue(album.isFinishing());

        shadowOf(scanner).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        for (int i = 0; i < 500 && scanner.allPhotoList.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(1, scanner.allPhotoList.size());
        assertEquals(photo.getPath(), scanner.allPhotoList.get(0).getAlbumPath());
        // The scanner holds the photo as a new page, its picture saved with the photo's size.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(scanner.allPhotoList.get(0).getPath(), bounds);
        assertEquals(300, bounds.outWidth);
        assertEquals(400, bounds.outHeight);
    }
}
