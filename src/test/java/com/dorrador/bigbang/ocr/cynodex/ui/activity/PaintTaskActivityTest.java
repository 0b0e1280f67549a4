package com.dorrador.bigbang.ocr.cynodex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.cynodex_api.ICynoDexApi;
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask;
import com.dorrador.bigbang.ocr.resource.R;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A task whose state cannot be had shows as failed, its prompt can be copied, and "paint again" starts over. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaintTaskActivityTest {

    @Test
    public void aTaskThatCannotBeFollowedShowsFailedAndPaintsAgain() throws Exception {
        Application app = BehindStartCheck.startModules("app", "base", "file", "login", "cynodex");
        PaintTask task = new PaintTask();
        task.task_id = "t1";
        task.prompt = "a cat on the moon";
        task.scale = "3:4";
        // As the make page hands its new task on.
        ServiceManager.get(ICynoDexApi.class).jumpToPaintTaskActivity(app, task);
        Intent intent = shadowOf(app).getNextStartedActivity();
        PaintTaskActivity activity = Robolectric.buildActivity(PaintTaskActivity.class, intent).setup().get();
        BehindStartCheck.waitFor(() -> activity.getTask().status == -1);
        shadowOf(Looper.getMainLooper()).idle();

        // No painting server answers here, so the task's state is unknown: shown as failed.
        assertEquals(app.getString(R.string.status_3), activity.getStatusTitle().getText().toString());
        assertEquals(app.getString(R.string.re_paint), activity.getCancelView().getText().toString());
        assertEquals("a cat on the moon", activity.getPromptView().getText().toString());
        assertEquals("Back", BehindStartCheck.wordOn(activity.findViewById(com.dorrador.bigbang.ocr.cynodex.R.id.iv_back)));

        activity.getCopyView().performClick();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("a cat on the moon", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // Paint again: the guide comes first while it was never shown.
        activity.getCancelView().performClick();
        assertEquals(AIArtGuideActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
