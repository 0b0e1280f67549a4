package com.dorrador.bigbang.ocr.file.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.common.logic.filecontents.manager.FileContentsManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.FolderClassifyFragmentActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanItemViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** The folder share dialog's album row saves the pages of the ticked documents into the device's pictures. */
public class CommonShareFolderDialogAlbumTest {

    @Test
    public void savingSelectedDocumentsPutsTheirPagesInTheAlbum() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main", "cloud", "login");
        FolderClassifyFragmentActivity activity = CommonShareFolderDialogTest.openShareDialog(app, "Contract", "Invoice", "Receipt");
        CommonShareFolderDialog dialog = (CommonShareFolderDialog) ShadowDialog.getLatestDialog();
        RecyclerView preview = dialog.findViewById(R.id.preview_recycler);
        ((ScanItemViewHolder) preview.findViewHolderForAdapterPosition(0)).selectCheckBox.performClick(); // leave one out

        CommonShareDialogTest.tapExportRow(dialog, activity.getString(com.dorrador.bigbang.ocr.resource.R.string.album_export));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, new File(FileContentsManager.getInstance().getExternalImageDir()).list().length);
        assertEquals(activity.getString(com.dorrador.bigbang.ocr.resource.R.string.save_to_gallery_success), ShadowToast.getTextOfLatestToast());
    }
}
