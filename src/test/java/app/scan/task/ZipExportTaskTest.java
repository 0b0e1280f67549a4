package app.scan.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.bean.ShareBean;
import com.dorrador.bigbang.ocr.file.bean.ShareType;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import app.file.listener.FolderSelectionCallback;
import app.file.api.FilePaths;
import app.util2.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** Sharing several folders as PDF from the folder list zips one PDF per selected folder. */
public class ZipExportTaskTest {

    @Test
    public void sharingTwoFoldersAsPdfZipsOnePdfEach() throws Exception {
        BehindStartCheck.startModules("base", "login", "file", "main", "cloud");
        List<ScanFolderFile> folders = new ArrayList<>();
        for (String name : new String[]{"Contract", "Invoice"}) {
            ScanFile page = new ScanFile();
            page.setFileId(name + "-p1");
            page.setFileName(name + ".jpg");
            page.setType("doc_scan");
            File photo = new File(FilePaths.tempPhotoPath(page)); // the page's picture on disk
            photo.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ScanFolderFile folder = new ScanFolderFile();
            folder.setName(name);
            folder.setType("doc_scan");
            folder.setScanFileList(new ArrayList<>(Arrays.asList(page)));
            folders.add(folder);
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FolderClassifyFragment fragment = new FolderClassifyFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // As FolderClassifyFragment.showShareDialog sets up sharing two folders, then the dialog's PDF choice.
        ShareHandler handler = new ShareHandler(activity);
        handler.setPdfHelper(new FolderSelectionCallback(fragment, folders, handler));
        handler.setFileName2("Scans 12:30");
        handler.onShareItemCLick(ShareType.PDF, new ShareBean("more", null, true), Arrays.asList(0, 1), true);
        File zip = new File(AppUtils.getServiceProvider().getZipDir() + "Scans_12_30.zip");
        for (int i = 0; i < 500 && !zip.exists(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        List<String> names = new ArrayList<>();
        try (ZipFile entries = new ZipFile(zip)) {
            for (ZipEntry entry : java.util.Collections.list(entries.entries())) {
                names.add(entry.getName());
            }
        }
        java.util.Collections.sort(names);
        assertEquals(Arrays.asList("Contract.pdf", "Invoice.pdf"), names);

        // Sharing a folder whose pages were never loaded as separate PDFs fails in the zip stream; the failure is told.
        ScanFolderFile unloaded = new ScanFolderFile();
        unloaded.setName("Drafts");
        unloaded.setType("doc_scan");
        folders.add(unloaded);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // a later tap, past the fast-click window
        handler.onShareItemCLick(ShareType.PDF_S, new ShareBean("more", null, true), Arrays.asList(2), true);
        BehindStartCheck.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(com.dorrador.bigbang.ocr.file.R.string.toast_create_pdf_fail), ShadowToast.getTextOfLatestToast());
    }
}
