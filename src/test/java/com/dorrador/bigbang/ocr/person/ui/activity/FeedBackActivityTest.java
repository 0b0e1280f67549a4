package com.dorrador.bigbang.ocr.person.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.common.net.uploader.TranslationClient;
import com.dorrador.bigbang.ocr.person.R;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okio.Buffer;

/** Feedback is sent only once there is text, as one upload of the text and the contact. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedBackActivityTest {

    @Test
    public void typedFeedbackIsSentWithItsContact() throws Exception {
        Application app = BehindStartCheck.startModules("base", "main", "person");
        // The upload's requests are recorded here and then fail as an unreachable server would.
        List<Request> sent = new ArrayList<>();
        TranslationClient client = TranslationClient.getInstance();
        ReflectionHelpers.setField(client, "httpClient", client.httpClient.newBuilder().addInterceptor(chain -> {
            sent.add(chain.request());
            throw new IOException("no server here");
        }).build());

        // As the settings page opens it.
        Router.with(app).host("person_host").path("feedback_activity").forward();
        Intent intent = shadowOf(app).getNextStartedActivity();
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        assertEquals(0.45f, activity.getSubmitView().getAlpha(), 0.001f);

        activity.getFeedbackInput().setText("The crop handles are too small");
        ((EditText) activity.findViewById(R.id.et_phone_num)).setText("13800001111");
        assertTrue(activity.getSubmitView().isEnabled());
        assertEquals(1f, activity.getSubmitView().getAlpha(), 0.001f);
        activity.getSubmitView().performClick();
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, sent.size());
        assertTrue(sent.get(0).url().toString().endsWith("/feedback"));
        Buffer body = new Buffer();
        sent.get(0).body().writeTo(body);
        String form = body.readUtf8();
        assertTrue(form.contains("The crop handles are too small"));
        assertTrue(form.contains("13800001111"));
        // The unreachable server's answer: the user is told and the page stays for another try.
        assertEquals(app.getString(com.dorrador.bigbang.ocr.resource.R.string.person_feedback_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(activity.getLoadingDialog().isShowing());
    }
}
