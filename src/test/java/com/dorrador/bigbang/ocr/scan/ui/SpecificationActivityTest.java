package com.dorrador.bigbang.ocr.scan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import com.dorrador.bigbang.ocr.file.bean.SpecificationBean;
import com.dorrador.bigbang.ocr.scan.R;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** Typing in the ID-photo specification search lists the specifications whose names hold the words; a size picked there goes back to the scanner. */
public class SpecificationActivityTest {

    @Test
    public void aSizeFoundBySearchIsPickedForTheScanner() {
        Application app = BehindStartCheck.startModules("base", "file", "main", "scan");

        // As the ID-photo entry opens it.
        Router.with(app).hostAndPath("scan/specification").forward();
        Intent intent = shadowOf(app).getNextStartedActivity();
        SpecificationActivity activity = Robolectric.buildActivity(SpecificationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.viewPager.getAdapter().getItemCount());

        activity.searchEdit.setText("Two inch");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(View.VISIBLE, activity.mSearchResultRv.getVisibility());
        assertEquals(View.GONE, activity.searchNoResult.getVisibility());
        assertTrue(activity.edit_clear_tv.isShown()); // the box holds text: its clear button shows, with its word
        assertEquals("Clear", ((TextView) activity.edit_clear_tv).getText().toString());
        assertTrue(activity.searchResults.size() >= 1);
        for (SpecificationBean bean : activity.searchResults) {
            assertTrue(bean.specificationContent.contains("Two inch"));
        }

        // Tapping the first match opens its details (colours, start); its start button hands it back.
        RecyclerView.ViewHolder row = activity.mSearchResultRv.findViewHolderForAdapterPosition(0);
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row = activity.mSearchResultRv.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.color_white).getVisibility());
        row.itemView.findViewById(R.id.startTv).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SpecificationBean picked = JsonUtils.gson.fromJson(shadowOf(activity).getResultIntent().getStringExtra("SpecificationData"),
                SpecificationBean.class);
        assertEquals(activity.searchResults.get(0).specificationId, picked.specificationId);

        // Turning the device re-creates the screen and its tab page, which lists its sizes again.
        ActivityController<SpecificationActivity> turned = Robolectric.buildActivity(SpecificationActivity.class, intent).setup();
        turned.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView page = turned.get().viewPager.findViewById(R.id.recycler_view);
        assertEquals(turned.get().groupedSpecs.get(turned.get().categories.get(0)).size(), page.getAdapter().getItemCount());
    }
}
