package com.dorrador.bigbang.ocr.pay.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.common.webview.BBKWebActivity;
import com.dorrador.bigbang.ocr.pay.R;
import com.dorrador.bigbang.ocr.pay.ui.adapter.PrivilegeAdapter;

import api.PayConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivilegeActivityTest {

    @Test
    public void listsThePrivilegesAndMoreOpensTheComparisonPage() {
        Application app = BehindStartCheck.startModules("app", "login", "file", "pay", "person", "main", "base");
        // As the account page and the file list open it (router path privilege_activity, no extras).
        PrivilegeActivity activity = Robolectric.buildActivity(PrivilegeActivity.class, new Intent(app, PrivilegeActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(com.dorrador.bigbang.ocr.resource.R.string.privilege),
                ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView privileges = activity.findViewById(R.id.privilege_recyclerview);
        assertEquals(PrivilegeAdapter.getPrivilegeItems().size(), privileges.getAdapter().getItemCount());
        assertTrue(privileges.getAdapter().getItemCount() > 0);

        activity.findViewById(R.id.more_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BBKWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PayConstants.Pay_PRIVILEGE_URL, next.getStringExtra("resUrl"));
    }
}
