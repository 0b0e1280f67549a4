package com.dorrador.bigbang.ocr.cynodex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import app.cynodex.impl.PaintServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/** The AI photo page asks the app's bridge for an album photo; the photo picked comes back to the page as a JPEG. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AIPhotoWebActivityTest {

    @Test
    public void thePagesAlbumRequestHandsThePickedPhotoToThePage() throws Exception {
        Application app = BehindStartCheck.startModules("app", "login", "scan", "vcode", "file", "share", "person", "main", "base", "scanapi", "cloud", "cynodex", "pay");
        BehindStartCheck.insertPhoto(app, "portrait.jpg");

        // As the home page's AI photo entry opens the page for a signed-in user.
        new PaintServiceImpl().openLogin(app);
        AIPhotoWebActivity page = Robolectric.buildActivity(AIPhotoWebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWebView web = shadowOf(page.getWebView());
        AIPhotoWebActivity.CynoDexJsInterface bridge = (AIPhotoWebActivity.CynoDexJsInterface) web.getJavascriptInterface("AI_PAINT_SDK");

        // The page's script calls AI_PAINT_SDK.jumpToAlbum(): the album opens; the user picks the photo.
        bridge.jumpToAlbum();
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(EasyPhotosActivity.class.getName(), asked.intent.getComponent().getClassName());
        EasyPhotosActivity album = Robolectric.buildActivity(EasyPhotosActivity.class, asked.intent).setup().get();
        BehindStartCheck.waitFor(() -> !album.photos.isEmpty());
        ViewGroup root = (ViewGroup) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView grid = (RecyclerView) root.getChildAt(0);
        grid.layout(0, 0, 1080, 1800);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        root.getChildAt(1).performClick();
        shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(album).getResultIntent());

        String prefix = "javascript:getBackPicture('";
        for (int i = 0; i < 500 && (web.getLastEvaluatedJavascript() == null || !web.getLastEvaluatedJavascript().startsWith(prefix)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        String script = web.getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith(prefix) && script.endsWith("')"));
        byte[] jpeg = Base64.decode(script.substring(prefix.length(), script.length() - 2), Base64.NO_WRAP);
        Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(300, sent.getWidth());
        assertEquals(400, sent.getHeight());
    }
}
