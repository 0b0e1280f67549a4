package com.dorrador.bigbang.ocr.person.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.person.R;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A new nickname can be saved (the save button's word reads on it); saving sends it to be checked, and a check that fails leaves it to try again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditUserActivityTest {

    @Test
    public void aNewNicknameIsSentForCheckingAndCanBeRetried() throws Exception {
        Application app = BehindStartCheck.startModules("app", "base", "file", "login", "person", "cynodex");
        // As the account page's nickname row opens it.
        Router.with(app).host("person_host").path("edit_user_activity").forward();
        Intent intent = shadowOf(app).getNextStartedActivity();
        EditUserActivity activity = Robolectric.buildActivity(EditUserActivity.class, intent).setup().get();
        TextView save = activity.findViewById(R.id.save);
        assertFalse(save.isClickable());
        // Its word reads on its button.
        int background = ((GradientDrawable) save.getBackground()).getColor().getDefaultColor();
        assertTrue(ColorUtils.calculateContrast(save.getCurrentTextColor(), background) >= 3);
        assertEquals(View.INVISIBLE, activity.getClearView().getVisibility());

        activity.getNickNameEdit().setText("Moon cat");
        assertTrue(save.isClickable());
        assertEquals(View.VISIBLE, activity.getClearView().getVisibility());
        save.performClick();
        assertFalse(save.isClickable());
        BehindStartCheck.waitFor(() -> ShadowToast.getLatestToast() != null);

        // No server answers the check here: the failure is told and save is offered again.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(
                app.getString(com.dorrador.bigbang.ocr.resource.R.string.modify_fail, "").trim()));
        assertTrue(save.isClickable());
        assertEquals("Moon cat", activity.getNickNameEdit().getText().toString());
    }
}
