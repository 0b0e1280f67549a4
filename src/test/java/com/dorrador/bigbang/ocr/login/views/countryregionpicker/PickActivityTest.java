package com.dorrador.bigbang.ocr.login.views.countryregionpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.login.R;
import com.dorrador.bigbang.ocr.login.ui.activity.ChangePhoneActivity;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The phone screen's area code opens the region picker; the region searched for and tapped becomes the area code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "en-rUS")
public class PickActivityTest {

    @Test
    public void theRegionPickedIsHandedBackAsTheAreaCode() {
        Application app = BehindStartCheck.startModules("base", "file", "login", "person");
        Router.with(app).host("Router").path("change_phone_activity").putString("msm_code", "123456")
                .putString("old_phone", "13800001111").forward();
        ChangePhoneActivity phone = Robolectric.buildActivity(ChangePhoneActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("+1", phone.getPhoneArea().getText().toString());

        phone.getPhoneArea().performClick();
        ShadowActivity.IntentForResult asked = shadowOf(phone).getNextStartedActivityForResult();
        assertEquals(PickActivity.class.getName(), asked.intent.getComponent().getClassName());
        PickActivity picker = Robolectric.buildActivity(PickActivity.class, asked.intent).setup().get();

        ((EditText) picker.findViewById(R.ViewIds.et_search)).setText("United Kingdom");
        RecyclerView list = picker.findViewById(R.ViewIds.rv_pick);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("+44", ((TextView) row.itemView.findViewById(R.ViewIds.tv_code)).getText().toString());
        row.itemView.performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(phone).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("+44", phone.getPhoneArea().getText().toString());
    }
}
