package com.dorrador.bigbang.ocr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.R;
import com.tencent.mmkv.MMKV;

import app.settings.MultiTargetHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewUserGuideActivityATest {

    @Test
    public void theLastAnswerPicksTheScanThatOpens() {
        Application app = BehindStartCheck.startModules("app", "base", "scan", "scanapi", "file", "vcode", "main");
        ActivityController<NewUserGuideActivityA> controller = Robolectric.buildActivity(NewUserGuideActivityA.class,
                new Intent(app, NewUserGuideActivityA.class)).setup();
        NewUserGuideActivityA activity = controller.get();
        RecyclerView answers = activity.findViewById(R.id.answer_list);
        // One answer a page; on the last page the third answer (index 2) means text recognition.
        for (int page = 0; page < 3; page++) {
            shadowOf(Looper.getMainLooper()).idle();
            answers.findViewHolderForAdapterPosition(page == 2 ? 2 : 0).itemView
                    .findViewById(R.id.answer).performClick();
            activity.findViewById(R.id.bottom_close).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no scan opened", scan);
        assertEquals("recognize", scan.getStringExtra("document_type"));
        assertTrue(activity.isFinishing());
        controller.destroy();
        assertTrue(((MMKV) MultiTargetHandler.sInstance.target).decodeBool("new_user_guide_completed", false));
    }
}
