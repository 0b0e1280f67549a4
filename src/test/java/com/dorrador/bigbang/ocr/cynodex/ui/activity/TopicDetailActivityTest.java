package com.dorrador.bigbang.ocr.cynodex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.cynodex.R;
import com.dorrador.bigbang.ocr.cynodex_api.ICynoDexApi;
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A post shows as given when it cannot be refreshed; liking needs a sign-in, painting it again does not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TopicDetailActivityTest {

    @Test
    public void aPostShowsItsPromptAndPaintsAgainWithIt() throws Exception {
        Application app = BehindStartCheck.startModules("app", "base", "file", "login", "cynodex");
        Topic topic = new Topic();
        topic.pid = "p1";
        topic.uid = "someone";
        topic.prompt = "a cat on the moon";
        topic.scale = "3:4";
        topic.style_id = "s1";
        topic.status = 1;
        // As a post of the community list opens it.
        ServiceManager.get(ICynoDexApi.class).jumpToTopicDetailActivity(app, topic, false, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        BehindStartCheck.waitFor(() -> activity.getValidView().getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.getValidView().getVisibility());
        assertEquals("Back", BehindStartCheck.wordOn(activity.findViewById(R.id.iv_back)));
        assertEquals("Save", BehindStartCheck.wordOn(activity.findViewById(R.id.iv_save)));
        assertEquals("Share", BehindStartCheck.wordOn(activity.findViewById(R.id.iv_share)));
        assertEquals("Like", BehindStartCheck.wordOn(activity.findViewById(R.id.likeIcon)));
        assertEquals("Favorite", BehindStartCheck.wordOn(activity.findViewById(R.id.collectIcon)));
        assertEquals("Comment", BehindStartCheck.wordOn(activity.findViewById(R.id.commentBigIcon)));
        assertEquals("a cat on the moon", ((android.widget.TextView) activity.findViewById(R.id.content)).getText().toString());

        // Nobody is signed in: the like is not taken.
        activity.findViewById(R.id.likeIcon).performClick();
        assertFalse(activity.topic.hasUp());

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); // past the double-tap guard
        activity.findViewById(R.id.repaint).performClick();
        Intent make = shadowOf(activity).getNextStartedActivity();
        assertEquals(AIArtMakeActivity.class.getName(), make.getComponent().getClassName());
        PaintTask again = (PaintTask) make.getSerializableExtra("prompt");
        assertEquals("a cat on the moon", again.prompt);
        assertEquals("s1", again.style_id);
        assertEquals("3:4", again.scale);
    }
}
