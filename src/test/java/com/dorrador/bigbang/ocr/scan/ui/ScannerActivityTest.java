package com.dorrador.bigbang.ocr.scan.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.scan.ui.view.CustomMenuBar;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** The scanner opened for text recognition comes up in that mode, with its entry selected in the mode bar; a tap on
 * another entry of the bar switches the mode. */
public class ScannerActivityTest {

    @Test
    public void theScannerOpensInTheModeAskedFor() {
        Application app = BehindStartCheck.startModules("base", "file", "main", "scan", "scanapi");

        // As the home page opens the scanner, here for recognition.
        Router.with(app).hostAndPath("scan/main").putString("document_type", "recognize").putInt("document_position", 0).forward();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ScannerActivity.class.getName(), intent.getComponent().getClassName());
        ScannerActivity activity = Robolectric.buildActivity(ScannerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("recognize", activity.docMode);
        assertEquals(4, activity.mHorizontalSelectedView.getSelectedPosition());

        // A tap on "ID photo", three entries to the right where the bar draws it, switches the scanner to that mode.
        CustomMenuBar bar = activity.mHorizontalSelectedView;
        float x = bar.offsetX + bar.sumItemWidths(3, false) + 1, y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(7, bar.getSelectedPosition());
        assertEquals("id_photo", activity.docMode);
        assertEquals(View.VISIBLE, activity.mCommonGuideView.getVisibility());
    }
}
