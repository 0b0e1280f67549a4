package com.dorrador.bigbang.ocr.file.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.DocPictureListActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.ShareImagePreviewAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.SharePhotoHolder;
import com.dorrador.bigbang.ocr.file.ui.adapter.ShareToAdapter;

import app.helpers.ScanFileHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** A document's share action previews its pages; an unticked page is left out of what goes to the chosen app. */
public class CommonShareDialogTest {

    @Test
    public void sharingADocumentsPagesHandsOnTheTickedOnes() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main");
        // An app on the device that takes shared images.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter takesImages = new IntentFilter(Intent.ACTION_SEND);
        takesImages.addCategory(Intent.CATEGORY_DEFAULT);
        takesImages.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, takesImages);

        DocPictureListActivity activity = openDocument(app);
        CommonShareDialog dialog = share(activity);
        RecyclerView preview = dialog.findViewById(R.id.preview_recycler);
        ShareImagePreviewAdapter adapter = (ShareImagePreviewAdapter) preview.getAdapter();
        assertEquals(3, adapter.getItemCount());
        SharePhotoHolder second = (SharePhotoHolder) preview.findViewHolderForAdapterPosition(1);
        BehindStartCheck.waitFor(() -> second.cover.getDrawable() != null);
        assertNotNull(second.cover.getDrawable()); // page 2's picture
        assertTrue(second.checkbox.isChecked());
        second.checkbox.performClick(); // untick page 2
        assertEquals(activity.getResources().getQuantityString(com.dorrador.bigbang.ocr.resource.R.plurals.selected_picture_numbers, 2, 2),
                ((TextView) dialog.findViewById(R.id.select_file)).getText().toString());

        // The "image" export row, then the app in the list of apps.
        tapExportRow(dialog, activity.getString(com.dorrador.bigbang.ocr.resource.R.string.image_export));
        Intent send = sendToApp(app, mail);

        assertEquals(mail, send.getComponent());
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> images = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, images.size());
        assertEquals("page1.jpg", images.get(0).getLastPathSegment());
        assertEquals("page3.jpg", images.get(1).getLastPathSegment());
    }

    /** Opens document "Contract" with three pages whose pictures are on the device, recognized as the given texts. */
    static DocPictureListActivity openDocument(Application app, String... texts) throws Exception {
        ArrayList<ScanFile> pages = new ArrayList<>();
        Folder folder = BehindStartCheck.insertDocument(pages, 3);
        for (int i = 0; i < texts.length; i++) {
            pages.get(i).setRecognize(texts[i]);
            BusinessFileManager.pictureManager().updateFile(pages.get(i));
        }
        for (ScanFile page : pages) {
            File photo = new File(ScanFileHelper.getFilePath(page));
            photo.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        Intent open = new Intent(app, DocPictureListActivity.class).putExtra("from_activity", 1).putExtra("folder", folder);
        DocPictureListActivity activity = Robolectric.buildActivity(DocPictureListActivity.class, open).setup().get();
        BehindStartCheck.waitFor(() -> activity.docAdapter.getItemCount() == 4); // the three pages and the add tile
        return activity;
    }

    /** The document screen's share action. */
    static CommonShareDialog share(DocPictureListActivity activity) {
        activity.shareTv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommonShareDialog dialog = (CommonShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    public static void tapExportRow(android.app.Dialog dialog, String label) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps closer than 500 ms are dropped
        RecyclerView targets = dialog.findViewById(R.id.rv_share_target);
        for (int i = 0; i < targets.getChildCount(); i++) {
            View row = targets.getChildAt(i);
            if (label.equals(((TextView) row.findViewById(R.id.export_tv)).getText().toString())) {
                row.performClick();
            }
        }
    }

    /** Waits for the list of apps an export row opens, picks target in it and returns what the app was sent. */
    public static Intent sendToApp(Application app, ComponentName target) throws InterruptedException {
        CustomShareToDialog apps = null;
        for (int i = 0; i < 500 && apps == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (ShadowDialog.getLatestDialog() instanceof CustomShareToDialog) {
                apps = (CustomShareToDialog) ShadowDialog.getLatestDialog();
            }
        }
        RecyclerView appList = apps.findViewById(R.id.rv_share_target);
        ShareToAdapter appAdapter = (ShareToAdapter) appList.getAdapter();
        for (int i = 0; i < appAdapter.getItemCount(); i++) {
            if (target.getClassName().equals(appAdapter.resolveInfos.get(i).activityInfo.name)) {
                appList.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        Intent send = null;
        for (int i = 0; i < 500 && send == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            send = shadowOf(app).getNextStartedActivity();
        }
        return send;
    }
}
