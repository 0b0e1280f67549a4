package com.dorrador.bigbang.ocr.cynodex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.resource.R;
import com.tencent.mmkv.MMKV;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.settings.MultiTargetHandler;

/** Publishing needs a prompt; with one, the task is sent with the chosen size, which is kept for next time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AIArtMakeActivityTest {

    @Test
    public void aPromptIsNeededAndThePublishedTaskKeepsItsSize() throws Exception {
        Application app = BehindStartCheck.startModules("app", "base", "file", "login", "cynodex");
        // As the guide's "make" button opens it.
        Router.with(app).host("CynoDex").path("ai_art_make_activity").forward();
        Intent intent = shadowOf(app).getNextStartedActivity();
        AIArtMakeActivity activity = Robolectric.buildActivity(AIArtMakeActivity.class, intent).setup().get();
        assertEquals("3:4", activity.binding.tvAiArtSizeContent.getText().toString());

        activity.binding.tvPublish.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.no_dsp), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        activity.binding.etKeyword.setText("a cat on the moon");
        assertEquals(1f, activity.binding.tvPublish.getAlpha(), 0.001f);
        activity.binding.tvPublish.performClick();
        BehindStartCheck.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("a cat on the moon", activity.getPaintTask().prompt);
        assertEquals(50, activity.getPaintTask().similarity);
        assertEquals("3:4", ((MMKV) MultiTargetHandler.sInstance.target).decodeString("task_scale", ""));
        // No painting server answers here: the loading ends with its message and the page stays.
        assertTrue(ShadowToast.getLatestToast() != null);
        assertFalse(activity.getLoadingDialog().isShowing());
        assertFalse(activity.isFinishing());
    }
}
