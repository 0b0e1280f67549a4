package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareFileActivityTest {

    @Test
    public void sharingAFoldersPagesAsImagesHandsTheirImagesToTheSystem() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file");
        ArrayList<ScanFile> pages = new ArrayList<>();
        Folder folder = BehindStartCheck.insertDocument(pages, 2);

        // The extras DocPictureListActivity's export action passes.
        Intent intent = new Intent(app, ShareFileActivity.class).putExtra("is_single_shoot", false)
                .putExtra("folder", folder).putParcelableArrayListExtra("path_data_list", pages);
        ShareFileActivity activity = Robolectric.buildActivity(ShareFileActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Image sharing is the default; tap the last target, "more".
        int last = activity.shareTargetAdapter.getItemCount() - 1;
        android.view.View more = activity.rvShareTarget.findViewHolderForAdapterPosition(last).itemView;
        assertEquals(activity.getString(R.string.share_more), ((TextView) more.findViewById(R.id.tv_app_name)).getText().toString());
        more.performClick();

        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> images = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, images.size());
        assertEquals("page2.jpg", images.get(1).getLastPathSegment());
    }
}
