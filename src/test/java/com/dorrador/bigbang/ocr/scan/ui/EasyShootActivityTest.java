package com.dorrador.bigbang.ocr.scan.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.scan.R;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;

/** The signature's shoot screen imports a signature from the album: the photo is saved and handed to the crop screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EasyShootActivityTest {

    @Test
    public void aSignaturePickedFromTheAlbumGoesToTheCropScreen() throws Exception {
        Application app = BehindStartCheck.startModules("app", "login", "scan", "vcode", "file", "share", "person", "main", "base", "scanapi", "cloud", "cynodex", "pay");
        BehindStartCheck.insertPhoto(app, "signature.jpg");

        // As the page editor's signature entry opens it (ScanSignClickListener); the user taps the album.
        Router.with(app).hostAndPath("scan/shoot").forward();
        EasyShootActivity shoot = Robolectric.buildActivity(EasyShootActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Shoot", BehindStartCheck.wordOn(shoot.findViewById(R.id.iv_shoot)));
        shoot.findViewById(R.id.iv_album).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(shoot).getNextStartedActivityForResult();
        assertEquals(EasyPhotosActivity.class.getName(), asked.intent.getComponent().getClassName());
        EasyPhotosActivity album = Robolectric.buildActivity(EasyPhotosActivity.class, asked.intent).setup().get();
        BehindStartCheck.waitFor(() -> !album.photos.isEmpty());
        ViewGroup root = (ViewGroup) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView grid = (RecyclerView) root.getChildAt(0);
        grid.layout(0, 0, 1080, 1800);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Done (1/1)", ((TextView) root.getChildAt(1)).getText().toString()); // the done button, with the count
        root.getChildAt(1).performClick();
        shadowOf(shoot).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        Intent crop = shadowOf(app).getNextStartedActivity();
        assertEquals(EasyCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals("album_import", crop.getStringExtra("from"));
        ArrayList<Photo> handed = crop.getParcelableArrayListExtra("keyOfEasyPhotosResult");
        // The photo handed on is the screen's own saved copy of the pick.
        assertEquals("temp_org.jpg", new File(handed.get(0).path).getName());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(handed.get(0).path, bounds);
        assertEquals(300, bounds.outWidth);
        assertEquals(400, bounds.outHeight);
    }
}
