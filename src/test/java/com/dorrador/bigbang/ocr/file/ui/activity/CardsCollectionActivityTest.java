package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;
import com.dorrador.bigbang.ocr.file.views.ShareFileDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.lowagie.text.pdf.PdfReader;

import app.file.api.FilePaths;
import app.util2.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
// Real pixels: the saved card picture is read back.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardsCollectionActivityTest {

    @Test
    public void twoCardSidesMergeIntoTheSavedCardPicture() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main");
        // The card's two sides are the pages of one stored document.
        Folder doc = new Folder();
        doc.setId("cf");
        doc.setName("ID card");
        doc.setType("certificate");
        BusinessFileManager.folderManager().insertFolder(doc);
        ArrayList<ScanFile> pages = new ArrayList<>();
        int[] colors = {Color.RED, Color.BLUE};
        for (int i = 1; i <= 2; i++) {
            ScanFile page = new ScanFile();
            page.setFileId("c" + i);
            page.setFileName("card" + i + ".jpg");
            page.setType("certificate");
            page.setCreateTime(1700000000000L);
            page.setParentFileId("cf");
            BusinessFileManager.pictureManager().insertPicture(page);
            pages.add(page);
            // The card's front is red, its back blue.
            Bitmap side = Bitmap.createBitmap(300, 190, Bitmap.Config.ARGB_8888);
            side.eraseColor(colors[i - 1]);
            File file = new File(FilePaths.photoPath(page));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                side.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        }

        // ID card (card_type 1): the title is the card name and, a space apart, the first page's time.
        Intent intent = new Intent(app, CardsCollectionActivity.class)
                .putParcelableArrayListExtra("path_data_list", pages).putExtra("card_type", 1);
        ActivityController<CardsCollectionActivity> controller = Robolectric.buildActivity(CardsCollectionActivity.class, intent).setup().visible();
        CardsCollectionActivity activity = controller.get();
        BehindStartCheck.waitFor(() -> activity.ivCardCover2.getDrawable() != null);

        assertTrue(activity.tvName.getText().toString(), activity.tvName.getText().toString().matches("Id card \\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertEquals(View.GONE, activity.llCardCover3.getVisibility());
        // The merge task gave the pages to the view: the filter bar is closed, the menu shown.
        assertEquals(View.VISIBLE, activity.bottomMenu.getVisibility());

        // Finish draws the card sheet into card_<time>.jpg: the front above the back.
        activity.findViewById(com.dorrador.bigbang.ocr.file.R.id.tv_finish).performClick();
        File card = new File(AppUtils.getServiceProvider().getShareDir(), "card_1700000000000.jpg");
        // The share dialog comes once the picture is written whole (a part-written JPEG decodes too).
        BehindStartCheck.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareFileDialog);
        Bitmap sheet = BitmapFactory.decodeFile(card.getPath());
        int x = sheet.getWidth() / 2;
        int red = -1;
        int blue = -1;
        for (int y = 0; y < sheet.getHeight(); y++) {
            int p = sheet.getPixel(x, y);
            if (red < 0 && Color.red(p) > 200 && Color.blue(p) < 60) {
                red = y;
            }
            if (blue < 0 && Color.blue(p) > 200 && Color.red(p) < 60) {
                blue = y;
            }
        }
        assertTrue("no front in the card picture", red >= 0);
        assertTrue("no back below the front", blue > red);

        // Finish's share dialog, PDF chosen: "Save to file" writes the card sheet as a PDF page.
        android.app.Dialog share = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // Its rename keeps its picture and shows its word in its box.
        View rename = share.findViewById(R.id.iv_file_name_edit);
        BehindStartCheck.waitFor(() -> "Rename".equals(BehindStartCheck.wordOn(rename)));
        assertEquals("Rename", BehindStartCheck.wordOn(rename));
        // Its name line shows the screen's name.
        assertEquals(activity.title, ((TextView) share.findViewById(R.id.tv_file_name)).getText().toString());
        ((RecyclerView) share.findViewById(R.id.rv_share_target)).findViewHolderForAdapterPosition(0).itemView.performClick();
        File pdf = new File(AppUtils.getServiceProvider().getPdfDir(), activity.title.replaceAll(":", "-") + ".pdf");
        BehindStartCheck.waitFor(() -> activity.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()));
        PdfReader reader = new PdfReader(pdf.getPath());
        assertEquals(1, reader.getNumberOfPages());
        assertTrue(new String(reader.getPageContent(1)).contains("Do")); // the page draws the picture

        // Picture chosen: "Save to album" puts both sides in the device's album.
        activity.findViewById(R.id.tv_finish).performClick();
        BehindStartCheck.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareFileDialog && ShadowDialog.getLatestDialog() != share);
        android.app.Dialog pictures = ShadowDialog.getLatestDialog();
        pictures.findViewById(R.id.share_select_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) pictures.findViewById(R.id.rv_share_target)).findViewHolderForAdapterPosition(0).itemView.performClick();
        BehindStartCheck.waitFor(() -> activity.getString(R.string.save_to_gallery_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(R.string.save_to_gallery_success), ShadowToast.getTextOfLatestToast());
        try (android.database.Cursor album = app.getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(2, album.getCount());
        }

        // Finish again: the sheet's Rename opens the title bar's rename dialog for the document.
        activity.findViewById(R.id.tv_finish).performClick();
        BehindStartCheck.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareFileDialog && ShadowDialog.getLatestDialog() != pictures);
        android.app.Dialog named = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.title, ((TextView) named.findViewById(R.id.tv_file_name)).getText().toString());
        named.findViewById(R.id.iv_file_name_edit).performClick();
        BehindStartCheck.waitFor(() -> ShadowDialog.getLatestDialog() instanceof FolderEditDialog);
        android.app.Dialog renameDialog = ShadowDialog.getLatestDialog();
        assertFalse(named.isShowing());
        EditText edit = renameDialog.findViewById(R.id.edit_rename);
        // It holds the stored name ("Save to file" above renamed the document).
        String stored = BusinessFileManager.folderManager().queryFoldersById("cf").getName();
        assertEquals(stored, edit.getText().toString());
        // An empty name is refused: Confirm goes off, and a tap on it leaves the dialog and the name.
        edit.setText("");
        View confirm = renameDialog.findViewById(R.id.edit_dialog_conform);
        assertFalse(confirm.isEnabled());
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(renameDialog.isShowing());
        assertEquals(stored, BusinessFileManager.folderManager().queryFoldersById("cf").getName());
        // A new name renames the stored document and shows as the screen's name.
        edit.setText("Passport");
        confirm.performClick();
        BehindStartCheck.waitFor(() -> "Passport".equals(BusinessFileManager.folderManager().queryFoldersById("cf").getName()));
        assertFalse(renameDialog.isShowing());
        assertEquals("Passport", activity.tvName.getText().toString());
        // Finish > PDF > "Save to file" after the rename: the PDF carries the new name.
        activity.findViewById(R.id.tv_finish).performClick();
        BehindStartCheck.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareFileDialog && ShadowDialog.getLatestDialog() != named);
        android.app.Dialog renamed = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        ((RecyclerView) renamed.findViewById(R.id.rv_share_target)).findViewHolderForAdapterPosition(0).itemView.performClick();
        BehindStartCheck.waitFor(() -> activity.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(AppUtils.getServiceProvider().getPdfDir(), "Passport.pdf").exists());
        controller.destroy();
    }
}
