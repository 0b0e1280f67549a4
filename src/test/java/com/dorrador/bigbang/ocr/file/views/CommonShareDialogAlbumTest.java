package com.dorrador.bigbang.ocr.file.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.common.logic.filecontents.manager.FileContentsManager;
import com.dorrador.bigbang.ocr.file.ui.activity.DocPictureListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** The share dialog's album row saves the document's pages into the device's pictures. */
public class CommonShareDialogAlbumTest {

    @Test
    public void savingADocumentsPagesPutsThemInTheAlbum() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main");
        DocPictureListActivity activity = CommonShareDialogTest.openDocument(app);
        CommonShareDialog dialog = CommonShareDialogTest.share(activity);

        CommonShareDialogTest.tapExportRow(dialog, activity.getString(com.dorrador.bigbang.ocr.resource.R.string.album_export));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, new File(FileContentsManager.getInstance().getExternalImageDir()).list().length);
        assertEquals(activity.getString(com.dorrador.bigbang.ocr.resource.R.string.save_to_gallery_success), ShadowToast.getTextOfLatestToast());
    }
}
