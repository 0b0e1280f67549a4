package com.dorrador.bigbang.ocr.cynodex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.tencent.mmkv.MMKV;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.cynodex.api.PaintService;
import app.settings.PreferenceStore;

/** As the home page's AI painting card opens it: the first visit to AI painting shows the guide; "make" leaves it for the make page, and later visits skip it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AIArtGuideActivityTest {

    @Test
    public void makeLeavesTheGuideForTheMakePageForGood() {
        Application app = BehindStartCheck.startModules("app", "base", "file", "login", "cynodex");
        ServiceManager.get(PaintService.class).openHistory(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AIArtGuideActivity.class.getName(), intent.getComponent().getClassName());
        AIArtGuideActivity activity = Robolectric.buildActivity(AIArtGuideActivity.class, intent).setup().get();

        activity.binding.tvMake.performClick();

        assertEquals(AIArtMakeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(((MMKV) PreferenceStore.instance.mmkv).decodeBool("show_ai_art_guide_activity", false));
        ServiceManager.get(PaintService.class).openHistory(app);
        assertEquals(AIArtMakeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
