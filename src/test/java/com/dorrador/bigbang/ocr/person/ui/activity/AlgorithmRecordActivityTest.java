package com.dorrador.bigbang.ocr.person.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.person.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlgorithmRecordActivityTest {

    @Test
    public void tappingTheRecordNumberOpensTheRecordLookupSite() {
        Application app = BehindStartCheck.startModules("app", "person", "base");
        // As the agreements page opens it (person_host/algorithm_record_activity, no extras).
        AlgorithmRecordActivity activity = Robolectric.buildActivity(AlgorithmRecordActivity.class,
                new Intent(app, AlgorithmRecordActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.record_number).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://beian.miit.gov.cn/", next.getDataString());
    }
}
