package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.file.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import settings.SettingsStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** A handwritten signature is drawn; Done shows the signing tip, its two sentences on lines of their own; I know saves
 * the signature as a file and hands its path back to the editor. */
public class HWSignatureActivityTest {

    @Test
    public void aDrawnSignatureIsSavedAndHandedBack() throws Exception {
        Application app = BehindStartCheck.startModules("base", "file", "main");
        // The user has not yet chosen to skip the signing tip.
        ((MMKV) SettingsStore.instance.mmkv).encode("show_signation_tips", true);

        // As the document editor opens it (no extras, for a result).
        HWSignatureActivity activity = Robolectric.buildActivity(HWSignatureActivity.class, new Intent(app, HWSignatureActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        activity.signatureView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20f, 20f, 0));
        activity.signatureView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80f, 60f, 0));
        activity.signatureView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120f, 90f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.btn_done).isEnabled());

        activity.findViewById(R.id.btn_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView tip = ShadowDialog.getLatestDialog().findViewById(com.dorrador.bigbang.ocr.common.ui.R.id.content);
        assertEquals("Sign inside the box\nThe signature is saved for later use", tip.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(com.dorrador.bigbang.ocr.common.ui.R.id.positive).performClick(); // I know
        BehindStartCheck.waitFor(() -> activity.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String signPath = shadowOf(activity).getResultIntent().getStringExtra("signPath");
        assertTrue(new File(signPath).length() > 0);
    }
}
