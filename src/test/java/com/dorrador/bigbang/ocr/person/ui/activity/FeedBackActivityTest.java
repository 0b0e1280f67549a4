package com.dorrador.bigbang.ocr.person.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.common.net.uploader.TranslationClient;
import com.dorrador.bigbang.ocr.person.R;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.xiaojinzi.component.impl.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okio.Buffer;

/** Feedback is sent only once there is text, as one upload of the text, the contact and the pictures picked from the album. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedBackActivityTest {

    @After
    public void dropTheRecordingClient() {
        TranslationClient.instance = null;
    }

    @Test
    public void typedFeedbackIsSentWithItsContactAndTwoPictures() throws Exception {
        Application app = BehindStartCheck.startModules("base", "main", "person");
        BehindStartCheck.insertPhoto(app, "crop1.jpg");
        BehindStartCheck.insertPhoto(app, "crop2.jpg");
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // The upload's requests are recorded here and then fail as an unreachable server would.
        List<Request> sent = new ArrayList<>();
        TranslationClient client = new TranslationClient();
        TranslationClient.instance = client;
        ReflectionHelpers.setField(client, "httpClient", client.httpClient.newBuilder().addInterceptor(chain -> {
            sent.add(chain.request());
            throw new IOException("no server here");
        }).build());

        // As the settings page opens it.
        Router.with(app).host("person_host").path("feedback_activity").forward();
        Intent intent = shadowOf(app).getNextStartedActivity();
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        assertEquals(0.45f, activity.getSubmitView().getAlpha(), 0.001f);
        assertTrue("Submit's word fades into its disabled fill", BehindStartCheck.wordContrastOnWhite(activity.getSubmitView()) >= 3);

        activity.getFeedbackInput().setText("The crop handles are too small");
        ((EditText) activity.findViewById(R.id.et_phone_num)).setText("13800001111");

        // The picture list's add cell opens the album; the user picks two photos and taps done.
        RecyclerView pictures = activity.findViewById(R.id.rv_picture);
        pictures.measure(0, 0);
        pictures.layout(0, 0, 1080, 300);
        pictures.getChildAt(0).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        EasyPhotosActivity album = Robolectric.buildActivity(EasyPhotosActivity.class, asked.intent).setup().get();
        BehindStartCheck.waitFor(() -> album.photos.size() == 2);
        ViewGroup root = (ViewGroup) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView grid = (RecyclerView) root.getChildAt(0);
        for (int i = 0; i < 2; i++) {
            grid.measure(0, 0);
            grid.layout(0, 0, 1080, 1800);
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        root.getChildAt(1).performClick(); // done
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        assertEquals(3, pictures.getAdapter().getItemCount()); // two pictures and the add cell
        assertTrue(activity.getSubmitView().isEnabled());
        assertEquals(1f, activity.getSubmitView().getAlpha(), 0.001f);
        activity.getSubmitView().performClick();
        BehindStartCheck.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(1, sent.size());
        assertTrue(sent.get(0).url().toString().endsWith("/feedback"));
        Buffer body = new Buffer();
        sent.get(0).body().writeTo(body);
        String form = body.readUtf8();
        assertTrue(form.contains("The crop handles are too small"));
        assertTrue(form.contains("13800001111"));
        assertEquals(2, form.split("filename=").length - 1);
        // The unreachable server's answer: the user is told and the page stays for another try.
        assertEquals(app.getString(com.dorrador.bigbang.ocr.resource.R.string.person_feedback_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(activity.getLoadingDialog().isShowing());
    }
}
